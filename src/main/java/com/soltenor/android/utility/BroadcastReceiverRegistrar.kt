/*
 * Registers broadcast receivers with the export flag that Android 13 and later accept, choosing
 * exported or not-exported through two public entry points.
 */
package com.soltenor.android.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object BroadcastReceiverRegistrar {
    private fun registerReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter, exported: Boolean) {
        // The three-argument registerReceiver that takes RECEIVER_EXPORTED or
        // RECEIVER_NOT_EXPORTED exists only from API 33; below that the flag is dropped and the
        // receiver is registered without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }

    /**
     * Good for application wise broadcast receivers (when registered to Application context)
     */
    fun registerExportedReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) =
            registerReceiver(context, receiver, intentFilter, true)

    /**
     * Good for activity wise broadcast receivers
     */
    fun registerNonExportedReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) =
            registerReceiver(context, receiver, intentFilter, false)
}
