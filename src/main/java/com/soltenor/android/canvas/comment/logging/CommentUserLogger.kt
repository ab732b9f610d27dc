/*
 * Turns comment-list and comment-thread events into log records for up to three sinks. UserLogging
 * receives every event as an object, trigger and action triple, plus key-value pairs.
 * SoltenorAnalyticsFacade receives an event only for successful list loads, user-triggered thread
 * opens and replies. The injected glassBoxLogger receives an OpenCommentThreadEvent on every
 * thread open and an AddedComment only when a reply succeeds. The methods share no state besides
 * glassBoxLogger, so they can be called in any order.
 */
package com.soltenor.android.canvas.comment.logging

import android.util.Pair
import com.soltenor.analytics.android.generated.AddedComment
import com.soltenor.analytics.android.generated.OpenCommentThreadEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

/**
 * Sends each comment event to UserLogging; some events also go to SoltenorAnalyticsFacade and the
 * glassbox LogSender.
 */
class CommentUserLogger(internal var glassBoxLogger: LogSender) {

    /**
     * Keys for the UserLogging pairs; the status pair uses the literal "status" key instead of a
     * constant.
     */
    companion object {
        const val THREAD_UUID = "thread_uuid"
        const val OBJECT_TYPE = "object_type"
        const val NUMBER_OF_COMMENTS = "nr_comments"
        const val NUMBER_OF_THREADS = "nr_threads"
    }

    /**
     * Analytics fires only for SUCCESSFUL, while UserLogging records every status together with
     * the thread count, so failed loads still reach UserLogging.
     */
    fun logCommentListLoaded(numberOfThreads: Int, status: UserLogging.Status) {
        if (status == UserLogging.Status.SUCCESSFUL) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_LIST_LOAD);
        }

        UserLogging.log(
                AppObject.COMMENT_LIST,
                Trigger.MACHINE,
                Action.LOAD,
                listOf(Pair(NUMBER_OF_THREADS, numberOfThreads), Pair("status", status)))
    }

    fun logBackToCommentList(trigger: Trigger) {
        UserLogging.log(AppObject.COMMENT_LIST, trigger, Action.BACK_TO_LIST)
    }

    /**
     * A USER trigger adds an analytics view event, while a MACHINE-triggered open goes only to
     * UserLogging and glassbox. The glassbox event is sent for every trigger, and oid is used only
     * there.
     */
    fun logOpenCommentThread(trigger: Trigger,
                             commentThreadUuid: String,
                             zObjectType: String,
                             numberOfComments: Int,
                             oid: String) {
        if (trigger == Trigger.USER) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_VIEW);
        }
        UserLogging.log(
                AppObject.THREAD,
                trigger,
                Action.OPEN,
                listOf(
                        Pair(THREAD_UUID, commentThreadUuid),
                        Pair(OBJECT_TYPE, zObjectType),
                        Pair(NUMBER_OF_COMMENTS, numberOfComments)
                ))

        // The glassbox event carries only the thread uuid and soltenor oid, not the object type or
        // comment count.
        glassBoxLogger.log(
                OpenCommentThreadEvent.builder()
                        .setCommentThreadId(commentThreadUuid)
                        .setSoltenorOid(oid))
    }

    /**
     * Always counted as a user action, with no status check; the reply's outcome is logged
     * separately by logReplyToCommentStatus.
     */
    fun logReplyToComment(commentThreadUuid: String, zObjectType: String, numberOfComments: Int) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_NEXT_COMMENT_REPLY);
        UserLogging.log(
                AppObject.THREAD,
                Trigger.USER,
                Action.REPLY,
                listOf(
                        Pair(THREAD_UUID, commentThreadUuid),
                        Pair(OBJECT_TYPE, zObjectType),
                        Pair(NUMBER_OF_COMMENTS, numberOfComments)
                ))
    }

    /**
     * UserLogging gets only the status here, while the thread uuid and oid go only to glassbox on
     * SUCCESSFUL. The AddedComment always reports no mentioned collaborator and a null target user
     * list.
     */
    fun logReplyToCommentStatus(status: UserLogging.Status,
                                commentThreadUuid: String,
                                soltenorOid: String) {
        UserLogging.log(
                AppObject.THREAD,
                Trigger.MACHINE,
                Action.REPLY,
                listOf(Pair("status", status)))
        if (status == UserLogging.Status.SUCCESSFUL) {

            glassBoxLogger.log(
                    AddedComment.builder()
                            .setCommentThreadId(commentThreadUuid)
                            .setPrezioid(soltenorOid)
                            .setMentionedCollaborator(AddedComment.BodyMentionedCollaborator.NO)
                            .setTargetUserIdList(null))
        }


    }

}
