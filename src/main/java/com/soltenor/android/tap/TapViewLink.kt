/*
 * Carries the auth key, used when no live room name was found.
 */
package com.soltenor.android.tap

data class TapViewLink(val token: String) : TapContent()
