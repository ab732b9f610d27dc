/*
 * Singleton log event with a fixed message, as it carries no data.
 */
package com.soltenor.android.commons.logs

object EmbeddedBrowserLaunched : LogEvent("EmbeddedBrowser launched")
