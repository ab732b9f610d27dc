/*
 * Callback that sendLogEvent hands events to when one is registered in CommonsLib.
 */
package com.soltenor.android.commons.logs

interface LogObserver {
    fun receiveEvent(event: LogEvent)
}
