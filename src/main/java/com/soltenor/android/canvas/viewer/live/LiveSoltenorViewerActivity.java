/*
 * Hosts the live viewer screen. onCreate reads the room name from the intent extras and gets a
 * room-scoped component that injects the presenter. It then binds the views, wires the join and
 * retry clicks to the presenter, and binds the presenter. The presenter then drives the screen
 * through the View contract: each show*Screen method hides the reconnecting view and shows the
 * join overlay in one state, while showSoltenor installs a canvas fragment for the received
 * description. Notifications are indefinite snackbars keyed by tag. Lifecycle and back-press
 * callbacks are forwarded to the presenter.
 */
package com.soltenor.android.canvas.viewer.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.ChromeCast;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.fullscreen.FullScreenActionButtonContract;
import com.soltenor.android.canvas.fullscreen.FullScreenFABPresenter;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.live.view.LiveJoinView;
import com.soltenor.android.di.component.LiveActivityComponent;
import com.soltenor.android.di.component.NextViewerComponent;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.viewer.login.view.CurveView;
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager;

import javax.inject.Inject;

/**
 * Activity for viewing a live presentation. A join overlay covers the canvas until the presenter
 * calls showSoltenor.
 */
public class LiveSoltenorViewerActivity extends BaseSoltenorViewerActivity implements LiveSoltenorViewerContract.View {

    /**
     * Each tag marks one kind of notification, so show and hide can check whether that particular
     * snackbar is already on screen.
     */
    private static final String NO_INTERNET_NOTIFICATION_TAG = "no_internet_notification";
    private static final String RECONNECTION_NOTIFICATION_TAG = "reconnection_notification";
    private static final String PRESENTER_DYING_NOTIFICATION_TAG = "presenter_dying_notification";

    /**
     * Intent extra key written by createIntent and read back by loadRoomName.
     */
    public static final String ROOM_NAME = "ROOM_NAME";

    /**
     * Cached on first use; all later calls get this instance, whatever room name they pass.
     */
    private LiveActivityComponent activityComponent;

    @Inject
    LiveSoltenorViewerContract.Presenter presenter;

    @BindView(R.id.content_container)
    View contentContainer;

    @BindView(R.id.live_join_view)
    LiveJoinView liveJoinView;

    @BindView(R.id.curve_view)
    CurveView curveView;

    @BindView(R.id.reconnecting_view)
    View reconnectingView;

    public static Intent createIntent(String roomName) {
        // No soltenor description is known yet. showSoltenor later builds new parameters that carry the
        // description and keep this source.
        CanvasCallParameters parameters = new CanvasCallParameters(null, LaunchParameters.Source.FROM_LIVE_LINK);

        Intent intent = new Intent();
        intent.putExtra(ROOM_NAME, roomName);
        // The literal key must match the key used wherever the call parameters are read back from
        // the intent.
        intent.putExtra("SOLTENOR_CALL_PARAMETERS", parameters);

        return intent;
    }

