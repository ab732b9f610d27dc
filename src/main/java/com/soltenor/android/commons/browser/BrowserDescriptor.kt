/*
 * Immutable value describing one installed browser, as built by the browser search.
 */
package com.soltenor.android.commons.browser

data class BrowserDescriptor(
    val packageName: String,
    val supportsCustomTabs: Boolean,
    val isDefault: Boolean,
    val version: String
)
