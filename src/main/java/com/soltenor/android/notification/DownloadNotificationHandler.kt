/*
 * Posts the Android notifications for offline downloads: started, in progress, failed and
 * succeeded, all on one low-importance channel that is created at construction. The start,
 * progress and failure notifications are keyed per soltenor. They carry cancel or retry actions
 * that go to OfflineSaveService, and each is posted only after its thumbnail load finishes or
 * fails. Successes build up in a shared set, so one summary lists every soltenor downloaded since
 * the summary's delete intent last cleared that set. Cancelling a per-soltenor notification is
 * deferred on the main looper.
 */
package com.soltenor.android.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.soltenor.android.R
import com.soltenor.android.canvas.router.LinkRouterActivity
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.offlinesave.OfflineSaveService
import com.soltenor.android.service.offlinesave.SoltenorDownloadParameters
import com.soltenor.android.utility.BroadcastReceiverRegistrar
import com.soltenor.android.utility.ImmutablePendingIntent
import com.soltenor.android.viewer.image.ImageLoader
import com.soltenor.android.viewer.image.TargetAdapter
import com.soltenor.android.viewer.login.LoginActivity
import com.soltenor.android.viewer.login.LoginFlow
import com.squareup.picasso.Picasso
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Progress, failure and start notifications are posted per soltenor, with the oid as tag and its hash
 * as id. Success notifications are gathered into one summary.
 */
