/*
 * Decides once per install whether to schedule a delayed onboarding notification job, and logs
 * when users reach remotely configured usage goals. initialize stores the version info and, for
 * each goal not yet logged, adds a listener to the activity tracker. Each listener compares every
 * activity update with thresholds parsed from remote config and sets a preference flag when the
 * goal is met. checkAndScheduleNotification runs once behind another preference flag, logs
 * activation and, if eligible, schedules an android-job request; create builds that job when the
 * library asks for its tag. initialize must come first, because eligibility and activation logging
 * read the stored version info.
 */
package com.soltenor.android.notification.onboarding

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.format.DateUtils.HOUR_IN_MILLIS
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.abtest.RemoteConfig.Parameter
import com.soltenor.android.usage.AppActivity
import com.soltenor.android.usage.AppActivityTracker
import com.soltenor.android.usage.AppUsageTracker
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.squareup.moshi.Moshi

class OnBoardingNotificationPresenter(private val context: Context,
                                      private val activityTracker: AppActivityTracker,
                                      private val onBoardingNotificationHandler: OnBoardingNotificationHandler,
                                      private val appPreferenceHelper: AppPreferenceHelper,
                                      private val logger: OnBoardingNotificationLogger,
                                      private val remoteConfig: RemoteConfig,
                                      private val moshi: Moshi) : JobCreator {

    /**
     * Start of the execution window, with the fraction truncated only after multiplying: 2.5 hours
     * gives 9,000,000 ms.
     */
    private fun getFromScheduleDelay(params: OnBoardingNotificationParams) =
            (params.notificationDelayHours * HOUR_IN_MILLIS).toLong()

    private fun getPreference(name: String) =
            appPreferenceHelper.getBooleanPreference(context, name, false)

    /**
     * Parses the JSON parameters again on each call, so remote changes take effect on the next
     * update. An empty string or a null result from Moshi falls back to the default parameters.
     */
    private fun getRemoteParameters(remoteConfig: RemoteConfig): OnBoardingNotificationParams {
        val remoteParams = remoteConfig.getString(Parameter.ON_BOARDING_NOTIFICATION_PARAMETERS)
        return if (remoteParams.isEmpty()) {
            OnBoardingNotificationParams()
        } else {
            moshi.adapter(OnBoardingNotificationParams::class.java).fromJson(remoteParams)
                    ?: OnBoardingNotificationParams()
        }
    }

    // Short delays get a tenth of an hour of slack, longer ones a full hour.
    private fun getToScheduleDelay(params: OnBoardingNotificationParams) =
            ((params.notificationDelayHours + if (params.notificationDelayHours < 1) 0.1 else 1.0) * HOUR_IN_MILLIS).toLong()

    /**
     * Case-insensitive substring match: "Variant_B" enables the notification, "control" does not.
     */
    private fun isOnBoardingNotificationEnabled(testVariant: String) =
            testVariant.lowercase().contains("variant")

    private fun isOreoOrAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Logs the first-install event with the A/B value whether or not the user turns out to be
     * eligible. The OS-specific event is logged only on API 26 or newer.
     */
    private fun logActivationEvent() {
        val ab = remoteConfig.getString(Parameter.ON_BOARDING_NOTIFICATION)
        if (versionInfo.isFirstInstall) {
            logger.logFirstInstall(ab)
            if (isOreoOrAbove()) {
                logger.logFirstInstallWithOs(ab)
            }
        }
    }

    private fun setPreference(name: String, value: Boolean) =
            appPreferenceHelper.setPreference(context, name, value)

    /**
     * The listener stays registered after the goal is met, so the preference check stops repeat
     * logging. The >= test fires on the first update at or past the threshold.
     */
    private fun setupActiveTimeLogging() {
        activityTracker.addActivityUpdateListener(object : AppActivityTracker.ActivityUpdateListener {
            override fun onActivityUpdated(activityRecord: AppActivity) {
                val conditions = getRemoteParameters(remoteConfig)
                if (!getPreference(PREFS_ON_BOARDING_EXPECTED_ACTIVE_TIME_LOGGED)
                        && conditions.expectedActiveTimeSeconds <= activityRecord.accumulatedActiveTimeSeconds) {
                    logger.logExpectedActiveTimeConditionMet()
                    setPreference(PREFS_ON_BOARDING_EXPECTED_ACTIVE_TIME_LOGGED, true)
                }
            }
        })
    }

    /**
     * Packs the fixed content id and thumbnail, plus the configured open and active-time limits,
     * into the job's extras.
     */
    private fun setupJobParameters(params: OnBoardingNotificationParams) =
            PersistableBundleCompat().apply {
                putString("Oid", ON_BOARDING_SOLTENOR_OID)
                putString("ThumbnailUrl", ON_BOARDING_SOLTENOR_THUMBNAIL)
                putInt("SessionNumberLimit", params.expectedOpens)
                putInt("SessionTimeLimitSeconds", params.expectedActiveTimeSeconds)
            }

    /**
     * Uses ==, so this logs only on an update where the session count equals expectedOpens
     * exactly. If no update carries that exact count, it never logs.
     */
    private fun setupOpenLogging() {
        activityTracker.addActivityUpdateListener(object : AppActivityTracker.ActivityUpdateListener {
            override fun onActivityUpdated(activityRecord: AppActivity) {
                val conditions = getRemoteParameters(remoteConfig)
                if (!getPreference(PREFS_ON_BOARDING_EXPECTED_OPENS_LOGGED)
                        && conditions.expectedOpens == activityRecord.numberOfSessions) {
                    logger.logExpectedOpenConditionMet()
                    setPreference(PREFS_ON_BOARDING_EXPECTED_OPENS_LOGGED, true)
                }
            }
        })
    }

    /**
     * The checked flag is set whether or not the job was scheduled. An ineligible user is
     * therefore never re-evaluated, even if remote config changes later.
     */
    fun checkAndScheduleNotification() {
        if (!getPreference(PREFS_ON_BOARDING_NOTIFICATION_CHECKED)) {
            logActivationEvent()
            if (isEligibleForNotification()) {
                val conditions = getRemoteParameters(remoteConfig)
                // The tag must match the one handled in create. setUpdateCurrent(true) replaces
                // any pending job with the same tag instead of adding a second one.
                JobRequest.Builder("OnBoardingNotificationJob")
                        .setExtras(setupJobParameters(conditions))
                        .setUpdateCurrent(true)
                        .setExecutionWindow(getFromScheduleDelay(conditions), getToScheduleDelay(conditions))
                        .build()
                        .schedule()
                logger.logNotificationScheduled()
            }
            setPreference(PREFS_ON_BOARDING_NOTIFICATION_CHECKED, true)
        }
    }

    /**
     * Returning null for unknown tags leaves those jobs to other JobCreators registered with the
     * library.
     */
    override fun create(tag: String): Job? {
        return when (tag) {
            "OnBoardingNotificationJob" -> {
                OnBoardingNotificationJob(activityTracker, onBoardingNotificationHandler, logger)
            }
            else -> null
        }
    }

    fun handleNotificationAction(intent: Intent) {
        if (intent.hasExtra("extra_open_via_onboarding_notification")) {
            // A missing id defaults to 0 before dismissal.
            val notificationId = intent.getIntExtra("extra_notification_id", 0)
            onBoardingNotificationHandler.dismissNotification(notificationId)
            val extra = intent.getSerializableExtra("extra_open_via_onboarding_notification")
            // Any other extra value dismisses the notification but logs no action.
            if (extra == OnBoardingNotificationHandler.Action.OPEN_SOLTENOR) {
                logger.logSoltenorOpenAction()
            } else if (extra == OnBoardingNotificationHandler.Action.OPEN_APP) {
                logger.logAppOpenAction()
            }
        }
    }

    /**
     * Replaced by initialize; isEligibleForNotification and logActivationEvent use whatever value
     * is stored here when they run.
     */
    private var versionInfo = AppUsageTracker.VersionInfo()

    fun initialize(versionInfo: AppUsageTracker.VersionInfo) {
        this.versionInfo = versionInfo
        if (!getPreference(PREFS_ON_BOARDING_EXPECTED_OPENS_LOGGED)) {
            setupOpenLogging()
        }
        if (!getPreference(PREFS_ON_BOARDING_EXPECTED_ACTIVE_TIME_LOGGED)) {
            setupActiveTimeLogging()
        }
    }

    /**
     * All three conditions are required: a first install, Oreo or newer, and an A/B value
     * containing "variant".
     */
    fun isEligibleForNotification(): Boolean {
        val ab = remoteConfig.getString(Parameter.ON_BOARDING_NOTIFICATION)
        return versionInfo.isFirstInstall && isOreoOrAbove() && isOnBoardingNotificationEnabled(ab)
    }

    companion object {
        private const val ON_BOARDING_SOLTENOR_OID = "tg72irowc3ob"
        private const val ON_BOARDING_SOLTENOR_THUMBNAIL = "https://static.media.example/preview/owrnkqvuo2vinsslzo5y56noa76jc3sachvcdoaizecfr3dnitcq_0_0.png"
        private const val PREFS_ON_BOARDING_EXPECTED_OPENS_LOGGED = "on_boarding_expected_opens_logged"
        private const val PREFS_ON_BOARDING_EXPECTED_ACTIVE_TIME_LOGGED = "on_boarding_expected_active_time_logged"
        /**
         * Despite the key's wording, this flag marks that the check ran, not that a job was
         * scheduled.
         */
        private const val PREFS_ON_BOARDING_NOTIFICATION_CHECKED = "on_boarding_notification_scheduled"
    }
}
