/*
 * Result carrying the live room name; it wins over any other case.
 */
package com.soltenor.android.tap

data class TapLiveRoom(val name: String) : TapContent()
