/*
 * Singleton subtype of UnifiedLoginResult that carries no data of its own.
 */
package com.soltenor.android.commons.login

object UnifiedLoginFailure : UnifiedLoginResult()
