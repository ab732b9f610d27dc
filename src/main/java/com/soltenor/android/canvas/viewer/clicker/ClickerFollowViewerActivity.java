/*
 * Hosts the viewer that follows a clicker. onCreate injects dependencies, builds a
 * ClickerFollowViewerPresenter and binds itself as its view. On a fresh start it then adds the
 * canvas and loading fragments; on recreation it hands the saved Bundle to the presenter instead.
 * Pause, resume, save state and back are forwarded to the presenter, which calls back into the
 * View methods here to check location permission and orientation, update the loading fragment, and
 * ask for location permission or for Bluetooth to be enabled. The answers arrive in
 * onActivityResult and onRequestPermissionsResult and are passed on as onPermissionGranted.
 */
package com.soltenor.android.canvas.viewer.clicker;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltenor.android.R;
import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.follower.BleFollower;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.fullscreen.FullScreenActionButtonContract;
import com.soltenor.android.canvas.fullscreen.FullScreenFABPresenter;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;

import javax.inject.Inject;

/**
 * Screen that shows a soltenor while following a clicker over Bluetooth. The presenter drives loading
 * and the connection; this activity answers its permission and state queries and forwards
 * lifecycle calls.
 */
public class ClickerFollowViewerActivity extends BaseSoltenorViewerActivity implements ClickerFollowViewerContract.View {
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult to
     * pick out the location result.
     */
    private static final int PERMISSIONS_REQUEST_COARSE_LOCATION = 14;
    /**
     * These three fields are filled during getComponent().inject(this) and are passed straight
     * into the presenter, so they are null before that call.
     */
    @Inject
    Navigator navigator;
    @Inject
    BleFollower bleFollower;
    @Inject
    BluetoothCompat bluetoothCompat;

    /**
     * Set in onCreate through bindPresenter and used by every lifecycle override below; it stays
     * null when onCreate returns early for missing call parameters.
     */
    private ClickerFollowViewerContract.Presenter viewerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no call parameters, onCreate stops after the superclass setup: nothing is injected,
        // no presenter is bound and no fragments are added.
        if (getCanvasCallParameters() == null) {
            return;
        }
        // Injection has to come before the presenter is built, because navigator, bleFollower and
        // bluetoothCompat are only set here.
        getComponent().inject(this);
        CanvasCallParameters canvasCallParameters = getCanvasCallParameters();

        if (!isOrientationChangeRequested()) {
            initViewerWith(canvasCallParameters.getSoltenorDescription());
        }

        // The presenter is bound before the fragments are added or state is restored, so
        // restoreState below already has a presenter to receive it.
        bindPresenter(new ClickerFollowViewerPresenter(getEventBus(), navigator, bleFollower, bluetoothCompat, canvasCallParameters.getSoltenorDescription()));

        // A null Bundle means a fresh start, so both fragments are added. On recreation the
        // fragment manager brings back the existing fragments, and only the presenter's
        // initialized flag is restored.
        if (savedInstanceState == null) {
            createCanvas();

            showLoading();
        } else {
            viewerPresenter.restoreState(savedInstanceState);
        }

        // The fullscreen action button gets its own presenter, which shares the activity's event
        // bus.
        FullScreenActionButtonContract.View view = (FullScreenActionButtonContract.View) findViewById(R.id.fullscreen_fab);
        view.bindPresenter(new FullScreenFABPresenter(this, getEventBus()));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_soltenor_viewer;
    }

    @Override
    public void bindPresenter(ClickerFollowViewerContract.Presenter presenter) {
        viewerPresenter = presenter;
        viewerPresenter.bindView(this);
    }

    /**
     * Adds a canvas only when no fragment with CanvasFragment.TAG is attached, so a repeat call
     * does not stack a second canvas.
     */
    private void createCanvas() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment canvas = fragmentManager.findFragmentByTag(CanvasFragment.TAG);
        if (canvas == null) {
            canvas = CanvasFragment.newInstance(getCanvasCallParameters());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.canvas_fragment_holder, canvas, CanvasFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected boolean onBackNavigation() {
        // Lets the presenter close the clicker connection before the screen goes away.
        viewerPresenter.onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        // onBackNavigation runs before the superclass handling, so the presenter sees the back
        // press first.
        onBackNavigation();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter unregisters from the event bus, drops the path links and cancels a pending
        // hide of the action buttons.
        viewerPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter registers for canvas events again and, once the soltenor is initialized,
        // restarts following.
        viewerPresenter.onResume();
    }

    private void showLoading() {
        Fragment loadingFragment = CanvasLoadingFragment.newInstance(
                getCanvasCallParameters().getLaunchParameters().isForceReloadSoltenor(),
                getCanvasCallParameters().getSoltenorDescription(),
                getCanvasCallParameters().getImageParameters()
        );
        // replace swaps out any loading fragment already in the container rather than adding a
        // second one; the tag is how showLoadingError and stopLoading find it later.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.canvas_loading_container, loadingFragment, CanvasLoadingFragment.TAG)
                .commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the presenter's initialized flag into the same Bundle that onCreate later passes
        // to restoreState.
        viewerPresenter.saveState(outState);
    }

    @Override
    public boolean hasCoarseLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isFullScreen() {
        // Landscape counts as full screen; the presenter uses this to decide whether to auto-hide
        // or toggle the action buttons.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void showLoadingError(String errorMessage) {
        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
        // If the loading fragment is missing or not attached, the error message is dropped.
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.displayLoadingErrorNotification(errorMessage);
        }
    }

    @Override
    public void stopLoading() {
        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
        // Same lookup as showLoadingError; with no attached loading fragment, the call does
        // nothing.
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.removeLoadingDialog();
        }
    }

    @Override
    public void requestBluetoothPermission() {
        // Opens the system request to switch Bluetooth on; the literal 13 is matched again in
        // onActivityResult.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 13);
    }

    @Override
    public void requestCoarseLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST_COARSE_LOCATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted enable request reaches the presenter; a refusal is not reported to it.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            viewerPresenter.onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an interrupted request, which returns empty arrays. Only the
        // first result is read because a single permission is requested.
        if (requestCode == PERMISSIONS_REQUEST_COARSE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewerPresenter.onPermissionGranted();
        }
    }
}
