/*
 * Log event recording whether the login response from a caught deep link was handled.
 */
package com.soltenor.android.commons.logs

data class LoginDeepLinkCaught(val handledActivityResult: Boolean) : LogEvent("DeepLink is caught, Login response was handled: $handledActivityResult")
