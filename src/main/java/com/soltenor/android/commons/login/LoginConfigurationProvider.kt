/*
 * The application implements this so UnifiedLoginActivity can read its cold start configuration.
 */
package com.soltenor.android.commons.login

interface LoginConfigurationProvider {
    val configuration: LoginConfiguration
}
