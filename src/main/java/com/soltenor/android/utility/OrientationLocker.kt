/*
 * Sets an activity's requested orientation to sensor portrait, sensor landscape or full sensor.
 * Every request goes through requestOrientation, which ignores a null activity and logs any
 * exception through CrashReporterFacade instead of throwing. Phone detection compares two string
 * resources, so resource qualifiers decide what the phone-specific methods lock.
 */
package com.soltenor.android.utility

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.res.Configuration
import com.soltenor.android.R
import com.soltenor.android.viewer.utils.CrashReporterFacade

object OrientationLocker {
    private fun isPhone(activity: Activity?): Boolean {
        // With a null activity both sides are null and this returns true, but requestOrientation
        // then ignores the call.
        return activity?.getString(R.string.screen_type) == activity?.getString(R.string.phone)
    }

    private fun requestOrientation(activity: Activity?, orientation: Int) {
        if (activity != null) {
            try {
                activity.requestedOrientation = orientation
            } catch (e: Exception) {
                CrashReporterFacade.logException(e)
            }
        }
    }

    @Suppress("MagicNumber")
    fun forceOrientation(activity: Activity?, orientation: Int) {
        // 1 maps to sensor portrait and 2 to sensor landscape; any other value leaves the
        // orientation as it is.
        when (orientation) {
            1 -> requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            2 -> requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
    }

    fun lockCurrentOrientation(activity: Activity?): Unit {
        // A null activity, or a square or undefined configuration, falls to the portrait branch.
        when (activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            else -> requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    fun lockPortraitOrientation(activity: Activity?) {
        requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }

    fun lockPortraitOrientationIfPhone(activity: Activity?) {
        if (isPhone(activity)) {
            requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    fun releaseLock(activity: Activity?) {
        requestOrientation(activity, SCREEN_ORIENTATION_FULL_SENSOR)
    }

    fun releaseOrientationIfTablet(activity: Activity?) {
        // Phones are locked to sensor portrait here; other screen types get full sensor.
        if (isPhone(activity)) {
            requestOrientation(activity, SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        } else {
            requestOrientation(activity, SCREEN_ORIENTATION_FULL_SENSOR)
        }
    }
}
