/*
 * Drives the canvas action controls (fullscreen button, seek bar, step arrows) and keeps the
 * injected Navigator in step with the global SoltenorViewer navigator. User input from the arrows
 * and seek bar moves the navigators, while Navigator listener callbacks and step-signal emissions
 * update the view and log navigation. All visibility changes go through showControls and
 * hideControls, which honour the lock flag and report to the canvas presenter. Delayed runnables
 * on a shared Handler hide the controls after resume and after seek-bar drags, and
 * CoreFollowModeChanged events hide the controls and disable step navigation while following.
 */
package com.soltenor.android.viewer.canvas;

import android.os.Handler;

import com.soltenor.android.base.model.Navigator;
import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.ObservableAdapter;
import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.event.CoreFollowModeChanged;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.bindings.PathPosition;
import com.soltenor.android.viewer.bindings.SoltenorNavigator;
import com.soltenor.android.viewer.bindings.SoltenorViewer;
import com.soltenor.android.viewer.canvas.navigation.OnBoardingController;
import com.soltenor.android.viewer.canvas.views.EndScreenPresenter;

import de.greenrobot.event.c;

import rx.a_2;
import rx.i;

public class ActionPresenter extends BasePresenterImpl<ActionFragmentContract$View> implements
        Navigator.NavigatorListener, ActionFragmentContract$Presenter, CanvasLifeCycleHelper.OnActionsVisibilityChanged {

    private static final int FIRST_TIME_SHOW_LENGTH = 3000;

    private Navigator navigator;
    private CanvasActivityContract.Presenter canvasPresenter;

    private EndScreenPresenter endScreenPresenter;

    private CanvasLifeCycleHelper lifeCycleHelper;
    private OnBoardingController onBoardingController;

    private a_2<PathPosition> pathStepSignal;
    private i pathStepSubscription;

    private c eventBus;

    /**
     * Changed only by showControls and hideControls, so a toggle made while locked leaves it
     * unchanged.
     */
    private boolean isActionsVisible = true;
    /**
     * While true, showControls and hideControls return without doing anything.
     */
    private boolean isVisibilityLocked = false;
    /**
     * False in follow mode or when the navigator has no path steps; it gates endLeft and
     * beginningLeft re-enabling the arrows.
     */
    private boolean isNavButtonsEnabled = true;
    private boolean isInFollowMode = false;
    /**
     * Static, so all instances share it; Handler() binds to the looper of the thread that loads
     * this class, and posted runnables run there.
     */
    private static final Handler handler = new Handler();

    // Number of seek bar drags whose delayed hide is still pending
    int seekBarInteractions = 0;

    public ActionPresenter(
            Navigator navigator,
            CanvasActivityContract.Presenter canvasPresenter,
            EndScreenPresenter endScreenPresenter,
            CanvasLifeCycleHelper lifeCycleHelper,
            OnBoardingController onBoardingController,
            c eventBus) {
        this.navigator = navigator;
        this.canvasPresenter = canvasPresenter;
        this.endScreenPresenter = endScreenPresenter;
        this.lifeCycleHelper = lifeCycleHelper;
        this.onBoardingController = onBoardingController;
        this.eventBus = eventBus;
        this.navigator.registerNavigationListener(this);
        // The step signal comes from the global SoltenorViewer navigator, not the injected one; each
        // emission is mirrored into the injected navigator by setPathStep.
        this.pathStepSignal = ObservableAdapter.create(CompositeNativeObserver.subscribe(SoltenorViewer.getNavigator().getStepSignal()))
                .a(rx.a.b.a_2.a());
    }

    @Override
    public void onCreateView() {
        // Without a bound view nothing is set up; the seek bar and arrows are initialised only
        // when the navigator has path steps.
        if(isViewBound()) {
            getView().initFABFullscreenButton(true);

            if (navigator.hasPathSteps()) {
                if(getView().isInFullScreenMode()) {
                    getView().startLightOnboarding(onBoardingController);
                }
                getView().initSeekBar(navigator.getPathStepsCounts(), navigator.getCurrentStep(), isActionsVisible);
                getView().initNavigationArrows(navigator.isAtTheBeginning(), navigator.isAtTheEnd(), this.isNavButtonsEnabled);
            }

            // Controls start shown, unless visibility is locked, in which case showControls
            // returns early.
            showControls();
        }
    }

    @Override
    public void onResume() {
        this.eventBus.a(this);
        this.lifeCycleHelper.registerOnActionsVisibilityChangedListeners(ActionPresenter.this);
        // Each resume creates a fresh subscription and keeps it so onPause can end it.
        this.pathStepSubscription = this.pathStepSignal.a(new ActionPresenter$1(this));
        // The controls stay up for FIRST_TIME_SHOW_LENGTH (3000 ms) after each resume before this
        // task hides them.
        handler.postDelayed(new ActionPresenter$2(this), FIRST_TIME_SHOW_LENGTH);
    }

    @Override
    public void onPause() {
        this.eventBus.b(this);
        this.lifeCycleHelper.unregisterActionsVisibilityChangedListeners(ActionPresenter.this);;
        this.pathStepSubscription.b();

    }

    @Override
    public void nextStepClicked() {
        // Controls are hidden before moving; onboarding is refreshed afterwards, and only in
        // fullscreen mode.
        hideControls();
        navigator.next();
        if(isViewBound() && getView().isInFullScreenMode()) {
            getView().updateLightOnBoarding();
        }
    }

    @Override
    public void previousStepClicked() {
        hideControls();
        navigator.previous();
    }

    @Override
    public void seekBarProgressChanged(final int progress) {
        // The progress value is used as the step index in both navigators, always at action 0, the
        // first action of that step.
        SoltenorViewer.getNavigator().goToStep(progress, 0);
        navigator.setState(progress, 0);
    }

    @Override
    public void seekBarTrackingStarted() {
        // Decremented by the task that seekBarTrackingEnded posts, so a drag still in progress
        // keeps earlier tasks from hiding.
        ++this.seekBarInteractions;
    }

    @Override
    public void seekBarTrackingEnded() {
        // Each drag end schedules its own check 5000 ms later. Example: two drags ending 2 s apart
        // post two tasks; the first sees a count of 2 and only decrements, the second sees 1 and
        // hides the controls 5 s after the last drag.
        ActionPresenter.handler.postDelayed(new ActionPresenter$3(this), 5000);
    }


    private void showControls() {
        // The seek bar stays hidden in follow mode; the navigation bar is shown here, and
        // hideControls leaves it as it is.
        if (!isVisibilityLocked && isViewBound() && canvasPresenter != null) {
            canvasPresenter.onActionControlsShown();
            if(getView().isInFullScreenMode()) {
                getView().showFullscreenFAB();
            }
            if (!isInFollowMode) {
                getView().showSeekBar();
            }
            getView().showNavigationBar();
            isActionsVisible = true;
        }
    }

    // Calls onActionControlsHidden without checking whether the views are actually hidden.
    final void hideControls() {
        if (!isVisibilityLocked && isViewBound() && canvasPresenter != null) {
            if(getView().isInFullScreenMode()) {
                getView().hideFullscreenFAB();
            }
            getView().hideSeekBar();
            canvasPresenter.onActionControlsHidden();
            isActionsVisible = false;
        }
    }

    private void syncPathControls(boolean enabled) {
        // The buttons stay disabled when the navigator has no path steps, even if enabled is true.
        this.isNavButtonsEnabled = enabled && navigator.hasPathSteps();
        if(isViewBound()) {
            getView().enableNextButton(this.isNavButtonsEnabled);
            getView().enablePreviousButton(this.isNavButtonsEnabled);
        }

        // Only when enabling, the injected navigator takes the global navigator's current step and
        // action.
        if (this.isNavButtonsEnabled) {
            syncPath();
        }
    }

    private void syncPath() {
        SoltenorNavigator navigator = SoltenorViewer.getNavigator();
        this.navigator.setState(navigator.getCurrentStepIndex(), navigator.getCurrentActionIndex());
    }

    /**
     * Runs for each step-signal emission; the seek-bar position is the index plus one, so step
     * index 2 puts the bar at position 3.
     */
    final void setPathStep(int pathStepIndex, int pathActionIndex) {
        if(navigator != null) {
            navigator.setState(pathStepIndex, pathActionIndex);
        }
        if(isViewBound()) {
            getView().setSeekBarPosition(pathStepIndex + 1);
        }
    }

    @Override
    public void next() {
        SoltenorViewer.getNavigator().next();
        UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.NEXT_STEP,
                navigator.getPathStepsCounts(), navigator.getCurrentStep());
    }

    @Override
    public void previous() {
        SoltenorViewer.getNavigator().previous();
        UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.PREVIOUS_STEP,
                navigator.getPathStepsCounts(), navigator.getCurrentStep());
    }

    @Override
    public void afterEndReached() {
        // The end screen is skipped in follow mode and for paths with one step or none; with
        // exactly 1 step nothing here runs and the next button is left as it was.
        if (!isInFollowMode && navigator.getPathStepsCounts() > 1) {
            if(isViewBound()) {
                getView().enableNextButton(false);
            }
            this.endScreenPresenter.showEndScreen();
        }
    }

    @Override
    public void endLeft() {
        // In follow mode or without path steps isNavButtonsEnabled is false, so the arrow stays
        // disabled; beginningLeft uses the same gate.
        if (this.isNavButtonsEnabled && isViewBound()) {
            getView().enableNextButton(true);
        }
    }

    @Override
    public void beginningReached() {
        if(isViewBound()) {
            getView().enablePreviousButton(false);
        }
    }

    @Override
    public void beginningLeft() {
        if (this.isNavButtonsEnabled && isViewBound()) {
            getView().enablePreviousButton(true);
        }
    }

    @Override
    public void toggleActions() {
        // While locked, neither branch changes anything, isActionsVisible included.
        if (isActionsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    @Override
    public void setActionsVisibility(boolean visible) {
        // Acts only on a mismatch, so repeated calls with the same value do nothing.
        if (visible != isActionsVisible) {
            toggleActions();
        }
    }

    @Override
    public void lockActionsVisibility(boolean visible) {
        // The parameter is the lock flag itself: true freezes the current visibility, false
        // releases it.
        isVisibilityLocked = visible;
    }

    public void onEvent(CoreFollowModeChanged event) {
        syncControlsWithFollowMode(event.getFollowMode());
    }

    private void syncControlsWithFollowMode(FollowMode followMode) {
        // Any mode other than FOLLOW counts as not following; the flag is set first, so later
        // showControls calls skip the seek bar.
        isInFollowMode = followMode.equals(FollowMode.FOLLOW);
        if (isInFollowMode) {
            // Entering follow mode hides the controls and then disables the arrows; leaving it
            // only re-enables and resyncs, without showing the controls.
            hideControls();
            syncPathControls(false);
        } else {
            syncPathControls(true);
        }
    }
}
