/*
 * Drives the Bluetooth clicker connection for one soltenor, from the permission and adapter checks
 * through advertising to opening the canvas. onClickerStart, onBluetoothPermissionResult and
 * onBluetoothEnabled all converge on startAdvertise. Its callback passes the written oid and
 * version to startSoltenorWith. That path loads the description online or from offline storage,
 * then compares versions in checkVersionAndStartSoltenor. Every failure goes through handleError,
 * which logs it and may show a dialog; view calls are made on the main thread.
 */
package com.soltenor.android.ble

import android.os.Handler
import android.os.Looper
import com.soltenor.android.ble.BleClickerContract.ErrorType
import com.soltenor.android.ble.BleClickerContract.ErrorType.DEVICE_NOT_COMPATIBLE
import com.soltenor.android.ble.BleClickerContract.ErrorType.DEVICE_NOT_FOUND
import com.soltenor.android.ble.BleClickerContract.ErrorType.OTHER
import com.soltenor.android.ble.BleClickerContract.ErrorType.SOLTENOR_NEWER_ON_PC
import com.soltenor.android.ble.BleClickerContract.ErrorType.SOLTENOR_NEWER_ON_PHONE
import com.soltenor.android.ble.BleClickerContract.ErrorType.SOLTENOR_NOT_FOUND
import com.soltenor.android.ble.clicker.BleClicker
import com.soltenor.android.ble.clicker.BleClickerCallback
import com.soltenor.android.ble.logging.BleClickerLogger
import com.soltenor.android.canvas.LinkDescriptionRequest
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.SoltenorLoader
import com.soltenor.android.viewer.SoltenorLoader.SoltenorLoadedListener
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo

