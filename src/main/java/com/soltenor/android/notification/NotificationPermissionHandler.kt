/*
 * Handles the POST_NOTIFICATIONS runtime permission, which is needed only from Android 13
 * (TIRAMISU). register must be called with an activity or fragment before
 * requestNotificationPermission. On those versions the request launches the system prompt; on
 * older ones it reports true at once without asking. The callback from the latest request is
 * stored and later receives the result through notifyPermissionResult.
 */
package com.soltenor.android.notification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class NotificationPermissionHandler {
    private var permissionRequest: ActivityResultLauncher<String>? = null
    private var resultCallback: ((Boolean) -> Unit)? = null

    fun hasNotificationsPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun register(activityResultCaller: ActivityResultCaller) {
        // registerForActivityResult must run before the caller's lifecycle reaches STARTED, so
        // register belongs in creation.
        permissionRequest = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            this::notifyPermissionResult
        )
    }

    fun requestNotificationPermission(resultCallback: ((Boolean) -> Unit)) {
        // Only the latest callback is kept, so a second request made before the first returns
        // replaces it.
        this.resultCallback = resultCallback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionRequest = this.permissionRequest
                ?: throw IllegalStateException("Please register ActivityResultCaller before requesting permission")
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Below Android 13 the permission is treated as granted.
            notifyPermissionResult(true)
        }
    }

    private fun notifyPermissionResult(result: Boolean) {
        resultCallback?.invoke(result)
    }
}
