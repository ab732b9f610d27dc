/*
 * Entry points for starting Lumberjack on an activity, passing on activity results and logging
 * GlassBox or Firebase events; each body here is empty, so calls have no effect.
 */
package com.soltenor.android.lumberjack

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.soltenor.android.logging.analytics.AnalyticsEvent

object Lumberjack {
    fun startLumberjack(activity: Activity) {}
    fun onActivityResult(requestCode: Int, resultCode: Int, context: Context) {}
    fun logGlassBoxEvent(context: Context, logBody: String) {}
    fun logFirebaseEvent(context: Context, type: AnalyticsEvent, extras: Bundle?) {}
}