open class BleClickerPresenter(
        private val clicker: BleClicker,
        private val bluetoothCompat: BluetoothCompat,
        private val networkInformation: NetworkInformation,
        private val soltenorStorageModel: SoltenorStateStorage,
        private val soltenorListStorage: SoltenorListStorage,
        private val linkDescriptionRequest: LinkDescriptionRequest,
        private val soltenorLoader: SoltenorLoader,
        private val mainHandler: Handler,
        private val logger: BleClickerLogger
) : BasePresenterImpl<BleClickerContract.View>(), BleClickerContract.Presenter {

    /**
     * Set by onClickerStart, so onRetryClicked must not be called before it, or reading this
     * lateinit property throws.
     */
    private lateinit var soltenorOid: String

    override fun onClickerStart(soltenorOid: String) {
        this.soltenorOid = soltenorOid
        logger.init(soltenorOid)
        // Permissions are checked before the adapter state, so a device with Bluetooth on but
        // permissions missing still gets the permission request first.
        if (!bluetoothCompat.isBluetoothPermissionsGranted()) {
            requestBluetoothPermissions()
        } else if (bluetoothCompat.isBluetoothEnabled()) {
            startAdvertise()
        } else {
            requestBluetooth()
        }
    }

    override fun onBluetoothPermissionResult(permissions: List<String>, result: Map<String, Boolean>) {
        // A permission missing from the result map counts as denied, because null is not true. An
        // empty permissions list passes this check.
        if (permissions.all { result[it] == true }) {
            if (!bluetoothCompat.isBluetoothEnabled()) {
                requestBluetooth()
            } else {
                startAdvertise()
            }
        } else {
            if (isViewBound()) {
                view!!.showPermissionRequiredDialog()
            }
        }
    }

    override fun onBluetoothEnabled() {
        // The permission check is repeated because Bluetooth can be switched on while permissions
        // are still missing.
        if (!bluetoothCompat.isBluetoothPermissionsGranted()) {
            requestBluetoothPermissions()
        } else {
            startAdvertise()
        }
    }

    override fun onBackPressed() {
        onCancel()
    }

    override fun onCancel() {
        // Logging happens only while a view is bound. The adapter state picks the event: Bluetooth
        // on means a cancelled connect, and off is logged as a permission denial.
        if (isViewBound()) {
            if (bluetoothCompat.isBluetoothEnabled()) {
                logger.logClickerConnectCancel()
            } else {
                logger.logBluetoothPermissionDenied()
            }
        }
        // The clicker is told to stop whether or not a view is bound.
        clicker.onBackPressed()
    }

    override fun onRetryClicked() {
        onClickerStart(soltenorOid)
    }

    fun startSoltenorWith(oid: String, xmlVersion: Int) {
        // Network availability is read once here to choose between the remote description and the
        // offline copy.
        if (networkInformation.isAvailable()) {
            fetchXmlAndStartSoltenor(oid, xmlVersion)
        } else {
            startSoltenorFromOfflineStore(oid, xmlVersion)
        }
    }

    private fun startSoltenorFromOfflineStore(oid: String, xmlVersion: Int) {
        // The version stored with the offline copy is used for the check. Null download info or an
        // unsaved soltenor gives SOLTENOR_NOT_FOUND.
        soltenorStorageModel.getSoltenorDownloadInfo(oid) { downloadInfo: SoltenorStorageInfoDo? ->
            if (downloadInfo?.savedOffline == true) {
                soltenorListStorage.getDescription(oid, {
                    // The offline path has no loaded XML, so the stored version is what gets
                    // compared with the clicker's version.
                    checkVersionAndStartSoltenor(it, xmlVersion, downloadInfo.currentVersion)
                }, {
                    handleError(SOLTENOR_NOT_FOUND)
                })
            }
            else {
                handleError(SOLTENOR_NOT_FOUND)
            }
        }
    }

    private fun fetchXmlAndStartSoltenor(oid: String, xmlVersion: Int) {
        // Three nested async steps: fetch the description, resolve the XML path, then load the
        // XML. Any failure reports SOLTENOR_NOT_FOUND.
        linkDescriptionRequest.getDescription(oid, object : LinkDescriptionRequest.Callback {
            override fun onError(code: Int) {
                handleError(SOLTENOR_NOT_FOUND)
            }

            override fun onSuccess(description: SoltenorDescription) {
                soltenorStorageModel.getSoltenorXmlPath(description.oid) { xmlPath ->
                    soltenorLoader.loadSoltenor(xmlPath, description, object : SoltenorLoadedListener {

                        override fun onSuccess(revision: Int) {
                            // The loaded revision, not the description's version, is compared with
                            // xmlVersion below. A description/revision mismatch is only logged.
                            if (description.currentVersion != revision) {
                                logger.logDescriptionXmlRevisionMismatch(description.currentVersion, revision)
                            }

                            checkVersionAndStartSoltenor(description, xmlVersion, revision)
                        }

                        override fun onFailure(e: Throwable) {
                            handleError(SOLTENOR_NOT_FOUND)
                        }
                    })
                }
            }
        })
    }

    private fun startAdvertise() {
        logger.logClickerStart()
        view!!.showConnectingDialog()

        // Each callback ends in either starting the soltenor or handleError.
        clicker.advertise(object : BleClickerCallback {
            override fun onOidCharacteristicWrite(oid: String, currentVersion: Int) {
                startSoltenorWith(oid, currentVersion)
            }

            override fun onStopped(bleReconnectionNumber: Int) {
                // Example: three or more reconnection attempts give DEVICE_NOT_COMPATIBLE, while 0
                // to 2 give DEVICE_NOT_FOUND.
                if (bleReconnectionNumber > 2) {
                    handleError(DEVICE_NOT_COMPATIBLE)
                } else {
                    handleError(DEVICE_NOT_FOUND)
                }
            }

            override fun onFailed() {
                handleError(OTHER)
            }
        })
    }

    private fun requestBluetooth() {
        if (isViewBound()) {
            logger.logBluetoothNotEnabled()
            view!!.requestBluetooth()
        }
    }

    private fun requestBluetoothPermissions() {
        if (isViewBound()) {
            // Only the permissions still missing are requested, as reported by bluetoothCompat.
            view!!.requestBluetoothPermissions(bluetoothCompat.getMissingBluetoothPermissions())
        }
    }

    /**
     * Runs only while a view is bound. A version mismatch is logged without a dialog, and the
     * canvas still starts. With a smaller xmlVersion the error is SOLTENOR_NEWER_ON_PHONE; with a
     * larger one it is SOLTENOR_NEWER_ON_PC.
     */
    private fun checkVersionAndStartSoltenor(description: SoltenorDescription, xmlVersion: Int, currentVersion: Int) {
        if (isViewBound()) {
            if (xmlVersion != currentVersion) {
                val errorType = if (xmlVersion < currentVersion) {
                    SOLTENOR_NEWER_ON_PHONE
                } else {
                    SOLTENOR_NEWER_ON_PC
                }
                handleError(errorType, showDialog = false)
            }
            // Callbacks from storage, network or the clicker may arrive off the main thread, so
            // this view update is routed through runOnMainThread.
            runOnMainThread {
                view!!.showDeviceConnected()
            }
            logger.logClickerConnectSuccess()

            // The canvas opens 3000 ms later. The view is checked again because it may have been
            // unbound during the delay.
            mainHandler.postDelayed({
                if (isViewBound()) {
                    view!!.startCanvasAsClicker(description)
                }
            }, BLE_CONNECTED_ANIMATION_DURATION)
        }
    }

    private fun handleError(errorType: ErrorType, showDialog: Boolean = true) {
        // Every error is logged together with the network availability at that moment, whether or
        // not a dialog follows.
        logger.logClickerConnectError(errorType, networkInformation.isAvailable())
        if (showDialog) {
            showErrorDialog(errorType)
        }
    }

    private fun showErrorDialog(errorType: ErrorType) {
        if (isViewBound()) {
            runOnMainThread {
                view!!.showErrorDialog(errorType)
            }
        }
    }

    private fun runOnMainThread(task: () -> Unit) {
        // Code already on the main looper runs at once. Otherwise the task is posted to
        // mainHandler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post {
                task()
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds, passed to postDelayed before the canvas starts.
         */
        const val BLE_CONNECTED_ANIMATION_DURATION = 3000L
    }
}
