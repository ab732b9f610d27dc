/*
 * Defines the two sides of the BLE clicker screen. The View shows Bluetooth prompts, connection
 * states and error dialogs, and finally opens the canvas. The Presenter receives lifecycle events,
 * system results and the user's choices.
 */
package com.soltenor.android.ble

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription

interface BleClickerContract {

    /**
     * Each value maps to a dialog title and message in BleClickerActivity.showErrorDialog.
     */
    enum class ErrorType {
        DEVICE_NOT_COMPATIBLE,
        DEVICE_NOT_FOUND,
        SOLTENOR_NOT_FOUND,
        SOLTENOR_NEWER_ON_PHONE,
        SOLTENOR_NEWER_ON_PC,
        OTHER
    }

    interface View : BaseView<Presenter> {

        fun requestBluetooth()

        fun requestBluetoothPermissions(permissions: List<String>)

        fun showConnectingDialog()

        fun showDeviceConnected()

        fun showErrorDialog(errorType: ErrorType)

        fun showPermissionRequiredDialog()

        fun startCanvasAsClicker(soltenorDescription: SoltenorDescription)
    }

    interface Presenter : BasePresenter<BleClickerContract.View> {

        fun onBackPressed()

        fun onBluetoothEnabled()

        /**
         * permissions is the list the view asked for; result maps each permission name to whether
         * it was granted.
         */
        fun onBluetoothPermissionResult(permissions: List<String>, result: Map<String, Boolean>)

        fun onCancel()

        /**
         * soltenorOid is empty when the launching intent carried no oid.
         */
        fun onClickerStart(soltenorOid: String)

        fun onRetryClicked()
    }
}
