package com.soltenor.android.usage

import android.app.Activity
import android.content.Context
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.ActivitiesLifecycleAdapter
import com.squareup.moshi.Moshi

/**
 * An [ActivitiesLifecycleAdapter] that tracks user activities.
 */
open class AppActivityTracker(
    private val context: Context,
    private val preferenceHelper: AppPreferenceHelper,
    private val moshi: Moshi,
    private val remoteConfig: RemoteConfig
) : ActivitiesLifecycleAdapter() {

    interface ActivityUpdateListener {
        /**
         * Called when the activity information has been updated.
         *
         * @param appActivity [AppActivity] instance.
         */
        fun onActivityUpdated(appActivity: AppActivity)
    }

    // Number of currently resumed activities in the application.
    private var resumeCounter: Int = 0
    // Timestamp of an activity start.
    private var activityStartTime: Long = 0
    // User session information.
    var activityRecord = AppActivity()
    // Listeners that get notified when the activity information is changed.
    private val updateListeners = mutableSetOf<ActivityUpdateListener>()

    /**
     * Get the time (in milliseconds) after which a new session is started when no activities are ran on the app.
     */
    private val inactivityTimeout: Long
        get() = remoteConfig.getLong(RemoteConfig.Parameter.SESSION_INACTIVITY_LIMIT_SECONDS).times(1000)

    /**
     * Add an [ActivityUpdateListener] instance to be notified about activity changes.
     */
    fun addActivityUpdateListener(listener: ActivityUpdateListener) {
        // The backing set ignores a listener that is already registered.
        updateListeners.add(listener)
    }

    /**
     * Load user activity information from the [preferenceHelper].
     */
    private fun loadActivityData() {
        // An empty stored string means nothing was saved, so the current record is kept; JSON that
        // parses to null gives a fresh record.
        preferenceHelper.getStringPreference(context, APP_PREFERENCE_ACTIVITY_INFO, "")
                .takeIf(String::isNotEmpty)
                ?.let { activityRecord = moshi.adapter(AppActivity::class.java).fromJson(it) ?: AppActivity() }
    }

    /**
     * Notify the update listeners about activity changes.
     */
    private fun notifyUpdateListeners() {
        // Listeners get the current record; every change replaces it with a new copy.
        updateListeners.forEach { it.onActivityUpdated(activityRecord) }
    }

    /**
     * Reset the state of the [AppActivityTracker], for example at application start.
     */
    private fun reset() {
        // Activities resumed before this call are no longer counted.
        resumeCounter = 0
        activityStartTime = 0
    }

    /**
     * Save the user [activityRecord] to [preferenceHelper].
     */
    private fun saveActivityData() {
        // Runs only when the last resumed activity pauses, so the record is persisted each time no
        // activity remains resumed.
        val activityDataJson = moshi.adapter(AppActivity::class.java).toJson(activityRecord)
        preferenceHelper.setPreference(context, APP_PREFERENCE_ACTIVITY_INFO, activityDataJson)
    }

    /**
     * Start a new session, preserving the previous session data.
     */
    private fun startNewSession() {
        // Update the max session active time if the current session had a longer duration.
        val maximumActiveTime = if (activityRecord.maximumActiveTimeSeconds < activityRecord.currentSession.activeTimeSeconds) {
            // The finished session's time is compared before currentSession is replaced below; the
            // accumulated total is left unchanged.
            activityRecord.currentSession.activeTimeSeconds
        } else {
            activityRecord.maximumActiveTimeSeconds
        }
        // Increase the number of sessions.
        val numberOfSessions = activityRecord.numberOfSessions + 1
        // Start a new session from the current timestamp.
        val currentSession = ActivitySession(recentActivity = now())
        // Update the activity information.
        activityRecord = activityRecord.copy(
                currentSession = currentSession,
                maximumActiveTimeSeconds = maximumActiveTime,
                numberOfSessions = numberOfSessions
        )
        // Notify all update listeners about the activity changes.
        notifyUpdateListeners()
    }

    /**
     * Update the timings of the current activity.
     */
    private fun updateActivityTimes() {
        // Calculate the time spent within the current activity context.
        val activeTimeSeconds = (now() - activityStartTime) / 1000
        // Update the activity times.
        val currentSession = activityRecord.currentSession.copy(
                activeTimeSeconds = activityRecord.currentSession.activeTimeSeconds + activeTimeSeconds,
                recentActivity = now()
        )
        // Example: resumed at 10000 ms and paused at 75500 ms adds 65 seconds (integer division
        // drops the half second) to both totals.
        val accumulatedActiveTime = activityRecord.accumulatedActiveTimeSeconds + activeTimeSeconds
        // Update the activity information.
        activityRecord = activityRecord.copy(
                currentSession = currentSession,
                accumulatedActiveTimeSeconds = accumulatedActiveTime
        )
        // Notify all update listeners about the activity changes.
        notifyUpdateListeners()
    }

    /**
     * Must run before lifecycle callbacks; otherwise the stored record is not loaded and the next
     * save overwrites it with defaults.
     */
    open fun initialize() {
        loadActivityData()
        reset()
    }

    /**
     * Overridable clock; every timestamp here is epoch milliseconds.
     */
    internal open fun now() = System.currentTimeMillis()

    // region: Lifecycle
    override fun onActivityPaused(activity: Activity) {
        // Keeps the counter from going negative when a pause has no matching resume.
        if (resumeCounter > 0) {
            // Time is recorded only when the last resumed activity pauses, so moving between
            // activities does not split it.
            if (--resumeCounter == 0) {
                updateActivityTimes()
                saveActivityData()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // If this is the first activity in the context.
        if (resumeCounter++ == 0) {
            // Store the timestamp when the activity is resumed.
            activityStartTime = now()
            // If the user was previously inactive for the timeout period then new session should be started.
            if (inactivityTimeout <= now() - activityRecord.currentSession.recentActivity) {
                // Example: a limit of 1800 seconds is 1800000 ms; a resume exactly 1800000 ms
                // after recentActivity starts a new session. A default recentActivity of 0 means
                // the first resume always starts one.
                startNewSession()
            }
        }
    }
    // endregion

    companion object {
        // Tag to save the activity data in user preferences.
        const val APP_PREFERENCE_ACTIVITY_INFO = "app_activity_info"
    }
}
