/*
 * Reads the system's medium and short animation durations in milliseconds, as Long values for
 * animator APIs.
 */
package com.soltenor.android.utility

import android.content.Context

fun Context.getMediumAnimationDuration() =
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()

fun Context.getShortAnimationDuration() =
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
