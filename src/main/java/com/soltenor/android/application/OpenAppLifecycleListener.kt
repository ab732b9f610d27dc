/*
 * Sends an open-app event through the LogSender each time the observed lifecycle reaches ON_START.
 */
package com.soltenor.android.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.soltenor.analytics.android.glassbox.LogSender

class OpenAppLifecycleListener(private val glassBoxLogger: LogSender) : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        glassBoxLogger.sendOpenAppEvent()
    }
}
