/*
 * Drives the visibility and enabled state of the navigation controls (seekbar, arrows, navigation
 * bar) from two sources: callbacks from a Navigator it registers with on construction, and
 * EventBus events it receives only between onResume and onPause. Controls are shown when the
 * navigator becomes ready or on resume, and they are hidden after a delay through a main-thread
 * Handler, on arrow clicks, or by toggle events; isVisibilityLocked freezes both showControls and
 * hideControls. Every view call is guarded by isViewBound, so navigator callbacks that arrive
 * without a bound view only update state or post events. Seekbar drags become navigator jumps, and
 * path changes are mirrored back onto the seekbar position.
 */
package com.soltenor.android.canvas.navigation;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import com.soltenor.android.canvas.chromecast.ChromeCastEvent;
import com.soltenor.android.canvas.event.ActionsVisibilityEvent;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.event.NavigationEvent;
import com.soltenor.android.canvas.event.RestartSoltenor;
import com.soltenor.android.canvas.event.ShowEndScreenEvent;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.PathPosition;

import de.greenrobot.event.EventBus;

public class NavigationPresenter extends BasePresenterImpl<NavigationContract.View> implements NavigationContract.Presenter, Navigator.NavigatorListener,
        Navigator.PathChangedListener {
    /**
     * Also the delay between a seekbar drag ending and its hide check.
     */
    public static final long ACTIONS_HIDE_DELAY_MILLIS = 5000;
    /**
     * How long the controls stay up after onResume before hideControlsRunnable fires.
     */
    private static final long FIRST_TIME_SHOW_LENGTH = ACTIONS_HIDE_DELAY_MILLIS;

    private final Navigator navigator;
    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One reusable hide task, so onResume always posts the same instance, and
     * removeCallbacksAndMessages(null) in onPause clears it together with any pending seekbar
     * lambdas.
     */
    private Runnable hideControlsRunnable;

    /**
     * Set only by showControls and hideControls when unlocked; toggle and visibility events read
     * it to choose between showing and hiding.
     */
    private boolean isActionsVisible = false;
    /**
     * While true, showControls and hideControls do nothing, so the controls keep whatever state
     * they had when the lock was set.
     */
    private boolean isVisibilityLocked = false;
    /**
     * Gates re-enabling of the arrows in beginningLeft and endLeft and is passed to
     * initNavigationArrows.
     */
    private boolean isNavButtonsEnabled = true;
    /**
     * Number of seekbar touches whose delayed hide is still pending.
     * The controls are hidden only when the last of them ends.
     */
    int seekBarInteractions = 0;

    /**
     * Registers with the navigator immediately, so navigator callbacks can arrive before any view
     * is bound; EventBus registration waits until onResume.
     */
    public NavigationPresenter(Navigator navigator, EventBus eventBus) {
        this.navigator = navigator;
        this.eventBus = eventBus;

        hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                hideControls();
            }
        };

        navigator.registerNavigationListener(this);
        navigator.registerPathStepChangedListener(this);
    }

    /**
     * Does nothing until a view is bound and the navigator is ready, which is why both
     * onNavigatorReady and onResume call it: whichever comes second performs the setup. The
     * seekbar is set up only for more than one seekable step, and the arrows only when there are
     * steps or actions, but showControls runs in either case.
     */
    private void initializeAndShowControls() {
        if (isViewBound() && navigator.isReady()) {
            if (navigator.hasStepsOrActions()) {
                if (getView().isInFullScreenMode()) {
                    getView().startLightOnBoarding();
                }

                if (navigator.hasSeekablePathSteps()) {
                    getView().initSeekBar(navigator.getSeekableStepsCount(), navigator.getCurrentSeekableStepIndex(), isActionsVisible);
                }

                getView().initNavigationArrows(navigator.isAtTheBeginning(), navigator.isAtTheEnd(), isNavButtonsEnabled);
            }
            showControls();
        }
    }

    private void lockVisibility() {
        // Show the controls before locking so they stay visible.
        showControls();
        isVisibilityLocked = true;
    }

    /**
     * Reached when Navigator.next is called at the end: it disables the next arrow and requests
     * the end screen, unless the path has neither steps nor actions. The event is posted even
     * without a bound view.
     */
    @Override
    public void afterEndReached() {
        if (navigator.hasStepsOrActions()) {
            if (isViewBound()) {
                getView().enableNextButton(false);
            }
            eventBus.post(ShowEndScreenEvent.SHOW);
        }
    }

    /**
     * Fired when the position moves away from exactly (0,0); the previous arrow comes back only
     * while navigation buttons are enabled.
     */
    @Override
    public void beginningLeft() {
        if (isNavButtonsEnabled && isViewBound()) {
            getView().enablePreviousButton(true);
        }
    }

    @Override
    public void beginningReached() {
        if (isViewBound()) {
            getView().enablePreviousButton(false);
        }
    }

    /**
     * Counterpart of beginningLeft for moving off the end position.
     */
    @Override
    public void endLeft() {
        if (isNavButtonsEnabled && isViewBound()) {
            getView().enableNextButton(true);
        }
    }

    /**
     * Hides only the seekbar, not the navigation bar. isActionsVisible is cleared before posting,
     * so this presenter's own ActionsVisibilityEvent handler sees the new state and does not hide
     * again.
     */
    @VisibleForTesting
    void hideControls() {
        if (!isVisibilityLocked && isViewBound()) {
            getView().hideSeekBar();
            isActionsVisible = false;
            eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_HIDDEN);
        }
    }

    @Override
    public boolean isVisibilityLocked() {
        return isVisibilityLocked;
    }

    /**
     * Hides the controls before advancing; at the end, navigator.next calls afterEndReached
     * instead of moving.
     */
    @Override
    public void nextStepClicked() {
        hideControls();
        navigator.next();
        if (isViewBound() && getView().isInFullScreenMode()) {
            getView().updateLightOnBoarding();
        }
    }

    /**
     * All other CanvasEvent types are ignored; while visibility is locked the toggle has no
     * effect, because both branches are no-ops.
     */
    public void onEvent(CanvasEvent event) {
        // Canvas event type 3 toggles the controls
        if (event.getType() == 3) {
            if (isActionsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    @Override
    public void onNavigatorReady() {
        initializeAndShowControls();
    }

    @Override
    public void onPause() {
        // From here until onResume registers again, bus events no longer reach this presenter.
        eventBus.unregister(this);
        // Also drops the pending seekbar hides; onResume schedules a fresh hide.
        handler.removeCallbacksAndMessages(null);
        // Reset because the removed lambdas would have decremented it. If it were left at 1, the
        // next drag would raise it to 2, its check would see 2 and skip the hide, and the controls
        // would never auto-hide.
        seekBarInteractions = 0;
    }

    /**
     * Controls are shown before lockVisibility so the lock freezes them visible; the bus is
     * registered afterwards; the scheduled hide does nothing if visibility is still locked when it
     * fires.
     */
    @Override
    public void onResume(boolean hadActionsLocked) {
        // Lock the controls again if they were locked before
        initializeAndShowControls();
        if (hadActionsLocked) {
            lockVisibility();
        }
        eventBus.register(this);
        handler.postDelayed(hideControlsRunnable, FIRST_TIME_SHOW_LENGTH);
    }

    /**
     * The bus gets the raw step index and the path length, while the seekbar gets the navigable
     * index plus one; for example, navigable index 0 sets position 1.
     */
    @Override
    public void pathChanged(int stepIndex, int actionIndex, int pathStepLength) {
        eventBus.post(NavigationEvent.onPathChanged(pathStepLength, stepIndex));
        if (isViewBound()) {
            getView().setSeekBarPosition(navigator.getSeekableStepIndex(stepIndex, actionIndex) + 1);
        }
    }

    @Override
    public void previousStepClicked() {
        hideControls();
        navigator.previous();
    }

    @Override
    public void seekBarProgressChanged(int progress) {
        // The progress value is passed unchanged as a navigable step index.
        navigator.goToSeekableStepIndex(progress);
    }

    /**
     * Each drag end schedules its own delayed check, so overlapping drags stack. Example: two
     * drags within the delay raise the counter to 2; the first task sees 2, skips the hide and
     * drops it to 1; the second sees 1, hides, and drops it to 0.
     */
    @Override
    public void seekBarTrackingEnded() {
        handler.postDelayed(() -> {
            // Next, check if this was the last interaction.
            // Perform this UI update only at the last interaction,
            // avoiding to do an update at each interaction.
            if (seekBarInteractions == 1) {
                hideControls();
            }
            seekBarInteractions--;
        }, ACTIONS_HIDE_DELAY_MILLIS);
    }

    @Override
    public void seekBarTrackingStarted() {
        // An interaction is only counted here, when the user actually touches the seekbar.
        seekBarInteractions++;
    }

    /**
     * Shows both the seekbar and the navigation bar. isActionsVisible is set before posting for
     * the same reason as in hideControls.
     */
    @VisibleForTesting
    void showControls() {
        if (!isVisibilityLocked && isViewBound()) {
            getView().showSeekBar();
            getView().showNavigationBar();
            isActionsVisible = true;
            eventBus.post(ActionsVisibilityEvent.NAVIGATION_BUTTONS_SHOWN);
        }
    }

    /**
     * Required by NavigatorListener; this presenter follows movement through pathChanged and the
     * boundary callbacks instead.
     */
    @Override
    public void goToStep() {
        // Not used
    }

    @Override
    public void next() {
        // Not used
    }

    @Override
    public void previous() {
        // Not used
    }

    /**
     * SHOWN and HIDDEN act only when the state differs, so the events this presenter posts itself
     * cause no second call. HIDE hides whatever the current state, though still subject to the
     * lock, and LOCK and UNLOCK change the flag without changing what is displayed.
     */
    public void onEvent(ActionsVisibilityEvent actionsVisibilityEvent) {
        switch (actionsVisibilityEvent) {
            case NAVIGATION_BUTTONS_SHOWN:
                if (!isActionsVisible) {
                    showControls();
                }
                break;
            case NAVIGATION_BUTTONS_HIDDEN:
                if (isActionsVisible) {
                    hideControls();
                }
                break;
            case HIDE:
                hideControls();
                break;
            case LOCK:
                isVisibilityLocked = true;
                break;
            case UNLOCK:
                isVisibilityLocked = false;
                break;
        }
    }

    /**
     * Jumps back to the navigator's start position; while the navigator is unbound it ignores the
     * jump.
     */
    public void onEvent(RestartSoltenor restartSoltenor) {
        PathPosition startPathPosition = navigator.getStartPathPosition();
        navigator.goToStep(startPathPosition.getPathStepIndex(), startPathPosition.getPathActionIndex());
    }

    /**
     * The full-screen button is disabled while casting and enabled again when casting finishes.
     */
    public void onEvent(ChromeCastEvent chromeCastEvent) {
        switch (chromeCastEvent) {
            case CASTING_STARTED:
                if (isViewBound()) {
                    getView().enableFullScreenButton(false);
                }
                break;
            case CASTING_FINISHED:
                if (isViewBound()) {
                    getView().enableFullScreenButton(true);
                }
                break;
        }
    }
}
