/*
 * Shows the share, clicker and download buttons for one item and lets a presenter drive them: taps
 * go to the presenter, which calls back through the view contract to toggle buttons, show download
 * state or open other screens. Download state appears both on the download button's icon and label
 * and on an outside overlay passed to initialize, tinted from the injected thumbnail colors. Until
 * initialize runs, overlay updates are skipped and present toggles do nothing. Attach and detach
 * are forwarded to the presenter, and detaching also closes the paywall sheet.
 */
package com.soltenor.android.details.action

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.soltenor.android.R
import com.soltenor.android.ble.BleClickerActivity
import com.soltenor.android.data.ThumbnailColorsStore
import com.soltenor.android.details.SoltenorDetailsActivity
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.notification.NotificationPermissionHandler
import com.soltenor.android.search.view.DownloadIconView
import com.soltenor.android.share.link.manage.ShareLinkActivity
import com.soltenor.android.utility.AnimationUtils
import com.soltenor.android.utility.ColorUtils
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress
import com.soltenor.android.viewer.list.view.OverlayProgressView
import com.soltenor.android.viewer.paywall.PaywallView
import com.soltenor.android.viewer.paywall.PaywallViewHelper

import kotlinx.android.synthetic.main.layout_soltenor_actions.view.*

import javax.inject.Inject

class SoltenorActionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        SoltenorActionsContract.View {

    @Inject
    lateinit var thumbnailColorsStore: ThumbnailColorsStore

    @Inject
    lateinit var presenter: SoltenorActionsContract.Presenter

    /**
     * One bottom sheet is built per view and reused for every paywall showing.
     */
    private val dialog: BottomSheetDialog

    private var overlayView: OverlayProgressView? = null

    private var notificationPermissionHandler: NotificationPermissionHandler? = null

    /**
     * Starts as a no-op so setPresentEnabled does nothing before initialize supplies the host's
     * callback.
     */
    private var presentStateChangedCallback: (isVisible: Boolean) -> Unit = {}

