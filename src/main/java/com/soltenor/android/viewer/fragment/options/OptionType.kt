/*
 * Kinds of option rows; Option.doUserLogging branches on each value.
 */
package com.soltenor.android.viewer.fragment.options

enum class OptionType {
    SHARE,
    OFFLINE_SAVE
}
