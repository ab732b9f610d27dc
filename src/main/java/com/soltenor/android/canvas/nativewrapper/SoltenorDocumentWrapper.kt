/*
 * Thin wrapper that forwards queries and disposal to a native SoltenorDocument and holds no state
 * of its own. Asset info is always requested with a UrlPolicy built from two true flags, and the
 * result arrives through the caller's callback.
 */
package com.soltenor.android.canvas.nativewrapper

import com.soltenor.android.viewer.SoltenorDocument

class SoltenorDocumentWrapper(private val nativeDocument: SoltenorDocument) {

    fun getAssetsInfo(callback: SoltenorDocument.GetAssetsInfoCallback) {
        nativeDocument.getAssetsInfo(SoltenorDocument.UrlPolicy(true, true), callback)
    }

    fun hasStreamingVideos() = nativeDocument.hasStreamingVideos()
    fun hasUnknownElements() = nativeDocument.hasUnknownElements()

    fun dispose() {
        nativeDocument.dispose()
    }

}