    @Override
    public void destroyCanvas() {
        Fragment canvasFragment = getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG);
        // Does nothing when no canvas fragment is attached or the activity is finishing.
        // commitNowAllowingStateLoss removes the fragment synchronously, even after state has been
        // saved.
        if (canvasFragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .remove(canvasFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public NextViewerComponent getComponent() {
        return getLiveComponent(loadRoomName());
    }

    public LiveActivityComponent getLiveComponent(String roomName) {
        // The first call fixes the room for this activity instance; a later call with a different
        // room name still returns the first component.
        if (activityComponent == null) {
            activityComponent = ((ViewerApplication) getApplication()).getLiveActivityComponent(roomName);
        }
        return activityComponent;
    }

    @Override
    public void hideLiveJoinOverlay() {
        liveJoinView.setVisibility(View.GONE);
    }

    @Override
    public void hideNoInternetNotification() {
        hideSnackBar(NO_INTERNET_NOTIFICATION_TAG);
    }

    @Override
    public void hidePresenterDying() {
        hideSnackBar(PRESENTER_DYING_NOTIFICATION_TAG);
    }

    @Override
    public void hideReconnecting() {
        AnimationUtils.fastFadeOutViews(this, reconnectingView);
        hideSnackBar(RECONNECTION_NOTIFICATION_TAG);
    }

    @Override
    protected void initViewerWith(SoltenorDescription soltenorDescription) {
        ChromeCast.getInstance().setSoltenorDescription(this, soltenorDescription);
    }

    @Override
    public boolean isCanvasVisible() {
        // The canvas counts as visible only when its view exists, is VISIBLE and the join overlay
        // is not VISIBLE on top of it.
        return findViewById(R.id.fragment_canvas_view) != null &&
                findViewById(R.id.fragment_canvas_view).getVisibility() == View.VISIBLE &&
                liveJoinView.getVisibility() != View.VISIBLE;
    }

    @Override
    public boolean isFullScreen() {
        // Fullscreen is inferred purely from landscape orientation; no window flags are checked.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected boolean onBackNavigation() {
        return presenter.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true when it has handled the back press itself; only on false does
        // the default handling, normally finishing, run.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without call parameters, setup stops here: nothing is injected, bound or wired.
        if (getCanvasCallParameters() == null) {
            return;
        }
        String roomName = loadRoomName();
        // Injection must come before bindPresenter, which binds the injected presenter.
        // ButterKnife must bind before setupLiveJoinView, which uses liveJoinView.
        getLiveComponent(roomName).inject(this);
        ButterKnife.bind(this);

        setupLiveJoinView(roomName);

        bindPresenter(presenter);

        ((FullScreenActionButtonContract.View) findViewById(R.id.fullscreen_fab)).bindPresenter(new FullScreenFABPresenter(this, getEventBus()));
    }

    @Override
    public void onEvent(ActionsVisibilityEvent event) {
        // Only TOGGLE is handled, and only in fullscreen, where it flips the top bar between shown
        // and hidden.
        switch (event) {
            case TOGGLE: {
                if (isFullScreen()) {
                    if (isTopBarShown()) {
                        hideTopBar();
                    } else {
                        showTopBar();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showAccessCodeLoadingScreen() {
        // Every show*Screen method follows this order: hide the reconnecting view, reveal the join
        // overlay, then switch the overlay to its state.
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showAccessCodeLoadingScreen();
    }

    @Override
    public void showAccessCodeRequiredScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showAccessCodeRequiredScreen();
    }

    @Override
    public void showErrorScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showErrorScreen();
    }

    @Override
    public void showIncorrectAccessCodeScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showIncorrectAccessCodeScreen();
    }

    @Override
    public void showNoInternetNotification() {
        showSnackBar(R.string.no_connection, NO_INTERNET_NOTIFICATION_TAG);
    }

    @Override
    public void showNoInternetScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showNoInternetScreen();
    }

    @Override
    public void showNotPresentingScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showNotPresentingScreen();
    }

    @Override
    public void showPresenterDying() {
        showSnackBar(R.string.presenter_lost_connection, PRESENTER_DYING_NOTIFICATION_TAG);
    }

    @Override
    public void showSoltenor(SoltenorDescription soltenorDescription) {
        // Skipped while finishing. The new parameters carry the description together with the
        // launch source from the original intent, for example FROM_LIVE_LINK. The replace call
        // swaps out any canvas fragment already present under the same tag.
        if (!isFinishing()) {
            initViewerWith(soltenorDescription);
            SoltenorSnackbarManager.dismiss();

            Fragment canvasFragment = CanvasFragment.newInstance(new CanvasCallParameters(soltenorDescription, getCanvasCallParameters().getLaunchParameters().getSource()));
            getSupportFragmentManager().beginTransaction().replace(R.id.canvas_fragment_holder, canvasFragment, CanvasFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void showReconnecting() {
        // The reconnecting view fades in together with its snackbar; hideReconnecting undoes both.
        AnimationUtils.fastFadeInViews(LiveSoltenorViewerActivity.this, reconnectingView);
        showSnackBar(R.string.reconnecting, RECONNECTION_NOTIFICATION_TAG);
    }

    @Override
    public void showWaitingLoadingScreen() {
        reconnectingView.setVisibility(View.GONE);
        liveJoinView.setVisibility(View.VISIBLE);
        liveJoinView.showWaitingLoadingScreen();
    }

    private String loadRoomName() {
        // Returns null both when the intent has no extras and when the extras lack ROOM_NAME.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            return getIntent().getExtras().getString(ROOM_NAME);
        } else {
            return null;
        }
    }

    private void setupLiveJoinView(String roomName) {
        liveJoinView.setRoomName(roomName);
        liveJoinView.setOnJoinClickedListener(new LiveJoinView.OnJoinClickedListener() {
            @Override
            public void onJoinClicked(String roomName) {
                // Whatever the join view reports is passed on as the argument of the presenter's
                // onJoinClicked.
                LiveSoltenorViewerActivity.this.presenter.onJoinClicked(roomName);
            }
        });
        liveJoinView.setOnRetryClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSoltenorViewerActivity.this.presenter.onRetryClicked();
            }
        });
    }

    private void hideSnackBar(String tag) {
        // Dismisses only when the snackbar with this tag is the visible one, so hiding one kind
        // leaves a different notification on screen.
        if (SoltenorSnackbarManager.isSnackbarVisible(tag)) {
            SoltenorSnackbarManager.dismiss();
        }
    }

    private void showSnackBar(@StringRes int stringId, String tag) {
        // Skipped when a snackbar with the same tag is already visible, so repeated calls do not
        // stack duplicates.
        if (!SoltenorSnackbarManager.isSnackbarVisible(tag)) {
            // -2: shown until dismissed
            SoltenorSnackbarManager.show(SoltenorSnackbarManager.getInfoSnackbar(contentContainer)
                    .text(stringId)
                    .duration(-2)
                    .tag(tag)
            );
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_soltenor_viewer;
    }

    @Override
    public void bindPresenter(LiveSoltenorViewerContract.Presenter presenter) {
        // Replaces the injected field before bindView, so the presenter passed in here is the one
        // later lifecycle calls reach.
        this.presenter = presenter;
        presenter.bindView(this);
    }

}
