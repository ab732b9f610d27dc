/*
 * Canvas events reach onEvent only while the presenter is registered on the event bus, between
 * onResume and onPause. A type 1 event sets soltenorInitialized and calls startFollow, which asks
 * the view for location permission, then for Bluetooth, and only then calls startScan. startScan
 * begins the scan, finishes the view when the clicker disconnects, and links the clicker path with
 * the navigator in both directions. The initialized flag is the only state kept across recreation,
 * through saveState and restoreState.
 */
package com.soltenor.android.canvas.viewer.clicker;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.ble.follower.ClickerConnectionStatusListener;
import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.bluetooth.Controller.PathPosition;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;

import de.greenrobot.event.EventBus;

import rx.Subscription;

/**
 * Follows a clicker. It starts the BLE scan once the soltenor is initialized and the permissions are
 * in place, and keeps the navigator and the clicker on the same step and action.
 */
public class ClickerFollowViewerPresenter extends BasePresenterImpl<ClickerFollowViewerContract.View> implements ClickerFollowViewerContract.Presenter {

    /**
     * Bundle key for soltenorInitialized; saveState and restoreState must use the same key.
     */
    private static final String STATE_SOLTENOR_INITIALIZED = "STATE_SOLTENOR_INITIALIZED";

    private final EventBus eventBus;
    private final Navigator navigator;
    private final BleFollower bleFollower;
    private final BluetoothCompat bluetoothCompat;

    /**
     * Set by the type 1 canvas event or restored from the Bundle; while it is false, onResume does
     * not start following.
     */
    private boolean soltenorInitialized;
    private final SoltenorDescription soltenorDescription;
    /**
     * Tied to the main looper, so the delayed hide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Navigator.PathChangedListener pathChangedListener;
    /**
     * Last position received from the clicker; it keeps a step change that the clicker itself
     * caused from being sent back to it.
     */
    private PathPosition currentPathPosition;
    private Runnable hideActionsRunnable;
    private Subscription navigatorSubscription;

    public ClickerFollowViewerPresenter(EventBus eventBus, Navigator navigator, BleFollower bleFollower, BluetoothCompat bluetoothCompat, SoltenorDescription soltenorDescription) {
        this.eventBus = eventBus;
        this.navigator = navigator;
        this.bleFollower = bleFollower;
        this.bluetoothCompat = bluetoothCompat;
        this.soltenorDescription = soltenorDescription;
    }

    private void connectPathNavigation() {
        // Drops any earlier subscription and listener first, so repeated startScan calls from
        // onResume and onPermissionGranted leave only one of each active.
        disconnectPathNavigation();
        final Controller controller = bleFollower.getBluetoothController();

        // Clicker to navigator: each position is stored before goToStep, so a pathChanged callback
        // that goToStep triggers finds it already matching.
        navigatorSubscription = controller.getPathSignal()
                .subscribe(new SubscriberWithErrorReporting<PathPosition>() {

                    @Override
                    public void onNext(PathPosition position) {
                        currentPathPosition = position;
                        navigator.goToStep(position.getStepIndex(), position.getActionIndex());
                    }
                });

        pathChangedListener = new Navigator.PathChangedListener() {
            @Override
            public void pathChanged(int stepIndex, int actionIndex, int substep) {
                // Navigator to clicker: a change is sent only when the step or action differs from
                // the last clicker position, and substep is ignored. For example, after the
                // clicker reports step 4, action 0, a navigator change to 4/0 is not sent back,
                // while 4/1 is.
                if (currentPathPosition == null || currentPathPosition.getStepIndex() != stepIndex || currentPathPosition.getActionIndex() != actionIndex) {
                    controller.goToPath(stepIndex, actionIndex);
                }
            }
        };
        navigator.registerPathStepChangedListener(pathChangedListener);
    }

    /**
     * Both references are left in place afterwards; the next connectPathNavigation overwrites
     * them.
     */
    private void disconnectPathNavigation() {
        if (navigatorSubscription != null) {
            navigatorSubscription.unsubscribe();
        }

        if (pathChangedListener != null) {
            navigator.unregisterPathStepChangedListener(pathChangedListener);
        }
    }

