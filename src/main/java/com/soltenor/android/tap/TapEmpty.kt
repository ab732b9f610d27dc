/*
 * Singleton result reported when the remote data holds no recognised value.
 */
package com.soltenor.android.tap

object TapEmpty : TapContent()
