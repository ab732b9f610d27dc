/*
 * Lists the three states an option row can take: enabled, disabled or hidden.
 */
package com.soltenor.android.details.view

enum class MenuItemViewState {
    ENABLED,
    DISABLED,
    HIDDEN
}
