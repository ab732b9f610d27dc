/*
 * Sends login events to two sinks. The start and success events go to both the LogSender and the
 * DevLogSender, while a failure is sent only to the DevLogSender.
 */
package com.soltenor.android.viewer.login

import com.soltenor.analytics.android.glassbox.DevLogSender
import com.soltenor.analytics.android.glassbox.LogSender

class LoginLogger(
        private val glassBoxLogger: LogSender,
        private val devLogger: DevLogSender) {
    fun logLoginFailed() {
        devLogger.trackLoginFailed()
    }

    fun logLoginFlowStarted() {
        glassBoxLogger.trackBareEventFour()
        devLogger.trackLoginStarted()
    }

    fun logLoginSuccess() {
        glassBoxLogger.trackBareEventEight()
        devLogger.trackLoginSuccess()
    }
}