    private boolean hasCoarseLocationPermission() {
        // With no bound view, the permission counts as missing, so startFollow falls through to
        // requestCoarseLocationPermission, which also does nothing without a view.
        return isViewBound() && getView().hasCoarseLocationPermission();
    }

    private void hideActionsIfFullScreen() {
        // Only in landscape: NAVIGATION_BUTTONS_HIDDEN is posted five seconds after resume, and
        // onPause removes the runnable if it has not run yet.
        if (isViewBound() && getView().isFullScreen()) {

            hideActionsRunnable = new Runnable() {
                @Override
                public void run() {
                    eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_HIDDEN);
                }
            };
            handler.postDelayed(hideActionsRunnable, 5000);
        }
    }

    private void requestBluetooth() {
        if (isViewBound()) {
            getView().requestBluetoothPermission();
        }
    }

    private void requestCoarseLocationPermission() {
        if (isViewBound()) {
            getView().requestCoarseLocationPermission();
        }
    }

    private void startFollow() {
        // Location is checked before Bluetooth, so at most one system request is raised per call;
        // each grant comes back through onPermissionGranted.
        boolean bluetoothDisabled = !bluetoothCompat.isBluetoothEnabled();

        if (!hasCoarseLocationPermission()) {
            // we have to enable permission first - if it is still not given
            requestCoarseLocationPermission();
        } else if (bluetoothDisabled) {
            // we have to enable the bluetooth too
            requestBluetooth();
        } else {
            // all permissions granted, but we still have to scan
            startScan();
        }
    }

    private void startScan() {
        // The listener is replaced on each call. A connection needs no action here, while a
        // disconnect finishes the view.
        bleFollower.setClickerConnectionStatusListener(new ClickerConnectionStatusListener() {
            @Override
            public void onClickerConnected() {
            }

            @Override
            public void onClickerDisconnected() {
                if (isViewBound()) {
                    getView().finish();
                }
            }
        });
        // The path links are set up right after the scan starts; connectPathNavigation fetches the
        // controller from bleFollower itself.
        bleFollower.startScan(soltenorDescription);
        connectPathNavigation();
    }

    @Override
    public void onBackPressed() {
        // Closes the BLE connection on back; the path subscription itself is dropped in onPause.
        bleFollower.closeConnection();
    }

    public void onEvent(CanvasEvent event) {
        // Type 1 marks the soltenor initialized and starts following. Type 3 toggles action
        // visibility in landscape, and type 2 passes the message to the loading error view. Other
        // types are ignored.
        switch (event.getType()) {
            case 1:
                // The flag is set before startFollow, so a later onResume also retries following,
                // for example after a permission dialog closes.
                soltenorInitialized = true;
                startFollow();

                if (isViewBound()) {
                    getView().stopLoading();
                }
                break;
            case 3:
                if (isViewBound() && getView().isFullScreen()) {
                    eventBus.post(ActionsVisibilityEvent.TOGGLE);
                }
                break;
            case 2:
                if (isViewBound()) {
                    getView().showLoadingError(event.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Unregistering stops onEvent while paused; onResume registers again.
        eventBus.unregister(this);
        disconnectPathNavigation();

        if (hideActionsRunnable != null) {
            handler.removeCallbacks(hideActionsRunnable);
        }
    }

    @Override
    public void onPermissionGranted() {
        // Both checks are repeated because the same callback follows either request. After a
        // location grant with Bluetooth still off, nothing starts here; once the soltenor is
        // initialized, the next onResume runs startFollow, which then asks for Bluetooth.
        if (bluetoothCompat.isBluetoothEnabled() && hasCoarseLocationPermission()) {
            // Bluetooth & coarse location permission granted
            startScan();
        }
    }

    @Override
    public void onResume() {
        eventBus.register(this);

        // Before the soltenor is initialized, following is started by the type 1 event instead.
        if (soltenorInitialized) {
            startFollow();
        }
        hideActionsIfFullScreen();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A missing Bundle leaves the flag at its default of false.
        if (savedInstanceState != null) {
            soltenorInitialized = savedInstanceState.getBoolean(STATE_SOLTENOR_INITIALIZED);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(STATE_SOLTENOR_INITIALIZED, soltenorInitialized);
        }
    }
}
