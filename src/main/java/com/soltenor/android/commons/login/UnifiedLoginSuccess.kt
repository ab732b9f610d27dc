/*
 * Successful login outcome, carrying the token taken from the returned intent.
 */
package com.soltenor.android.commons.login

data class UnifiedLoginSuccess(
        val accessToken: String
) : UnifiedLoginResult()
