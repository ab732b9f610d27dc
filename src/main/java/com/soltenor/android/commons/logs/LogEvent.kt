/*
 * Closed base for log events, which pass their message text to this constructor.
 */
package com.soltenor.android.commons.logs

sealed class LogEvent(val message: String)
