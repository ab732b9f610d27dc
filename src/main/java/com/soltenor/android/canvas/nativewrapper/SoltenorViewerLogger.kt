/*
 * Receives SoltenorGlassboxLogger callbacks and moves each one to the main thread before logging.
 * Hyperlink opens become OpenHyperlink events sent through the glassbox LogSender. User activity
 * is passed unchanged to ViewerNavigationLogger. initialize supplies the description whose oid
 * hyperlink events carry. Because every callback goes through runOnMainThread, events from one
 * background thread reach the sinks in the order they were posted.
 */
package com.soltenor.android.canvas.nativewrapper

import android.os.Handler
import android.os.Looper
import com.soltenor.analytics.android.generated.OpenHyperlink
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.SoltenorGlassboxLogger

class SoltenorViewerLogger(private val glassBoxLogger: LogSender,
                        private val viewerNavigationLogger: ViewerNavigationLogger) : SoltenorGlassboxLogger {
    /**
     * Written by initialize on whatever thread calls it, and read on the main thread inside posted
     * hyperlink blocks.
     */
    private var soltenorDescription: SoltenorDescription? = null
    /**
     * Bound to the main looper when the object is built, so every post from any thread lands on
     * the main thread's queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sets the soltenor whose oid is put into hyperlink events. Until this is called, those events
     * carry an empty oid.
     */
    fun initialize(soltenorDescription: SoltenorDescription) {
        this.soltenorDescription = soltenorDescription
    }

    override fun logOpenHyperlink(url: String, objectId: String, objectType: SoltenorGlassboxLogger.ObjectType) {
        // The event is built inside the posted block, so the oid is read when the block runs, not
        // when the callback arrives. For example, if initialize runs after this call is posted but
        // before it executes, the event carries the new oid.
        runOnMainThread {
            glassBoxLogger.trackOpenHyperlink(
                    OpenHyperlink.newBuilder()
                            .setSoltenorOid(soltenorDescription?.oid ?: "")
                            .setHyperlinkUrl(url)
                            .setObjectId(objectId)
                            .setObjectType(mapObjectType(objectType)))
        }
    }

    /**
     * The activity value is forwarded unchanged; only the thread it is logged on changes.
     */
    override fun logUserActivity(activity: Int) {
        runOnMainThread { viewerNavigationLogger.logUserActivity(activity) }
    }

    /**
     * On the main thread the action runs synchronously before this returns. From any other thread
     * it is posted to mainHandler and runs later, in FIFO order with other posts.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post { action() }
        } else {
            action()
        }
    }

    /**
     * A one-to-one mapping whose constant names match except TOPICZOOMAREA, which maps to
     * TOPIC_ZOOM_AREA. As a when expression over an enum it must be exhaustive, so a new
     * ObjectType constant will not compile until a branch is added here.
     */
    private fun mapObjectType(objectTypeIn: SoltenorGlassboxLogger.ObjectType) = when (objectTypeIn) {
        SoltenorGlassboxLogger.ObjectType.TOPIC -> OpenHyperlink.BodyObjectType.TOPIC
        SoltenorGlassboxLogger.ObjectType.SUBTOPIC -> OpenHyperlink.BodyObjectType.SUBTOPIC
        SoltenorGlassboxLogger.ObjectType.TEXT -> OpenHyperlink.BodyObjectType.TEXT
        SoltenorGlassboxLogger.ObjectType.CHART -> OpenHyperlink.BodyObjectType.CHART
        SoltenorGlassboxLogger.ObjectType.IMAGE -> OpenHyperlink.BodyObjectType.IMAGE
        SoltenorGlassboxLogger.ObjectType.VIDEO -> OpenHyperlink.BodyObjectType.VIDEO
        SoltenorGlassboxLogger.ObjectType.SHAPE -> OpenHyperlink.BodyObjectType.SHAPE
        SoltenorGlassboxLogger.ObjectType.ARROW -> OpenHyperlink.BodyObjectType.ARROW
        SoltenorGlassboxLogger.ObjectType.SYMBOL -> OpenHyperlink.BodyObjectType.SYMBOL
        SoltenorGlassboxLogger.ObjectType.PDF -> OpenHyperlink.BodyObjectType.PDF
        SoltenorGlassboxLogger.ObjectType.LINE -> OpenHyperlink.BodyObjectType.LINE
        SoltenorGlassboxLogger.ObjectType.TEXTSNIPPET -> OpenHyperlink.BodyObjectType.TEXTSNIPPET
        SoltenorGlassboxLogger.ObjectType.URL -> OpenHyperlink.BodyObjectType.URL
        SoltenorGlassboxLogger.ObjectType.BACKGROUND -> OpenHyperlink.BodyObjectType.BACKGROUND
        SoltenorGlassboxLogger.ObjectType.ANIMATION -> OpenHyperlink.BodyObjectType.ANIMATION
        SoltenorGlassboxLogger.ObjectType.ZOOMAREA -> OpenHyperlink.BodyObjectType.ZOOMAREA
        SoltenorGlassboxLogger.ObjectType.THUMBNAIL -> OpenHyperlink.BodyObjectType.THUMBNAIL
        SoltenorGlassboxLogger.ObjectType.BASELINE -> OpenHyperlink.BodyObjectType.BASELINE
        SoltenorGlassboxLogger.ObjectType.TOPICZOOMAREA -> OpenHyperlink.BodyObjectType.TOPIC_ZOOM_AREA
        SoltenorGlassboxLogger.ObjectType.PPT -> OpenHyperlink.BodyObjectType.PPT
        SoltenorGlassboxLogger.ObjectType.MULTIPLE -> OpenHyperlink.BodyObjectType.MULTIPLE
        SoltenorGlassboxLogger.ObjectType.BRACKETFRAME -> OpenHyperlink.BodyObjectType.BRACKETFRAME
        SoltenorGlassboxLogger.ObjectType.MAP -> OpenHyperlink.BodyObjectType.MAP
        SoltenorGlassboxLogger.ObjectType.MEDIA -> OpenHyperlink.BodyObjectType.MEDIA
        SoltenorGlassboxLogger.ObjectType.GROUP -> OpenHyperlink.BodyObjectType.GROUP
        SoltenorGlassboxLogger.ObjectType.PAGE -> OpenHyperlink.BodyObjectType.PAGE
        SoltenorGlassboxLogger.ObjectType.PATH -> OpenHyperlink.BodyObjectType.PATH
        SoltenorGlassboxLogger.ObjectType.ELEMENT -> OpenHyperlink.BodyObjectType.ELEMENT
        SoltenorGlassboxLogger.ObjectType.CONNECTOR -> OpenHyperlink.BodyObjectType.CONNECTOR
        SoltenorGlassboxLogger.ObjectType.ANIMATEDIMAGE -> OpenHyperlink.BodyObjectType.ANIMATEDIMAGE
        SoltenorGlassboxLogger.ObjectType.FORMULA -> OpenHyperlink.BodyObjectType.FORMULA
    }


}
