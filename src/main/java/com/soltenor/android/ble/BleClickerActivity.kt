/*
 * Hosts the BLE clicker screen as the View half of BleClickerContract. In onCreate it gets its
 * presenter by injection, binds itself to it, and registers the permission launcher. From then on
 * it forwards lifecycle events, system results and dialog buttons to the presenter. onStart starts
 * the clicker once, using the oid read from the launching intent. The presenter then drives the
 * screen through Bluetooth and permission requests, the connecting and connected views, and the
 * error dialogs. A successful run launches the canvas and finishes this activity.
 */
package com.soltenor.android.ble

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.soltenor.android.R
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.utility.AnimationUtils
import com.soltenor.android.viewer.utils.ViewHelper

import javax.inject.Inject

class BleClickerActivity : AppCompatActivity(), BleClickerContract.View {

    /**
     * Guards onStart so that coming back from the Bluetooth or permission screens, which calls
     * onStart again, does not restart the clicker; it resets only when the activity instance is
     * recreated.
     */
    private var isClickerStarted = false
    private var permissionRequestLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Kept so the permission callback can hand the presenter the list it asked for together with
     * the result map.
     */
    private var requestedPermissions: List<String> = emptyList()

    @Inject
    lateinit var presenter: BleClickerContract.Presenter

    companion object {
        private const val ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID"

        /**
         * Returns the same intent it was given, so the call can be chained before starting the
         * activity.
         */
        fun setupIntent(intent: Intent, oid: String): Intent {
            intent.putExtra(ARG_SOLTENOR_OID, oid)
            return intent
        }

        /**
         * Request code passed to startActivityForResult in requestBluetooth and matched in
         * onActivityResult.
         */
        const val REQUEST_ENABLE_BLUETOOTH = 13
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are passed over; if the enable prompt is refused or cancelled, the
        // presenter is told and the screen closes.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if(resultCode == RESULT_OK) {
                presenter.onBluetoothEnabled()
            } else {
                presenter.onCancel()
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // The presenter hears about the back press before super finishes the activity.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble_clicker)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ViewHelper.setupActionbarWithIcon(this, toolbar, getString(R.string.ble_title), R.drawable.ic_close)
        window.statusBarColor = ContextCompat.getColor(this, R.color.soltenor_next_dark)
        (application as ViewerApplication).component.inject(this)
        // bindView must come after inject, because presenter is a lateinit field that stays unset
        // until inject fills it.
        presenter.bindView(this)
        // Registered here, before STARTED, as registerForActivityResult requires.
        permissionRequestLauncher =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                    presenter.onBluetoothPermissionResult(requestedPermissions, it)
                }
    }

    override fun onStart() {
        super.onStart()

        if(!isClickerStarted) {
            isClickerStarted = true
            presenter.onClickerStart(loadSoltenorOidArgument())
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves exactly like back, including the presenter call.
        onBackPressed()
        return true
    }

    override fun requestBluetooth() {
        BleClickerDialogFactory.createBleExplainerDialog(this,
                R.string.ble_permission_explainer_dialog_title,
                R.string.ble_permission_explainer_dialog_text, { onBackPressed() }, {
            // Only the OK button asks the system to enable Bluetooth, and the answer arrives in
            // onActivityResult; Cancel behaves like back.
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, REQUEST_ENABLE_BLUETOOTH)
        }).show()
    }

    override fun requestBluetoothPermissions(permissions: List<String>) {
        requestedPermissions = permissions
        // Nothing is launched if the launcher has not been registered yet.
        permissionRequestLauncher?.launch(permissions.toTypedArray())
    }

    override fun showConnectingDialog() {
        // The !! fails at once if the layout lacks either screen view.
        findViewById<View>(R.id.clicker_connected_screen)!!.visibility = View.GONE
        findViewById<View>(R.id.clicker_connecting_screen)!!.visibility = View.VISIBLE
    }

    override fun showDeviceConnected() {
        findViewById<View>(R.id.clicker_connecting_screen)!!.visibility = View.GONE
        AnimationUtils.fadeInViews(this, findViewById<View>(R.id.clicker_connected_screen))
    }

    override fun showErrorDialog(errorType: BleClickerContract.ErrorType) {
        when (errorType) {
            // Only the incompatible-device case uses a fact dialog with no retry; every other type
            // gets an error dialog whose Try again restarts the clicker.
            BleClickerContract.ErrorType.DEVICE_NOT_COMPATIBLE -> {
                showFactDialog(R.string.ble_not_found_dialog_title,
                        R.string.ble_device_not_compatible_message)
            }
            BleClickerContract.ErrorType.DEVICE_NOT_FOUND -> {
                showErrorDialog(R.string.ble_not_found_dialog_title,
                        R.string.ble_device_not_found_message)
            }
            BleClickerContract.ErrorType.SOLTENOR_NOT_FOUND -> {
                showErrorDialog(R.string.ble_soltenor_not_available_title,
                        R.string.ble_soltenor_not_available_message)
            }
            BleClickerContract.ErrorType.SOLTENOR_NEWER_ON_PC -> {
                showErrorDialog(R.string.ble_soltenor_version_not_matching_title,
                        R.string.ble_soltenor_version_not_matching_upgrade_message)
            }
            BleClickerContract.ErrorType.SOLTENOR_NEWER_ON_PHONE -> {
                showErrorDialog(R.string.ble_soltenor_version_not_matching_title,
                        R.string.ble_soltenor_version_not_matching_upgrade_message)
            }
            BleClickerContract.ErrorType.OTHER -> {
                showErrorDialog(R.string.ble_not_found_dialog_title,
                        R.string.generic_error_message_with_retry)
            }

        }
    }

    override fun showPermissionRequiredDialog() {
        // Dialogs are skipped while the activity is finishing, so none is shown on a closing
        // window.
        if(!isFinishing) {
            BleClickerDialogFactory.createBleFactDialog(this,
                    R.string.ble_missing_permission_dialog_title,
                    R.string.ble_missing_permission_dialog_text) {
                onBackPressed()
            }.show()
        }
    }

    override fun startCanvasAsClicker(soltenorDescription: SoltenorDescription) {
        CanvasLauncher(this, soltenorDescription, LaunchParameters.Source.FROM_BLE_CLICKER).launch()
        // Finishing here keeps the clicker screen out of the back stack behind the canvas.
        finish()
    }

    override fun bindPresenter(presenter: BleClickerContract.Presenter) {
        // Replaces the presenter that injection set in onCreate.
        this.presenter = presenter
    }

    private fun loadSoltenorOidArgument() : String {
        // Missing extras and a missing key both yield an empty oid, the case the presenter
        // contract describes.
        val extras = intent.extras ?: return ""
        // Setting the class loader before reading lets the Bundle unparcel with this app's
        // classes.
        extras.classLoader = BleClickerActivity::class.java.classLoader
        return extras.getString(ARG_SOLTENOR_OID) ?: ""
    }

    private fun showErrorDialog(title: Int, details: Int) {
        if(!isFinishing) {
            BleClickerDialogFactory.createBleErrorDialog(this,
                    title,
                    details,
                    { onBackPressed() }, {
                // Try again restarts the clicker directly, and the flag keeps a later onStart from
                // starting it a second time.
                isClickerStarted = true
                presenter.onClickerStart(loadSoltenorOidArgument())
            }).show()
        }
    }

    private fun showFactDialog(title: Int, details: Int) {
        if(!isFinishing) {
            BleClickerDialogFactory.createBleFactDialog(this,
                    title,
                    details) {
                // Both buttons of a fact dialog end by leaving the screen the way back does.
                onBackPressed()
            }.show()
        }
    }
}
