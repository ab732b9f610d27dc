/*
 * Keeps usage counters and a version record in preferences through AppPreferenceHelper, and
 * decides when a rating dialog is due. trackAppOpen and trackSoltenorOpen raise the counts that
 * shouldShowRatingDialog reads, together with the first soltenor-open timestamp. setRatingWasShown
 * stops the counters and makes that check false from then on. Reading versionInfo also writes: on
 * first read it stores a new Moshi-encoded record, and it moves the record forward whenever the
 * stored current version differs from the fixed version literal.
 */
package com.soltenor.android.usage

import android.content.Context
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AppUsageTracker(
        private val context: Context,
        private val appPreferenceHelper: AppPreferenceHelper,
        private val moshi: Moshi
) {
    data class VersionInfo(
            @field:Json(name = "previous_version") val previousVersion: String = "",
            @field:Json(name = "current_version") val currentVersion: String = "",
            @field:Json(name = "is_first_install") val isFirstInstall: Boolean = false
    )

    companion object {
        const val PREFS_VERSION_INFO = "prefs_version_info"
        const val PREFS_NUMBER_OF_APP_OPEN = "pref_number_of_app_open"
        const val PREFS_NUMBER_OF_SOLTENOR_OPEN = "pref_number_of_soltenor_open"
        const val PREFS_FIRST_SOLTENOR_OPEN_TIMESTAMP = "pref_first_soltenor_open_timestamp"
        const val PREFS_RATING_WAS_SHOWN = "pref_rating_was_shown"
    }

    val versionInfo: VersionInfo?
        get() {
            val versionInfoJson = appPreferenceHelper.getStringPreference(context, PREFS_VERSION_INFO, "")

            // An empty stored string means there is no record yet, so one is created with
            // isFirstInstall taken from the helper's first-run check.
            return if (versionInfoJson.isEmpty()) setVersionInfo(appPreferenceHelper.isApplicationRunningFirstTime(context))
            else {
                val versionInfo = moshi.adapter(VersionInfo::class.java).fromJson(versionInfoJson)

                // A null parse result also takes this branch and becomes previous "" with the
                // literal as current; a stored current of "A" becomes previous "A".
                if ("2.33.0-13818" != versionInfo?.currentVersion) {
                    updateVersionInfo(versionInfo)
                } else {
                    versionInfo
                }
            }
        }

    /**
     * True only when the rating was not shown, there were at least 3 app opens and 3 soltenor
     * opens, and 7 whole days have passed since the first soltenor open; toDays truncates, so 6
     * days 23 hours counts as 6.
     */
    fun shouldShowRatingDialog(): Boolean {
        val numberOfAppOpen = appPreferenceHelper.getIntPreference(context, PREFS_NUMBER_OF_APP_OPEN, 0)
        val numberOfSoltenorOpen = appPreferenceHelper.getIntPreference(context, PREFS_NUMBER_OF_SOLTENOR_OPEN, 0)
        // Falls back to now(), so before any soltenor is opened the day count is 0 and the check
        // fails.
        val firstSoltenorOpenTimestamp = appPreferenceHelper.getLongPreference(context, PREFS_FIRST_SOLTENOR_OPEN_TIMESTAMP, now())!!

        val daysSinceFirstSoltenorOpen = TimeUnit.MILLISECONDS.toDays(now() - firstSoltenorOpenTimestamp)

        return !isRatingWasShown() &&
                numberOfAppOpen >= 3 &&
                numberOfSoltenorOpen >= 3 &&
                daysSinceFirstSoltenorOpen >= 7L
    }

    fun trackAppOpen() {
        if (!isRatingWasShown()) {
            val previousNumberOfAppOpen = appPreferenceHelper.getIntPreference(context, PREFS_NUMBER_OF_APP_OPEN, 0)
            appPreferenceHelper.setPreference(context, PREFS_NUMBER_OF_APP_OPEN, previousNumberOfAppOpen + 1)
        }
    }

    fun trackSoltenorOpen() {
        if (!isRatingWasShown()) {
            val previousNumberOfSoltenorOpen = appPreferenceHelper.getIntPreference(context, PREFS_NUMBER_OF_SOLTENOR_OPEN, 0)

            // Only the first counted open stores the timestamp, so later opens keep the original
            // start of the 7-day window.
            if (previousNumberOfSoltenorOpen == 0) {
                appPreferenceHelper.setPreference(context, PREFS_FIRST_SOLTENOR_OPEN_TIMESTAMP, now())
            }

            appPreferenceHelper.setPreference(context, PREFS_NUMBER_OF_SOLTENOR_OPEN, previousNumberOfSoltenorOpen + 1)
        }
    }

    private fun updateVersionInfo(previousVersionInfo: VersionInfo?): VersionInfo {
        // isFirstInstall stays false on this upgrade record.
        val updatedVersionInfo = VersionInfo(
                previousVersion = previousVersionInfo?.currentVersion.orEmpty(),
                currentVersion = "2.33.0-13818"
        )

        val infoJson = moshi.adapter(VersionInfo::class.java).toJson(updatedVersionInfo)
        appPreferenceHelper.setPreference(context, PREFS_VERSION_INFO, infoJson)

        return updatedVersionInfo
    }

    private fun setVersionInfo(isFirstInstall: Boolean): VersionInfo {
        val versionInfo = VersionInfo(
                currentVersion = "2.33.0-13818",
                isFirstInstall = isFirstInstall
        )

        val versionInfoJson = moshi.adapter(VersionInfo::class.java).toJson(versionInfo)
        appPreferenceHelper.setPreference(context, PREFS_VERSION_INFO, versionInfoJson)

        return versionInfo
    }

    private fun isRatingWasShown(): Boolean {
        // The non-null assertion relies on the helper returning the false default when the key is
        // unset.
        return appPreferenceHelper.getBooleanPreference(context, PREFS_RATING_WAS_SHOWN, false)!!
    }

    private fun now() = Calendar.getInstance().timeInMillis

    fun setRatingWasShown() {
        appPreferenceHelper.setPreference(context, PREFS_RATING_WAS_SHOWN, true)
    }
}
