/*
 * Posts an onboarding notification for one soltenor and lets callers cancel it again. On Android O
 * and above it first makes sure the channel exists, then builds the notification with a tap target
 * and two action buttons. It posts the notification only from the image loader's callback, with
 * the high-res thumbnail as a big picture when one loads and without it otherwise. The
 * notification id comes from the oid's hash, and the same id goes into each launch intent as an
 * extra so the opened screen can pass it to dismissNotification.
 */
package com.soltenor.android.notification.onboarding

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.soltenor.android.R
import com.soltenor.android.canvas.router.LinkRouterActivity
import com.soltenor.android.notification.NotificationUtil
import com.soltenor.android.utility.ImmutablePendingIntent
import com.soltenor.android.viewer.image.ImageLoader
import com.soltenor.android.viewer.login.LoginActivity
import com.soltenor.android.viewer.login.LoginFlow

class OnBoardingNotificationHandler constructor(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val notificationManager: NotificationManager
) {

    /**
     * Channels exist only from Android O, so older versions skip this step. The channel is created
     * only when no channel with this id is registered yet.
     */
    private fun checkAndCreateNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val existingChannel = notificationManager.getNotificationChannel(RECOMMENDATION_NOTIFICATION_CHANNEL_ID)
            if (existingChannel == null) {
                val name = context.getString(R.string.onboarding_notification_channel_name)
                val description = context.getString(R.string.onboarding_notification_channel_description)
                val channel = NotificationUtil.createNotificationChannel(RECOMMENDATION_NOTIFICATION_CHANNEL_ID, name, description)
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * The request code is the same as the open-soltenor intent's, but the target activity differs, so
     * the two PendingIntents stay separate.
     */
    private fun createOpenAppAction(soltenorOid: String): NotificationCompat.Action {
        // The login screen opens with the NORMAL_LOGIN flow. The extras tag the launch as OPEN_APP
        // and carry the notification id so the receiver can tell which button was used.
        val i = LoginActivity.createIntent(context, LoginFlow.NORMAL_LOGIN)
        i.putExtra(EXTRA_OPEN_VIA_ON_BOARDING_NOTIFICATION, Action.OPEN_APP)
        i.putExtra(EXTRA_NOTIFICATION_ID, getNotificationId(soltenorOid))
        // CLEAR_TASK only works together with NEW_TASK, and the pair starts login as the root of a
        // fresh task.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // An icon id of 0 gives the button no icon.
        return NotificationCompat.Action(0, getString(R.string.onboarding_notification_action_goto_app),
            ImmutablePendingIntent.getActivity(context, getNotificationId(soltenorOid), i, PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private fun createOpenSoltenorAction(soltenorOid: String): NotificationCompat.Action {
        // This reuses the content PendingIntent, so the button and a tap on the body open the same
        // screen.
        return NotificationCompat.Action(0, getString(R.string.onboarding_notification_action_open_soltenor), createOpenSoltenorPendingIntent(soltenorOid))
    }

    private fun createOpenSoltenorPendingIntent(soltenorOid: String): PendingIntent {
        // With FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists gets these
        // extras, so a repeat notification for one oid carries fresh values.
        return ImmutablePendingIntent.getActivity(context, getNotificationId(soltenorOid), getOpenIntent(soltenorOid), PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The same oid always gives the same id, so a repeat notification for one soltenor replaces the
     * earlier one. Different oids can hash to the same id and overwrite each other.
     */
    private fun getNotificationId(oid: String) = oid.hashCode()

    private fun getOpenIntent(soltenorOid: String): Intent {
        val i = LinkRouterActivity.createNextSoltenorOpenIntent(context, soltenorOid)
        // The OPEN_SOLTENOR tag sets this launch apart from the OPEN_APP button.
        i.putExtra(EXTRA_OPEN_VIA_ON_BOARDING_NOTIFICATION, Action.OPEN_SOLTENOR)
        i.putExtra(EXTRA_NOTIFICATION_ID, getNotificationId(soltenorOid))
        return i
    }

    private fun getString(@StringRes resourceId: Int): String = context.getString(resourceId)

    /**
     * Pass the value of getNotificationId, which is oid.hashCode(). The same value is carried in
     * EXTRA_NOTIFICATION_ID.
     */
    fun dismissNotification(id: Int) {
        notificationManager.cancel(id)
    }

    /**
     * Nothing is shown until the image loader calls the listener. If the listener is never called,
     * no notification appears.
     */
    fun showOnBoardingNotification(soltenorOid: String, thumbnailUrl: String) {
        // The channel has to exist before notify for the notification to show on O and above.
        checkAndCreateNotificationChannel(context)
        val builder = NotificationCompat.Builder(context, RECOMMENDATION_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.onboarding_notification_title))
            .setContentText(getString(R.string.onboarding_notification_text))
            .setColor(ContextCompat.getColor(context, R.color.soltenor_blue))
            .setAutoCancel(true)
            .setContentIntent(createOpenSoltenorPendingIntent(soltenorOid))
            .addAction(createOpenSoltenorAction(soltenorOid))
            .addAction(createOpenAppAction(soltenorOid))

        // The listener captures this builder and finishes it once the bitmap result arrives.
        imageLoader.load(ImageLoader.Builder()
            .load(ImageLoader.getHighResThumbnailUrl(thumbnailUrl))
            .highPriority(true).listener { notificationBitmap ->
                if (notificationBitmap != null) {
                    builder.setLargeIcon(notificationBitmap)
                    // bigLargeIcon(null) hides the large icon while the notification is expanded,
                    // so the thumbnail is not drawn twice.
                    builder.setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(notificationBitmap)
                        .bigLargeIcon(null))
                    notificationManager.notify(getNotificationId(soltenorOid), builder.build())
                } else {
                    // When the image fails to load, the notification is still posted, with only
                    // text and no picture.
                    notificationManager.notify(getNotificationId(soltenorOid), builder.build())
                }
            }
        )
    }

    enum class Action {
        OPEN_SOLTENOR, OPEN_APP
    }

    companion object {
        const val EXTRA_NOTIFICATION_ID = "extra_notification_id"
        const val EXTRA_OPEN_VIA_ON_BOARDING_NOTIFICATION = "extra_open_via_onboarding_notification"
        /**
         * The same id serves both the existence check and the builder, so both refer to one
         * channel.
         */
        const val RECOMMENDATION_NOTIFICATION_CHANNEL_ID: String = "com.soltenor.android.notification.recommendation"
    }
}
