/*
 * Forwards an event to the observer held by CommonsLib, and drops it silently when none is set.
 */
package com.soltenor.android.commons.logs

import com.soltenor.android.commons.CommonsLib

fun sendLogEvent(event: LogEvent) {
    CommonsLib.logObserver?.receiveEvent(event)
}
