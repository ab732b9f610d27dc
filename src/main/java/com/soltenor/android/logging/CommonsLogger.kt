/*
 * Forwards log events from the commons library to the developer log sender. Each LogEvent is first
 * written to logcat, and the three handled kinds are then mapped to their DevLogSender calls, with
 * their fields copied into event builders.
 */
package com.soltenor.android.logging

import android.util.Log
import com.soltenor.analytics.android.generated.dev.AndroidCustomTabsLaunchedEvent
import com.soltenor.analytics.android.generated.dev.LoginDeeplinkCaughtEvent
import com.soltenor.analytics.android.glassbox.DevLogSender
import com.soltenor.android.commons.logs.CustomTabsLaunched
import com.soltenor.android.commons.logs.EmbeddedBrowserLaunched
import com.soltenor.android.commons.logs.LogEvent
import com.soltenor.android.commons.logs.LogObserver
import com.soltenor.android.commons.logs.LoginDeepLinkCaught

class CommonsLogger(private val devLogger: DevLogSender) : LogObserver {
    override fun receiveEvent(event: LogEvent) {
        Log.d(TAG, "event: ${event.message}")

        when (event) {
            is LoginDeepLinkCaught ->
                    devLogger.logLoginDeeplinkCaught(LoginDeeplinkCaughtEvent.builder().setActivityFinishing(event.handledActivityResult))
            is CustomTabsLaunched ->
                    devLogger.logCustomTabsLaunched(AndroidCustomTabsLaunchedEvent.builder().setBrowserPackage(event.browserPackage))
            // This branch compares the event by equality with the EmbeddedBrowserLaunched
            // instance, not by type. Any other LogEvent matches no branch and is only written to
            // logcat.
            EmbeddedBrowserLaunched ->
                    devLogger.logEmbeddedBrowserLaunched()
        }
    }

    companion object {
        private const val TAG = "CommonsLogger"
    }
}