    init {
        dialog = BottomSheetDialog(context)

        // Inflating with this view as root attaches the layout here, and binding that root wires
        // the OnClick handlers below to the share, clicker and download buttons.
        ButterKnife.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.layout_soltenor_actions, this)
        )

        // Injection and presenter binding happen only when hosted in SoltenorDetailsActivity. In any
        // other host, presenter stays unset, and the first use of it, even the call on attach,
        // throws.
        if (context is SoltenorDetailsActivity) {
            context.component.inject(this)

            // Passes the injected presenter (the parameter shadows the field) so its later calls,
            // such as setDownloadEnabled, reach this instance.
            bindPresenter(presenter)
        }
    }

    /**
     * Stores the host's overlay and present callback; calling it again replaces both.
     */
    fun initialize(downloadOverlayView: OverlayProgressView, callback: (Boolean) -> Unit) {
        presentStateChangedCallback = callback
        overlayView = downloadOverlayView
    }

    fun setNotificationPermissionHandler(notificationPermissionHandler: NotificationPermissionHandler) {
        this.notificationPermissionHandler = notificationPermissionHandler
    }

    @OnClick(R.id.share)
    fun onShareClicked(v: View) {
        presenter.onShareClicked()
    }

    @OnClick(R.id.clicker)
    fun onClickerClicked(v: View) {
        presenter.onClickerClicked()
    }

    @OnClick(R.id.download)
    fun onDownloadClicked(v: View) {
        presenter.onDownloadClicked(context)
    }

    override fun bindPresenter(presenter: SoltenorActionsContract.Presenter) {
        presenter.bindView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissing here ensures no paywall sheet stays open after the view leaves its window.
        dialog.dismiss()
        presenter.onDetached()
    }

    fun updateState(soltenorData: SoltenorCardDataWithProgress) {
        presenter.updateState(soltenorData)
    }

    override fun setDownloadEnabled(enabled: Boolean) {
        download.isEnabled = enabled
        // isEnabled changes at once so taps stop immediately, while opacity fades to 25% or back
        // to full.
        animateAlphaTo(download, if (enabled) 1.0f else 0.25f)
    }

    /**
     * Unlike the queued state, pending is turned off here so the overlay shows the real progress
     * value.
     */
    override fun setSoltenorDownloadInProgress(oid: String, progress: Int) {
        adjustOverlayColorToThumbnail(overlayView, oid)
        overlayView?.setVisible(true)
        overlayView?.setPending(false)
        overlayView?.setProgress(progress)

        downloadIconView?.setProgress(progress)
        downloadIconView?.setState(DownloadIconView.State.IN_PROGRESS)
        // The doubled percent sign is an escaped literal, so progress 42 gives the label "42%".
        downloadTextView?.text = String.format("%s%%", progress)
        downloadTextView?.setTextColor(ContextCompat.getColor(context, R.color.soltenor_blue))
    }

    /**
     * The overlay is hidden and the icon's progress reset to 0 so a later download starts from an
     * empty ring.
     */
    override fun setSoltenorDownloaded() {
        overlayView?.setVisible(false)
        downloadIconView?.setProgress(0)
        downloadIconView?.setState(DownloadIconView.State.DOWNLOADED)
        downloadTextView?.text = resources.getString(R.string.soltenor_action_downloaded)
        downloadTextView?.setTextColor(ContextCompat.getColor(context, R.color.soltenor_blue))
    }

    override fun setSoltenorNotDownloaded() {
        overlayView?.setVisible(false)
        downloadIconView?.setProgress(0)
        downloadIconView?.setState(DownloadIconView.State.NOT_DOWNLOADED)
        downloadTextView?.text = resources.getString(R.string.soltenor_action_download)
        downloadTextView?.setTextColor(ContextCompat.getColor(context, R.color.gray_1))
    }

    override fun setSoltenorDownloadInQueue(oid: String) {
        adjustOverlayColorToThumbnail(overlayView, oid)
        overlayView?.setVisible(true)
        overlayView?.setPending(true)
        downloadIconView?.setProgress(0)
        downloadIconView?.setState(DownloadIconView.State.IN_PROGRESS)
        // A queued download looks like one at 0% with the overlay marked pending.
        downloadTextView?.text = "0%"
        downloadTextView?.setTextColor(ContextCompat.getColor(context, R.color.soltenor_blue))
    }

    override fun setPresentEnabled(enabled: Boolean) {
        // Present has no button in this view; its state is only relayed to the host's callback.
        presentStateChangedCallback(enabled)
    }

    override fun setShareEnabled(enabled: Boolean) {
        share.isEnabled = enabled
        animateAlphaTo(share, if (enabled) 1.0f else 0.25f)
    }

    override fun setClickerEnabled(enabled: Boolean) {
        clicker.isEnabled = enabled
        animateAlphaTo(clicker, if (enabled) 1.0f else 0.25f)
    }

    override fun showShareLinkScreen(description: SoltenorDescription) {
        context.startActivity(ShareLinkActivity.constructIntent(context, description))
    }

    /**
     * If permission is already held the presenter gets true at once; otherwise the result comes
     * from the handler's callback; with no handler set the presenter gets false.
     */
    override fun requestPermission() {
        notificationPermissionHandler?.let {
            if (it.hasNotificationsPermission(context)) {
                presenter.onPermissionResult(granted = true, context)
            } else {
                it.requestNotificationPermission { granted -> presenter.onPermissionResult(granted, context) }
            }
        } ?: kotlin.run { presenter.onPermissionResult(granted = false, context) }
    }


    override fun showClickerScreen(description: SoltenorDescription) {
        val intent = Intent(context, BleClickerActivity::class.java)
        // Only the item's oid is put on the intent for the clicker screen.
        BleClickerActivity.setupIntent(intent, description.oid)

        context.startActivity(intent)
    }

    override fun showPayWall() {
        val payWallView = PaywallView(context)
        PaywallViewHelper.setupPitchView(payWallView, context)

        // An open sheet is dismissed first, then given the new paywall view and shown again.
        if (dialog.isShowing) {
            dialog.dismiss()
        }

        dialog.setContentView(payWallView)
        dialog.show()
    }

    private fun adjustOverlayColorToThumbnail(overlayView: OverlayProgressView?, oid: String) {
        // With no stored colors for this oid, the overlay keeps whatever colors it had.
        val thumbnailColors = thumbnailColorsStore.get(oid) ?: return

        // Dark thumbnails get a white progress color, light ones a dark gray forced fully opaque,
        // so progress stays readable on either.
        overlayView?.setProgressColor(
            if (thumbnailColors.isDark)
                ContextCompat.getColor(context, R.color.white)
            else
                ColorUtils.setAlpha(ContextCompat.getColor(context, R.color.material_gray_900), 255)
        )

        // The overlay takes the thumbnail's most popular color at alpha 204 (80%) when dark and
        // 230 (about 90%) when light.
        overlayView?.setOverlayColor(
            ColorUtils.setAlpha(thumbnailColors.mostPopularColor, if (thumbnailColors.isDark) 204 else 230)
        )
    }

    private fun animateAlphaTo(view: View, alpha: Float) {
        // The fade starts from the view's current alpha, so a toggle during a running fade
        // continues from where it is.
        view.animate()
                .alpha(alpha)
                .setDuration(AnimationUtils.getShortDuration(context).toLong())
                .start()
    }
}
