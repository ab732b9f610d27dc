/*
 * Root of the closed set of outcomes the login provider returns.
 */
package com.soltenor.android.commons.login

sealed class UnifiedLoginResult
