/*
 * Maps integer schema codes to types; schemaTypeOf returns UNKNOWN for any code outside 0 to 2,
 * e.g. -1 or 3.
 */
package com.soltenor.android.network.prezilist.description

enum class SoltenorSchemaType private constructor(val code: Int) {
    UNKNOWN(-1),
    CORE(0),
    JS(1),
    PITCH(2);

    companion object {
        fun schemaTypeOf(code: Int): SoltenorSchemaType {
            when (code) {
                0 -> return CORE
                1 -> return JS
                2 -> return PITCH
                else -> return UNKNOWN
            }
        }
    }
}
