/*
 * Log event whose message embeds the package name of the launched browser.
 */
package com.soltenor.android.commons.logs

data class CustomTabsLaunched(val browserPackage: String) : LogEvent("CustomTabs launched with browser: $browserPackage")
