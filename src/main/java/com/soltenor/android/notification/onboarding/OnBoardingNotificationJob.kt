/*
 * Runs as a scheduled Job that decides whether to show the onboarding notification. It reads
 * session limits, the oid and the thumbnail URL from the job's extras and compares the limits
 * against the tracker's activity record. If the user stayed below both limits, it posts the
 * notification on the main thread and logs it as shown; otherwise it logs a cancellation. Both
 * branches return SUCCESS.
 */
package com.soltenor.android.notification.onboarding

import android.os.Handler
import android.os.Looper

import com.evernote.android.job.Job
import com.soltenor.android.usage.AppActivityTracker

class OnBoardingNotificationJob constructor(
    private val activityTracker: AppActivityTracker,
    private val onBoardingNotificationHandler: OnBoardingNotificationHandler,
    private val onBoardingNotificationLogger: OnBoardingNotificationLogger
) : Job() {

    private fun showNotification(oid: String, thumbnailUrl: String) {
        // Notifications need to be built on the main thread, so post to the main looper's handler
        Handler(Looper.getMainLooper()).post {
            onBoardingNotificationHandler.showOnBoardingNotification(oid, thumbnailUrl)
        }
    }

    /**
     * Both conditions must hold: fewer sessions than the limit and less active time in the current
     * session than its limit. For example, with limits 2 and 60, a record of 1 session and 30
     * seconds gives true, while 2 sessions gives false. A missing extra makes its limit 0.
     */
    private fun userWasInactive(params: Params): Boolean {
        with(activityTracker.activityRecord) {
            val sessionNumberLimit = params.extras.getInt(EXTRA_SESSION_NUMBER_LIMIT, 0)
            val sessionActiveTimeLimit = params.extras.getInt(EXTRA_SESSION_TIME_LIMIT_SECONDS, 0)
            return numberOfSessions < sessionNumberLimit
                && currentSession.activeTimeSeconds < sessionActiveTimeLimit
        }
    }

    override fun onRunJob(params: Params): Result {
        if (userWasInactive(params)) {
            val oid = params.extras.getString(EXTRA_OID, "")
            val thumbnailUrl = params.extras.getString(EXTRA_THUMBNAIL_URL, "")
            showNotification(oid, thumbnailUrl)
            // This is logged once the post is queued, before the handler builds or posts anything.
            onBoardingNotificationLogger.logNotificationShown()
        } else {
            onBoardingNotificationLogger.logNotificationCancelled()
        }

        return Result.SUCCESS
    }

    companion object {
        const val TAG = "OnBoardingNotificationJob"
        const val EXTRA_OID = "Oid"
        const val EXTRA_THUMBNAIL_URL = "ThumbnailUrl"
        const val EXTRA_SESSION_NUMBER_LIMIT = "SessionNumberLimit"
        const val EXTRA_SESSION_TIME_LIMIT_SECONDS = "SessionTimeLimitSeconds"
    }
}
