/*
 * On each activity pause, schedules the periodic log sender unless a subclass reports debug mode
 * or a run is already due within the next 15 minutes, so repeated pauses don't re-schedule it.
 */
package com.soltenor.android.viewer

import android.app.Activity
import android.content.Context
import com.soltenor.android.logging.PeriodicLogSender

open class ActivitiesLifeCycleHandlerForLogSender(private val context: Context) :
    ActivitiesLifecycleAdapter() {

    private fun scheduleLogSenderIfNeeded() {
        if (!isDebug && !PeriodicLogSender.getInstance().isScheduledInTheNextMinutes(15)) {
            PeriodicLogSender.getInstance().schedulePeriodically(context, 0, 15)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        scheduleLogSenderIfNeeded()
    }

    // Subclasses return true to skip scheduling the log sender.
    open val isDebug: Boolean
        get() = false
}
