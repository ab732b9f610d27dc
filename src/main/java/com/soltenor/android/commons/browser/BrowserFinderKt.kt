/*
 * Extension predicates that classify a ResolveInfo as a browser by reading its intent filter. Each
 * one reads filter directly, so the ResolveInfo must come from a query that requested the resolved
 * filter.
 */
@file:JvmName("BrowserFinderKt")

package com.soltenor.android.commons.browser

import android.content.Intent
import android.content.pm.ResolveInfo

internal fun ResolveInfo.hasNoActionView(): Boolean =
    !filter.hasAction(Intent.ACTION_VIEW)

internal fun ResolveInfo.notBrowsable(): Boolean =
    !filter.hasCategory(Intent.CATEGORY_BROWSABLE)

internal fun ResolveInfo.isAppBrowser(): Boolean =
    filter.hasCategory(Intent.CATEGORY_APP_BROWSER)

internal fun ResolveInfo.supportNoSchemes(): Boolean =
    filter.schemesIterator() == null

internal fun ResolveInfo.hasAuthorityRestrictions(): Boolean =
    filter.authoritiesIterator() != null

/**
 * Stops scanning once both schemes have been seen: for schemes [https, http] it returns true on
 * the second item, while a filter with only http returns false. The iterator must be non-null.
 */
internal fun ResolveInfo.supportsSecureAndClearTextSchemes(): Boolean {
    var http = false
    var https = false
    var schemesIterator = filter.schemesIterator()
    while (schemesIterator.hasNext()) {
        when (schemesIterator.next()) {
            "http" -> http = true
            "https" -> https = true
        }

        if (http && https) {
            return true
        }
    }
    return false
}
