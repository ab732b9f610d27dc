/*
 * Receives either one resolved TapContent or the fetch error, from TapAdapter.
 */
package com.soltenor.android.tap

interface TapListener {
    fun onSuccess(data: TapContent)
    fun onError(error: Throwable)
}
