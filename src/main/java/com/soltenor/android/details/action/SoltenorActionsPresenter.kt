/*
 * Drives the soltenor action buttons from the latest SoltenorCardDataWithProgress passed to
 * updateState, together with the user's license and network availability. Each state change, from
 * updateState or from a network callback, goes through refresh, which sets button enablement and
 * then the download status on the bound view. The presenter is registered as a NetworkInformation
 * listener between onAttached and onDetached. Until card data is set, share and download clicks do
 * nothing and refresh leaves the view untouched.
 */
package com.soltenor.android.details.action

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.soltenor.android.ble.BluetoothCompat
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.service.NetworkListener
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.utility.features.Features
import com.soltenor.android.utility.features.LicenseSwitch
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress
import com.soltenor.android.viewer.session.UserData

class SoltenorActionsPresenter(private val userData: UserData,
                            private val bluetoothCompat: BluetoothCompat,
                            private val soltenorDownloadPresenter: SoltenorDownloadPresenter,
                            private val networkInformation: NetworkInformation) : BasePresenterImpl<SoltenorActionsContract.View>(), SoltenorActionsContract.Presenter, NetworkListener {

    private var soltenorData: SoltenorCardDataWithProgress? = null

    override fun bindView(view: SoltenorActionsContract.View) {
        super.bindView(view)
        // Clicker availability depends only on BLE advertising support and is set once here, and
        // refresh never changes it.
        view.setClickerEnabled(bluetoothCompat.isBleAdvertiseSupported)
    }


    @VisibleForTesting
    fun refresh() {
        // Reads the current availability, unlike the network callbacks, which pass a fixed value.
        refresh(networkInformation.isAvailable)
    }

    override fun onShareClicked() {
        soltenorData?.let { view?.showShareLinkScreen(it.soltenorDescription) }
    }

    override fun onClickerClicked() {
        // Without the BLE clicker license, the paywall is shown and logged even when no card data
        // is set.
        if (LicenseSwitch.hasBleClickerLicense(userData.license)) {
            soltenorData?.let {
                view?.showClickerScreen(it.soltenorDescription)
            }
        } else {
            view?.showPayWall()
            UserLogging.logToPaywallTable(AppObject.UPGRADE_POPUP,Trigger.MACHINE, Action.DISPLAY, Features.Pitch.BLE_CLICKER)
        }
    }

    override fun onDownloadClicked(context: Context) {
        soltenorData?.let {
            if (LicenseSwitch.hasOfflineSaveLicense(it.soltenorDescription, userData.license)) {
                // A soltenor that is already queued, downloading or saved offline skips the
                // permission request and goes straight to the download presenter. Otherwise the
                // view asks for permission, and onPermissionResult continues the download.
                if (it.inQueue || it.inProgress || it.offlineState.isOffline) {
                    startDownloadAction(context)
                } else {
                    view?.requestPermission()
                }
            } else {
                view?.showPayWall()
                UserLogging.logToPaywallTable(AppObject.UPGRADE_POPUP, Trigger.MACHINE, Action.DISPLAY, Features.Pitch.OFFLINE_SAVE)
            }

        }

    }

    private fun startDownloadAction(context: Context) {
        soltenorData?.let {
            soltenorDownloadPresenter.onDownloadClicked(context, it.soltenorDescription)
        }
    }


    override fun updateState(soltenorCardDataWithProgress: SoltenorCardDataWithProgress?) {
        // Storing null means later refreshes skip the view, so the buttons keep whatever state
        // they last showed.
        soltenorData = soltenorCardDataWithProgress
        refresh()
    }

    override fun onAttached() {
        networkInformation.addListener(this)
    }

    override fun onDetached() {
        networkInformation.removeListener(this)
    }

    override fun onPermissionResult(granted: Boolean, context: Context) {
        startDownloadAction(context)
    }

    override fun onNetworkConnected() {
        refresh(true)
    }

    override fun onNetworkDisconnect() {
        refresh(false)
    }

    private fun refresh(isNetWorkAvailable: Boolean) {
        soltenorData?.let {
            updateButtonsEnabledStatus(isNetWorkAvailable, it)
            updateDownloadStatus(it)
        }
    }

    /**
     * When online, share and download are on, and present is off while the soltenor is queued or
     * downloading. When offline, share is off, and download and present follow the saved state.
     */
    private fun updateButtonsEnabledStatus(isNetWorkAvailable: Boolean, it: SoltenorCardDataWithProgress) {
        view?.setShareEnabled(isNetWorkAvailable)
        if (isNetWorkAvailable) {
            view?.setDownloadEnabled(true)
            val inDownloadQueue = it.inProgress || it.inQueue
            view?.setPresentEnabled(!inDownloadQueue)
        } else {
            val isDownloaded = it.offlineState.isOffline
            view?.setDownloadEnabled(isDownloaded)
            view?.setPresentEnabled(isDownloaded)
        }
    }


    /**
     * Status follows a fixed priority: in progress, then saved offline, then queued, then not
     * downloaded. For example, a card that is both inProgress and offline shows progress, and one
     * that is queued but already offline shows as downloaded.
     */
    private fun updateDownloadStatus(it: SoltenorCardDataWithProgress) {
        if (it.inProgress) {
            view?.setSoltenorDownloadInProgress(it.soltenorDescription.oid, it.progress)
        } else {
            if (it.offlineState.isOffline) {
                view?.setSoltenorDownloaded()
            } else {
                if (it.inQueue) {
                    view?.setSoltenorDownloadInQueue(it.soltenorDescription.oid)
                } else {
                    view?.setSoltenorNotDownloaded()
                }
            }
        }
    }
}
