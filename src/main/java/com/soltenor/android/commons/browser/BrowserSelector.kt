/*
 * Strategy for choosing one browser from a list, or none by returning null.
 */
package com.soltenor.android.commons.browser

interface BrowserSelector {

    fun selectBrowser(browsers: List<BrowserDescriptor>): BrowserDescriptor?
}
