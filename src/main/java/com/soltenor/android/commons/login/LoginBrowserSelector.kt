/*
 * Picks the login browser: the default one first, then the first that supports Custom Tabs, then
 * the first entry, or null when the list is empty.
 */
package com.soltenor.android.commons.login

import com.soltenor.android.commons.browser.BrowserDescriptor
import com.soltenor.android.commons.browser.BrowserSelector

class LoginBrowserSelector : BrowserSelector {

    override fun selectBrowser(browsers: List<BrowserDescriptor>): BrowserDescriptor? {
        return (browsers.firstOrNull { it.isDefault }
                ?: browsers.firstOrNull { it.supportsCustomTabs }
                ?: browsers.firstOrNull())
    }
}
