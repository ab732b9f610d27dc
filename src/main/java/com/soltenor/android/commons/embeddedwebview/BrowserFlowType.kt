/*
 * Chooses how EmbeddedWebViewActivity behaves: SSO exit detection or plain browsing.
 */
package com.soltenor.android.commons.embeddedwebview

enum class BrowserFlowType {
    SSO_LOGIN,
    SIMPLE_BROWSER
}
