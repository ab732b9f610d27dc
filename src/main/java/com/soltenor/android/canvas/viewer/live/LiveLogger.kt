/*
 * Turns live-session moments (opening a link, staying past 20 seconds, the outcome of a join and
 * leaving) into analytics records. The join and leave methods first pick one AnalyticsEvent from
 * their enum argument and then write a key-value list to UserLogging. The object holds only
 * constants, so calls can come in any order and share no state. The key constants keep
 * meeting_room, follower_id and channel_id spelled the same across the start, join and leave
 * records. @JvmStatic lets Java callers use LiveLogger.method() instead of going through INSTANCE.
 */
package com.soltenor.android.canvas.viewer.live

import android.util.Pair

import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade

/**
 * Each live-session event goes to SoltenorAnalyticsFacade and also, except the 20-second one, to
 * UserLogging under the structured_livepreziservice category.
 */
object LiveLogger {
    /**
     * Category string passed first to every UserLogging.log call in this object.
     */
    private const val CATEGORY_LIVE = "structured_livepreziservice"

    // ---- Action START ----
    private const val MEETING_ROOM = "meeting_room"

    // ---- Action JOIN ----
    private const val REQUIRES_ACCESS_CODE = "requires_access_code"
    /**
     * Join keys; FOLLOWER_ID and CHANNEL_ID are reused by the leave record.
     */
    private const val FAILURE_REASON = "failure_reason"
    private const val FOLLOWER_ID = "follower_id"
    private const val CHANNEL_ID = "channel_id"

    // ---- Action LEAVE ----
    private const val REASON_OF_LEAVING = "reason"

    @JvmStatic
    fun logSessionStarted(meetingRoom: String) {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_LINK_OPEN)
        UserLogging.log(
            CATEGORY_LIVE,
            AppObject.LIVE_SOLTENOR_SESSION,
            Trigger.USER,
            Action.START,
            listOf(Pair(MEETING_ROOM, meetingRoom))
        )
    }

    @JvmStatic
    fun logUserInFollowMoreThan20Sec() {
        SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_SESSION_IS_IN_20_SEC)
    }

    @JvmStatic
    fun logUserJoined(
        status: Status,
        requiresAccessCode: Boolean?,
        failureReason: FailureReason,
        meetingRoom: String,
        soltenorOid: String,
        followerId: String,
        channelId: String
    ) {
        // NONE maps to LIVE_JOIN, so a success and each kind of failure land as separate analytics
        // events. For example, INVALID_ACCESS_CODE logs LIVE_ACCESS_CODE_INVALID here and
        // "invalid_access_code" below.
        when (failureReason) {
            FailureReason.ACCESS_CODE_REQUIRED -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_ACCESS_CODE_REQUIRED)
            FailureReason.SESSION_NOT_FOUND -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_NO_SESSION_FOUND)
            FailureReason.INVALID_ACCESS_CODE -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_ACCESS_CODE_INVALID)
            // The leave path also logs LIVE_NETWORK_ERROR, so in the facade a failed join and a
            // dropped session look alike; only the UserLogging Action (JOIN or LEAVE) tells them
            // apart.
            FailureReason.NETWORK_ERROR -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_NETWORK_ERROR)
            FailureReason.NONE -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_JOIN)
            FailureReason.INTERNAL_ERROR -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_INTERNAL_ERROR)
        }
        UserLogging.log(
            CATEGORY_LIVE,
            AppObject.LIVE_SOLTENOR_SESSION,
            Trigger.MACHINE,
            Action.JOIN,
            listOf(
                Pair("status", status),
                Pair(REQUIRES_ACCESS_CODE, requiresAccessCode),
                Pair(FAILURE_REASON, failureReason.reason),
                Pair(MEETING_ROOM, meetingRoom),
                Pair("soltenor_oid", soltenorOid),
                Pair(FOLLOWER_ID, followerId),
                Pair(CHANNEL_ID, channelId),
                )
        )
    }

    @JvmStatic
    fun logUserLeft(
        reasonOfLeaving: LeavingReason,
        meetingRoom: String,
        soltenorOid: String,
        followerId: String,
        channelId: String
    ) {
        // Every LeavingReason has its own analytics event, but NETWORK_ERROR shares
        // LIVE_NETWORK_ERROR with the join path.
        when (reasonOfLeaving) {
            LeavingReason.PRESENTATION_ENDED -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_PRESENTATION_ENDED)
            LeavingReason.NETWORK_ERROR -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_NETWORK_ERROR)
            LeavingReason.USER_DISCONNECTED -> SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.LIVE_USER_DISCONNECTED)
        }
        UserLogging.log(
            CATEGORY_LIVE,
            AppObject.LIVE_SOLTENOR_SESSION,
            Trigger.USER,
            Action.LEAVE,
            listOf(
                Pair(REASON_OF_LEAVING, reasonOfLeaving.reason),
                Pair(MEETING_ROOM, meetingRoom),
                Pair("soltenor_oid", soltenorOid),
                Pair(FOLLOWER_ID, followerId),
                Pair(CHANNEL_ID, channelId),
                )
        )
    }
}
