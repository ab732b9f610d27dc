/*
 * Drives the canvas action controls (seek bar, navigation arrows, fullscreen button) and keeps
 * them in step with a Navigator. View input goes to the Navigator, and its listener callbacks come
 * back here to enable or disable arrows, move the seek bar, log moves and show the end screen.
 * Visibility is held in isActionsVisible and changed only through showControls and hideControls,
 * which also notify the canvas presenter. Delayed posts on the shared handler hide the controls
 * automatically. Follow-mode events hide the controls and disable the path buttons until a
 * different mode arrives.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.os.Handler;

import com.soltenor.android.follow.FollowMode;
import com.soltenor.android.follow.event.CoreFollowModeChanged;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.canvas.CanvasActivityContract;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.canvas.onboarding.OnBoardingController;
import com.soltenor.android.viewer.canvas.views.EndScreenPresenter;

import de.greenrobot.event.c;

public class ActionPresenter extends BasePresenterImpl<ActionFragmentContract.View>
		implements CanvasLifeCycleHelper.OnActionsVisibilityChanged, ActionFragmentContract.Presenter,
		Navigator.NavigatorListener, Navigator.PathChangedListener {

	/**
	 * Static, so every instance posts to one Handler; onPause removes only autoHideRunnable from
	 * it.
	 */
	private static final Handler handler = new Handler();
	/**
	 * Delay in milliseconds before the controls shown on resume are hidden automatically.
	 */
	private static final int FIRST_TIME_SHOW_LENGTH = 3000;

	private Navigator navigator;
	private CanvasActivityContract.Presenter canvasPresenter;
	private EndScreenPresenter endScreenPresenter;
	private CanvasLifeCycleHelper lifeCycleHelper;
	private OnBoardingController onBoardingController;
	private c eventBus;

	/**
	 * Counts seek bar drags whose delayed hide has not run yet; see seekBarTrackingEnded.
	 */
	private int seekBarInteractions = 0;
	private boolean isActionsVisible = true;
	/**
	 * When true, hideControls does nothing; showControls ignores it, so a lock only keeps the
	 * controls visible.
	 */
	private boolean isVisibilityLocked = false;
	/**
	 * Holds the last syncPathControls result; endLeft and beginningLeft re-enable arrows only
	 * while it is true.
	 */
	private boolean isNavButtonsEnabled = true;
	private boolean isInFollowMode = false;

	private final Runnable autoHideRunnable = new Runnable() {
		@Override
		public void run() {
			hideControls();
		}
	};

	/**
	 * The navigation listener is registered here for the presenter's whole life, while the
	 * path-step listener is added and removed with resume and pause.
	 */
	public ActionPresenter(Navigator navigator, CanvasActivityContract.Presenter canvasPresenter,
	                       EndScreenPresenter endScreenPresenter, CanvasLifeCycleHelper lifeCycleHelper,
	                       OnBoardingController onBoardingController, c eventBus) {
		this.navigator = navigator;
		this.canvasPresenter = canvasPresenter;
		this.endScreenPresenter = endScreenPresenter;
		this.lifeCycleHelper = lifeCycleHelper;
		this.onBoardingController = onBoardingController;
		this.eventBus = eventBus;
		this.navigator.registerNavigationListener(this);
	}

	/**
	 * Seek bar and arrows are set up only when the path has more than one step, and light
	 * onboarding starts only in fullscreen; the controls are shown either way.
	 */
	@Override
	public void initialize() {
		if (isViewBound()) {
			getView().initFABFullscreenButton(true);
			if (navigator.hasPathSteps()) {
				if (getView().isInFullScreenMode()) {
					getView().startLightOnboarding(onBoardingController);
				}
				getView().initSeekBar(navigator.getPathStepsCounts(),
					navigator.getCurrentStep(), isActionsVisible);
				getView().initNavigationArrows(navigator.isAtTheBeginning(),
					navigator.isAtTheEnd(), isNavButtonsEnabled);
			}
			showControls();
		}
	}

	/**
	 * Every resume restarts the auto-hide timer, so the controls hide after FIRST_TIME_SHOW_LENGTH
	 * unless something hides them sooner.
	 */
	@Override
	public void onResume() {
		eventBus.a(this);
		lifeCycleHelper.registerOnActionsVisibilityChangedListeners(this);
		navigator.registerPathStepChangedListener(this);
		handler.postDelayed(autoHideRunnable, FIRST_TIME_SHOW_LENGTH);
	}

	@Override
	public void onPause() {
		eventBus.b(this);
		lifeCycleHelper.unregisterActionsVisibilityChangedListeners(this);
		navigator.unregisterPathStepChangedListener(this);
		handler.removeCallbacks(autoHideRunnable);
	}

	/**
	 * Hides first so the controls go away even when Navigator.next only reports afterEndReached at
	 * the end of the path.
	 */
	@Override
	public void nextStepClicked() {
		hideControls();
		navigator.next();
		if (isViewBound() && getView().isInFullScreenMode()) {
			getView().updateLightOnBoarding();
		}
	}

	@Override
	public void previousStepClicked() {
		hideControls();
		navigator.previous();
	}

	/**
	 * The progress is used directly as the step index, and the jump always lands on action 0 of
	 * that step.
	 */
	@Override
	public void seekBarProgressChanged(int progress) {
		navigator.goToStep(progress, 0);
	}

	@Override
	public void seekBarTrackingStarted() {
		// CHECKSTYLE IGNORE THIS LINE: MagicNumber
		seekBarInteractions += 1;
	}

	/**
	 * Each drag end schedules a hide in 5 s, but only the runnable that finds the counter at 1
	 * hides, so overlapping drags keep the controls up until the last one settles. Example: start,
	 * end, start, end raises the count to 2; the first runnable sees 2 and drops it to 1, the
	 * second sees 1, hides, and drops it to 0.
	 */
	@Override
	public void seekBarTrackingEnded() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (seekBarInteractions == 1) {
					hideControls();
				}
				// CHECKSTYLE IGNORE THIS LINE: MagicNumber
				seekBarInteractions -= 1;
			}
		}, 5000); // CHECKSTYLE IGNORE THIS LINE: MagicNumber
	}

	/**
	 * Does not check isVisibilityLocked; the seek bar stays hidden in follow mode while the
	 * navigation bar is always shown.
	 */
	private void showControls() {
		if (isViewBound() && canvasPresenter != null) {
			canvasPresenter.onActionControlsShown();
			if (getView().isInFullScreenMode()) {
				getView().showFullscreenFAB();
			}
			if (!isInFollowMode) {
				getView().showSeekBar();
			}
			getView().showNavigationBar();
			isActionsVisible = true;
		}
	}

	/**
	 * Only the fullscreen button and seek bar are hidden; the navigation bar stays. While
	 * visibility is locked nothing happens and isActionsVisible stays true.
	 */
	private void hideControls() {
		if (!isVisibilityLocked && isViewBound() && canvasPresenter != null) {
			if (getView().isInFullScreenMode()) {
				getView().hideFullscreenFAB();
			}
			getView().hideSeekBar();
			canvasPresenter.onActionControlsHidden();
			isActionsVisible = false;
		}
	}

	/**
	 * Each arrow is enabled only if enabling is requested, the path has more than one step, and
	 * the navigator is not already at that arrow's limit.
	 */
	private void syncPathControls(boolean isEnabled) {
		isNavButtonsEnabled = isEnabled && navigator.hasPathSteps();
		if (isViewBound()) {
			getView().enableNextButton(isNavButtonsEnabled && !navigator.isAtTheEnd());
			getView().enablePreviousButton(isNavButtonsEnabled && !navigator.isAtTheBeginning());
		}
	}

	/**
	 * Navigator calls this after forwarding the move to the native navigator, so the logged step
	 * is read after that call.
	 */
	@Override
	public void next() {
		UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.NEXT_STEP,
			navigator.getPathStepsCounts(), navigator.getCurrentStep());
	}

	@Override
	public void previous() {
		UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.BUTTON, Action.PREVIOUS_STEP,
			navigator.getPathStepsCounts(), navigator.getCurrentStep());
	}

	@Override
	public void goToStep() {
		// no-op
	}

	/**
	 * Called when next is pressed while already at the end; single-step paths and follow mode get
	 * no end screen.
	 */
	@Override
	public void afterEndReached() {
		if (!isInFollowMode && navigator.getPathStepsCounts() > 1) {
			if (isViewBound()) {
				getView().enableNextButton(false);
			}
			endScreenPresenter.showEndScreen();
		}
	}

	@Override
	public void endLeft() {
		if (isNavButtonsEnabled && isViewBound()) {
			getView().enableNextButton(true);
		}
	}

	/**
	 * Disables without checking isNavButtonsEnabled, unlike beginningLeft.
	 */
	@Override
	public void beginningReached() {
		if (isViewBound()) {
			getView().enablePreviousButton(false);
		}
	}

	@Override
	public void beginningLeft() {
		if (isNavButtonsEnabled && isViewBound()) {
			getView().enablePreviousButton(true);
		}
	}

	/**
	 * Seek bar positions are one-based: step index 0 puts it at 1. The action and step count are
	 * not used.
	 */
	@Override
	public void pathChanged(int index, int action, int stepsCount) {
		if (isViewBound()) {
			getView().setSeekBarPosition(index + 1);
		}
	}

	/**
	 * When locked and visible, hideControls does nothing, so the state stays visible.
	 */
	@Override
	public void toggleActions() {
		if (isActionsVisible) {
			hideControls();
		} else {
			showControls();
		}
	}

	@Override
	public void setActionsVisibility(boolean toVisible) {
		if (toVisible != isActionsVisible) {
			toggleActions();
		}
	}

	@Override
	public void lockActionsVisibility(boolean lock) {
		isVisibilityLocked = lock;
	}

	public void onEvent(CoreFollowModeChanged followMode) {
		syncControlsWithFollowMode(followMode.getFollowMode());
	}

	/**
	 * Only FOLLOW counts as following; any other mode re-enables the path controls but does not
	 * show the hidden controls again.
	 */
	private void syncControlsWithFollowMode(FollowMode followMode) {
		isInFollowMode = followMode.equals(FollowMode.FOLLOW);
		if (isInFollowMode) {
			hideControls();
			syncPathControls(false);
		} else {
			syncPathControls(true);
		}
	}

}
