/*
 * Selects the login path; it travels as a Serializable intent extra, and an absent extra means
 * NORMAL_LOGIN.
 */
package com.soltenor.android.viewer.login

enum class LoginFlow {
    NORMAL_LOGIN, LOGOUT, ASSOCIATION,
}