class DownloadNotificationHandler(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val notificationManager: NotificationManager
) {
    /**
     * Main-looper handler, used only to delay the cancel in dismissNotification.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Entries are deduplicated by SoltenorDescription's equals and hashCode. Only
     * NotificationCancelledBroadcastReceiver empties the set.
     */
    private val downloadedSoltenorDescriptions: MutableSet<SoltenorDescription> =
        Collections.synchronizedSet(HashSet())

    init {
        // Registers the receiver that the success summary's delete intent targets, so that
        // dismissing the summary resets the accumulated set.
        BroadcastReceiverRegistrar.registerExportedReceiver(
            context, NotificationCancelledBroadcastReceiver(), IntentFilter(ACTION_NOTIFICATION_CANCELLED)
        )
        // The channel has to exist before anything is posted to it on Android O and later.
        createNotificationChannel(context)
    }

    /**
     * Cancels the tag and id pair that showNotification posts under. The cancel runs 300 ms later
     * on the main looper, so a notification posted under the same pair within that window is
     * removed as well.
     */
    fun dismissNotification(soltenorDescription: SoltenorDescription) {
        handler.postDelayed({
            notificationManager.cancel(
                soltenorDescription.oid,
                getNotificationId(soltenorDescription)
            )
        }, 300)
    }

    /**
     * isUpdate only selects the title. The retry action sends the same parameters back to
     * OfflineSaveService.
     */
    fun showDownloadFailedNotification(downloadParameters: SoltenorDownloadParameters, isUpdate: Boolean) {
        val title = context.getString(
            if (isUpdate) R.string.notification_title_update_failed
            else R.string.notification_title_download_failed
        )
        val builder = constructBasicNotification(title, downloadParameters.soltenorDescription.title)
            .setSmallIcon(R.drawable.notification_icon)
            .addAction(createRetryAction(downloadParameters))

        // Posted under the soltenor's tag and id, so it replaces that soltenor's progress
        // notification.
        showNotification(true, downloadParameters.soltenorDescription, builder)
    }

    /**
     * progress is a value out of 100. A numberOfTasks above 1 switches to the plural title, which
     * carries the count.
     */
    fun showDownloadInProgressNotification(
        downloadParameters: SoltenorDownloadParameters,
        numberOfTasks: Int,
        progress: Int
    ) {
        val soltenorDescription = downloadParameters.soltenorDescription
        val title = if (downloadParameters.isUpdating) {
            constructTitle(
                R.string.notification_title_update_in_progress_single,
                R.string.notification_title_update_in_progress_multiple,
                numberOfTasks
            )
        } else {
            constructTitle(
                R.string.notification_title_download_in_progress_single,
                R.string.notification_title_download_in_progress_multiple,
                numberOfTasks
            )
        }
        // Determinate bar, for example 40 out of 100.
        val builder = constructBasicNotification(title, soltenorDescription.title)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(100, progress, false)
            .addAction(createCancelAction(downloadParameters))

        showNotification(true, soltenorDescription, builder)
    }

    fun showDownloadStartedNotification(
        downloadParams: SoltenorDownloadParameters,
        numberOfTasks: Int
    ) {
        val soltenorDescription = downloadParams.soltenorDescription
        val title = if (downloadParams.isUpdating) {
            constructTitle(
                R.string.notification_title_update_started_single,
                R.string.notification_title_update_started_multiple,
                numberOfTasks
            )
        } else {
            constructTitle(
                R.string.notification_title_download_started_single,
                R.string.notification_title_download_started_multiple,
                numberOfTasks
            )
        }
        // Indeterminate bar, because no progress is known yet at start.
        val builder = constructBasicNotification(title, soltenorDescription.title)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(0, 0, true)
            .addAction(createCancelAction(downloadParams))

        // Passes false, so the thumbnail request is not high priority, unlike the progress and
        // failure notifications.
        showNotification(false, soltenorDescription, builder)
    }

    /**
     * Both branches post under DOWNLOAD_SUCCESS_NOTIFICATION_ID with no tag, so each call replaces
     * the previous summary. The single-soltenor version can later become the grouped version. The
     * set always holds at least this soltenor when the title and text are built.
     */
    fun showDownloadSuccessNotification(soltenorDescription: SoltenorDescription) {
        // Added before the text and title are built so that the count includes this soltenor.
        downloadedSoltenorDescriptions.add(soltenorDescription)
        val text = constructDownloadSuccessMessage()
        val title = constructDownloadSuccessTitle()

        // The delete intent clears the accumulated set when the user dismisses the summary, and
        // the summary times out after five minutes.
        val notification = constructBasicNotification(title, text)
            .setSmallIcon(R.drawable.notification_icon)
            .setDeleteIntent(createDeleteAction(soltenorDescription))
            .setTimeoutAfter(TimeUnit.MINUTES.toMillis(5))

        // Removes this soltenor's progress notification, which uses the same tag and id.
        dismissNotification(soltenorDescription)

        // A single success opens that soltenor and shows its thumbnail.
        if (downloadedSoltenorDescriptions.size == 1) {
            notification.setContentIntent(createOpenPendingIntent(soltenorDescription))
            notification.addAction(createOpenAction(soltenorDescription))
            // The tag is null, which is the same slot as the grouped notify below, rather than the
            // oid the per-soltenor notifications use.
            loadImageAndShowNotification(true, soltenorDescription, notification, DOWNLOAD_SUCCESS_NOTIFICATION_ID, null)
        } else {
            val inboxStyle = NotificationCompat.InboxStyle()
            // Example: after A and B succeed, the inbox shows both titles in set order, the text
            // reads "A, B", and the number is 2.
            for (pd in downloadedSoltenorDescriptions) {
                inboxStyle.addLine(pd.title)
            }
            notification.setStyle(inboxStyle)

            inboxStyle.setBigContentTitle(context.getString(R.string.notification_title_download_success))
            // The cast selects the Bitmap overload of setLargeIcon. A group has no single
            // thumbnail.
            notification.setLargeIcon(null as Bitmap?)

            notification.setNumber(downloadedSoltenorDescriptions.size)

            // A grouped success has no single soltenor to open, so it opens the app's login entry
            // instead.
            val intent = LoginActivity.createIntent(context, LoginFlow.NORMAL_LOGIN).apply { action = Intent.ACTION_VIEW }
            // The request code reuses the summary's fixed id, separate from the oid-hash request
            // codes the per-soltenor intents use.
            notification.setContentIntent(
                ImmutablePendingIntent.getActivity(
                    context,
                    DOWNLOAD_SUCCESS_NOTIFICATION_ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            // Posted at once, without waiting for a thumbnail load.
            notificationManager.notify(DOWNLOAD_SUCCESS_NOTIFICATION_ID, notification.build())
        }
    }

    /**
     * Common base for all four kinds. Auto-cancel removes a notification when its content is
     * tapped.
     */
    private fun constructBasicNotification(title: String, text: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(text)
            .setColor(ContextCompat.getColor(context, R.color.soltenor_blue))
            .setAutoCancel(true)
    }

    /**
     * Adds a separator after every title except the last, so A, B and C give "A, B, C" and a
     * single title has no comma.
     */
    private fun constructDownloadSuccessMessage() = buildString {
        val iterator = downloadedSoltenorDescriptions.iterator()
        var i = 0
        while (iterator.hasNext()) {
            append(iterator.next().title)
            if (i != downloadedSoltenorDescriptions.size - 1) {
                append(", ")
            }
            i++
        }
    }

    /**
     * A size above 1 gives the plural title with the count, for example 3. Otherwise the plain
     * title is used.
     */
    private fun constructDownloadSuccessTitle(): String {
        return if (downloadedSoltenorDescriptions.size > 1) {
            context.getString(
                R.string.notification_title_download_success_multiple,
                downloadedSoltenorDescriptions.size
            )
        } else {
            context.getString(R.string.notification_title_download_success)
        }
    }

    /**
     * A numberOfTasks of 0 or 1 both pick the singular string, while 3 formats the plural string
     * with 3.
     */
    private fun constructTitle(stringSingle: Int, stringMultiple: Int, numberOfTasks: Int): String {
        return if (numberOfTasks > 1) {
            context.getString(stringMultiple, numberOfTasks)
        } else {
            context.getString(stringSingle)
        }
    }

    private fun createCancelAction(downloadParameters: SoltenorDownloadParameters): NotificationCompat.Action {
        val cancelIntent = OfflineSaveService.constructCancelIntent(context, downloadParameters)
        // The oid hash as request code separates the soltenors' cancel intents.
        // FLAG_UPDATE_CURRENT refreshes an existing one with the latest parameters.
        val cancelPendingIntent = ImmutablePendingIntent.getService(
            context, getNotificationId(downloadParameters.soltenorDescription),
            cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Action(0, context.getString(R.string.cancel_button), cancelPendingIntent)
    }

    private fun createDeleteAction(soltenorDescription: SoltenorDescription): PendingIntent {
        val deleteIntent = Intent(ACTION_NOTIFICATION_CANCELLED)
        // Flags of 0 reuse an existing matching PendingIntent unchanged, and it already holds this
        // same oid.
        deleteIntent.putExtra(EXTRA_SOLTENOR_OID, soltenorDescription.oid)
        // The oid hash as request code gives each soltenor its own delete intent.
        return ImmutablePendingIntent.getBroadcast(
            context, getNotificationId(soltenorDescription),
            deleteIntent, 0
        )
    }

    private fun createNotificationChannel(context: Context) {
        // Channels only exist from Android O onward, so older versions skip creation entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channelName = context.getString(R.string.notification_download_channel_name)
        val channelDescription = context.getString(R.string.notification_download_channel_description)
        val notificationChannel = NotificationUtil.createNotificationChannel(
            DOWNLOAD_NOTIFICATION_CHANNEL_ID, channelName, channelDescription
        )
        // Low importance shows these notifications without sound.
        notificationChannel.importance = NotificationManager.IMPORTANCE_LOW
        notificationManager.createNotificationChannel(notificationChannel)
    }

    private fun createOpenAction(soltenorDescription: SoltenorDescription): NotificationCompat.Action {
        return NotificationCompat.Action(0, context.getString(R.string.notification_action_open), createOpenPendingIntent(soltenorDescription))
    }

    private fun createOpenPendingIntent(soltenorDescription: SoltenorDescription): PendingIntent {
        // A per-soltenor request code keeps FLAG_UPDATE_CURRENT from overwriting another soltenor's open
        // extras.
        return ImmutablePendingIntent.getActivity(
            context,
            getNotificationId(soltenorDescription),
            getOpenIntent(soltenorDescription),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createRetryAction(downloadParams: SoltenorDownloadParameters): NotificationCompat.Action {
        val intent = OfflineSaveService.createDownloadIntent(context, downloadParams)
        // The request code is the same oid hash the cancel action uses, scoped to this soltenor.
        val pendingIntent = ImmutablePendingIntent.getService(context, getNotificationId(downloadParams.soltenorDescription), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return NotificationCompat.Action(0, context.getString(R.string.retry), pendingIntent)
    }

    /**
     * The same value serves as notification id and request code. A notification's identity is the
     * oid tag plus this id, so two oids with equal hashes still get separate notifications.
     */
    private fun getNotificationId(soltenorDescription: SoltenorDescription): Int {
        return soltenorDescription.oid.hashCode()
    }

    private fun getOpenIntent(soltenorDescription: SoltenorDescription): Intent {
        // Adds the oid, the schema version and an empty open-action marker to the router's open
        // intent.
        val intent = LinkRouterActivity.createNextSoltenorOpenIntent(context, soltenorDescription.oid)
        intent.putExtra(EXTRA_OPEN_ACTION, "")
        intent.putExtra(EXTRA_SOLTENOR_OID, soltenorDescription.oid)
        intent.putExtra(EXTRA_SCHEMA_VERSION, soltenorDescription.schemaVersion)
        return intent
    }

    /**
     * Posts the notification whether or not the thumbnail loads: with the bitmap as large icon on
     * success, and without it on failure. The default tag is the oid, and the success path passes
     * null instead. The builder is built only inside the callback, so the post happens whenever
     * the load completes.
     */
    private fun loadImageAndShowNotification(
        highPriority: Boolean,
        soltenorDescription: SoltenorDescription,
        builder: NotificationCompat.Builder,
        notificationId: Int,
        tag: String? = soltenorDescription.oid
    ) {
        val request = ImageLoader.Builder()
            .load(soltenorDescription)
            .highPriority(highPriority)
            .into(object : TargetAdapter() {
                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    notificationManager.notify(tag, notificationId, builder.build())
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    builder.setLargeIcon(bitmap)
                    notificationManager.notify(tag, notificationId, builder.build())
                }
            })

        imageLoader.load(request)
    }

    private fun showNotification(
        update: Boolean,
        soltenorDescription: SoltenorDescription,
        builder: NotificationCompat.Builder
    ) {
        // The update flag becomes the image request's high-priority flag.
        loadImageAndShowNotification(update, soltenorDescription, builder, getNotificationId(soltenorDescription))
    }

    inner class NotificationCancelledBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any broadcast with this action empties the set, so the next success starts a new
            // summary that counts from one.
            downloadedSoltenorDescriptions.clear()
        }
    }

    companion object {
        private const val ACTION_NOTIFICATION_CANCELLED = "com.soltenor.android.service.offlinesave.NOTIFICATION_CANCELLED"
        /**
         * Fixed id of the success summary, also used as its content intent's request code.
         */
        private const val DOWNLOAD_SUCCESS_NOTIFICATION_ID = 6969
        private const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "com.soltenor.android.service.offlinesave.download_channel"

        const val EXTRA_OPEN_ACTION = "open_action"
        const val EXTRA_SOLTENOR_OID = "soltenor_oid"
        const val EXTRA_SCHEMA_VERSION = "schema_version"
    }
}
