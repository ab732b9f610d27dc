/*
 * Call initialize first: it starts a HandlerThread, stores its Handler in viewerThreadHandler, and
 * queues library configuration and dev-logger setup on that thread. Repeat calls return
 * immediately. runOnViewerThread depends on viewerThreadHandler being set. The other methods call
 * SoltenorViewerLib directly on the calling thread.
 */
package com.soltenor.android.canvas.nativewrapper

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.webkit.WebView
import com.soltenor.android.core.Foundation
import com.soltenor.android.core.IHttpServiceBackend
import com.soltenor.android.viewer.SoltenorDocument
import com.soltenor.android.viewer.SoltenorViewer
import com.soltenor.android.viewer.SoltenorViewerLib
import com.soltenor.android.viewer.StructuredLog
import com.soltenor.android.viewer.VideoPlayerInterface
import com.soltenor.android.viewer.VideoViewVisibilityChangeListener
import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.io.IOException

/**
 * Process-wide entry point to SoltenorViewerLib; library configuration runs on one dedicated viewer
 * thread.
 */
object SoltenorViewerLibWrapper {

    private const val VIEWER_THREAD_NAME = "ViewerThread"

    private var initialized = false

    /**
     * Null until initialize runs, so runOnViewerThread called earlier throws a
     * NullPointerException through the !! operator.
     */
    var viewerThreadHandler: Handler? = null

    private fun setDevLogger() {
        // Passes the level and the two other arguments to CrashReporterFacade.log unchanged.
        SoltenorViewerLib.setDevLogger { level, a, b -> CrashReporterFacade.log(level, a, b) }
    }

    fun createViewer(webView: WebView?, videoPlayerInterface: VideoPlayerInterface?, structuredLogger: StructuredLog?): SoltenorViewer {
        return SoltenorViewerLib.createViewer(webView, videoPlayerInterface, structuredLogger)
    }

    private fun startViewerThread() {

        val handlerThread = HandlerThread(VIEWER_THREAD_NAME)
        handlerThread.start()

        viewerThreadHandler = Handler(handlerThread.looper)

    }

    @Synchronized
    fun initialize(applicationContext: Context, fileSystemInitArguments: Foundation.FileSystemInitArguments, httpService: IHttpServiceBackend, configFileName: String, configData: ViewerConfig) {

        if (initialized) {
            return
        }

        startViewerThread()

        // From any other thread this is posted, so configure and then setDevLogger run later, in
        // that order, on the viewer thread.
        runOnViewerThread {
            SoltenorViewerLib.configure(applicationContext, fileSystemInitArguments, httpService, configFileName, configData.getConfigAsJson(), "soltenor-viewer-android-native")
            setDevLogger()
        }

        // Set right after posting, before configuration has run, so returning from initialize does
        // not mean the library is configured.
        initialized = true

    }

    @Throws(IOException::class)
    fun parseDocument(xmlPath: String): SoltenorDocument {
        return SoltenorViewerLib.parseDocument(xmlPath)
    }

    /**
     * Runs synchronously when already on the viewer thread; otherwise the runnable is queued
     * behind earlier posts and this returns at once.
     */
    fun runOnViewerThread(runnable: Runnable) {
        if (Thread.currentThread() != viewerThreadHandler!!.looper.getThread()) {
            viewerThreadHandler!!.post(runnable)
        } else {
            runnable.run()
        }
    }

    fun setLogger(structuredLogger: StructuredLog) {
        SoltenorViewerLib.setLogger(structuredLogger)
    }

    fun setVideoListener(videoListener: VideoViewVisibilityChangeListener) {
        SoltenorViewerLib.setVideoListener(videoListener)
    }
    fun setVideoPlayer(videoPlayerInterface: VideoPlayerInterface) {
        SoltenorViewerLib.setVideoPlayer(videoPlayerInterface)
    }

    fun setWebView(webView: WebView) {
        SoltenorViewerLib.setWebView(webView)
    }
}
