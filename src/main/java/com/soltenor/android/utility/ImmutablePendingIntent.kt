/*
 * Wraps the PendingIntent factories for activities, broadcasts and services so that each intent
 * they return carries FLAG_IMMUTABLE where the platform has it.
 */
package com.soltenor.android.utility

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

object ImmutablePendingIntent {
    private fun addFlagImmutable(flags: Int): Int {
        // FLAG_IMMUTABLE exists from API 23; OR-ing it in keeps the caller's flags, such as
        // FLAG_UPDATE_CURRENT, and older versions get the flags unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags or PendingIntent.FLAG_IMMUTABLE
        } else {
            flags
        }
    }

    fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, addFlagImmutable(flags))

    fun getBroadcast(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
            PendingIntent.getBroadcast(context, requestCode, intent, addFlagImmutable(flags))

    fun getService(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
            PendingIntent.getService(context, requestCode, intent, addFlagImmutable(flags))
}
