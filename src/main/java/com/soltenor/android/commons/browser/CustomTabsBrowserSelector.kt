/*
 * Picks the default browser among those supporting Custom Tabs, otherwise the first such browser
 * in list order, otherwise null.
 */
package com.soltenor.android.commons.browser

class CustomTabsBrowserSelector: BrowserSelector {
    override fun selectBrowser(browsers: List<BrowserDescriptor>): BrowserDescriptor? = browsers.run {
        mutableListOf<BrowserDescriptor>().apply {
            this@run.forEach { if (it.supportsCustomTabs) add(it) }
        }.let { list -> list.firstOrNull { it.isDefault } ?: list.firstOrNull() }
    }
}
