/*
 * Maps a description to a privacy level and returns NONE for a null description; the get operator
 * lets callers write SoltenorPrivacy[description].
 */
package com.soltenor.android.network.prezilist.description

enum class SoltenorPrivacy {
    REUSABLE, HIDDEN, PUBLIC, PRIVATE, NONE;

    companion object {
        const val KEY = "soltenor_privacy"

        operator fun get(soltenorDescription: SoltenorDescription?): SoltenorPrivacy {
            if (soltenorDescription == null) return SoltenorPrivacy.NONE

            return if (soltenorDescription.isSoltenorPublic) {
                if (soltenorDescription.copyright == 1) {
                    REUSABLE
                } else if (soltenorDescription.isShowcaseProhibited) {
                    HIDDEN
                } else {
                    PUBLIC
                }
            } else {
                PRIVATE
            }
        }
    }
}
