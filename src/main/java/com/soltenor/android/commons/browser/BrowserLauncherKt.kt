/*
 * Opens a URI in Custom Tabs using a browser picked by the caller's BrowserSelector, or in the
 * embedded web view activity when no browser is picked.
 */
@file:JvmName("BrowserLauncherKt")

package com.soltenor.android.commons.browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.soltenor.android.commons.embeddedwebview.EmbeddedWebViewActivity

fun launchBrowser(browserSelector: BrowserSelector, context: Context, uri: Uri, style: BrowserStyle? = null) {
    // A null selection and an empty package name both mean no browser, which leads to the embedded
    // web view.
    val packageName = browserSelector.selectBrowser(BrowserFinder.listAllBrowsers(context))?.packageName ?: ""

    if (packageName.isNotEmpty()) {
        launchCustomTabs(context, packageName, uri, style)
    } else {
        ContextCompat.startActivity(context, EmbeddedWebViewActivity.createLaunchIntent(context, uri), null)
    }
}

/**
 * Setting the package on the intent makes the chosen browser open the link instead of the system
 * default; the only part of the style applied is the toolbar color.
 */
fun launchCustomTabs(context: Context, packageName: String, uri: Uri, style: BrowserStyle?) {
    CustomTabsIntent.Builder().let { builder ->
        if (style != null) {
            style.toolbarColorRes?.let { builder.setToolbarColor(ContextCompat.getColor(context, it)) }
        }
        builder.build().also { customTabsIntent ->
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
