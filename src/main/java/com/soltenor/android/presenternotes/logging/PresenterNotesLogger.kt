/*
 * Builds analytics events for opening and closing presenter notes, and passes each builder (not a
 * built event) to the LogSender given in the constructor.
 */
package com.soltenor.android.presenternotes.logging

import com.soltenor.analytics.android.generated.ClosePresenterNotesEvent
import com.soltenor.analytics.android.generated.OpenPresenterNotes
import com.soltenor.analytics.android.glassbox.LogSender

/**
 *
 * Presenter notes logger
 */
class PresenterNotesLogger(private val glassBoxLogger: LogSender) {
    /**
     * The open event always has the MOBILE_CLICKER source, along with the given oid and step
     * index.
     */
    fun logOpenPresenterNotesInRemote(soltenorOid: String, stepIndex: Int) {
        glassBoxLogger.log(
            OpenPresenterNotes.newBuilder()
                .setSoltenorOid(soltenorOid)
                .setStepIndex(stepIndex)
                .setPresenterNotesSource(OpenPresenterNotes.BodyOpenPresenterNotesSource.MOBILE_CLICKER)
        )
    }

    /**
     * The close event carries only the soltenor oid, with no step index or source.
     */
    fun logClosePresenterNotes(soltenorOid: String) {
        glassBoxLogger.log(
            ClosePresenterNotesEvent.builder()
                .setSoltenorOid(soltenorOid)
        )
    }
}
