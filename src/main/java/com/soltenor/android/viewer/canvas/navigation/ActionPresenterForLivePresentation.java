/*
 * Action presenter for live presentation that only shows or hides the fullscreen button and tells
 * the canvas presenter when action controls appear or disappear. Every navigation and seek bar
 * input is a no-op, and visibility cannot be locked. Visibility changes take effect only in
 * fullscreen mode and are tracked in isActionsVisible, which the private show and hide methods
 * keep in step with the calls they make.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.os.Handler;

import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.viewer.canvas.CanvasLifeCycleHelper;
import com.soltenor.android.viewer.canvas.CanvasPresenter;

public class ActionPresenterForLivePresentation extends BasePresenterImpl<ActionFragmentContract.View>
		implements CanvasLifeCycleHelper.OnActionsVisibilityChanged, ActionFragmentContract.Presenter {

	private final CanvasPresenter canvasPresenter;
	private final CanvasLifeCycleHelper lifeCycleHelper;
	private static final Handler handler = new Handler();

	private boolean isActionsVisible = true;

	public ActionPresenterForLivePresentation(CanvasLifeCycleHelper lifeCycleHelper,
	                                          CanvasPresenter canvasPresenter) {
		this.canvasPresenter = canvasPresenter;
		this.lifeCycleHelper = lifeCycleHelper;
	}

	@Override
	public void initialize() {
		if (isViewBound()) {
			getView().initFABFullscreenButton(false);
			isActionsVisible = true;
		}
	}

	/**
	 * Each resume schedules a hide in 5 s; bound view, fullscreen and visibility are checked when
	 * it runs, not when it is posted.
	 */
	@Override
	public void onResume() {
		lifeCycleHelper.registerOnActionsVisibilityChangedListeners(this);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isViewBound()
					&& getView().isInFullScreenMode()
					&& isActionsVisible) {
					hideActionControls();
				}
			}
		}, 5000); // CHECKSTYLE IGNORE THIS LINE: MagicNumber
	}

	@Override
	public void onPause() {
		lifeCycleHelper.unregisterActionsVisibilityChangedListeners(this);
	}

	@Override
	public void nextStepClicked() {
		// no-op
	}

	@Override
	public void previousStepClicked() {
		// no-op
	}

	@Override
	public void seekBarProgressChanged(int progress) {
		// no-op
	}

	@Override
	public void seekBarTrackingStarted() {
		// no-op
	}

	@Override
	public void seekBarTrackingEnded() {
		// no-op
	}

	/**
	 * Outside fullscreen neither this nor setActionsVisibility changes anything, so
	 * isActionsVisible keeps its previous value.
	 */
	@Override
	public void toggleActions() {
		if (isViewBound() && getView().isInFullScreenMode()) {
			if (isActionsVisible) {
				hideActionControls();
			} else {
				showActionControls();
			}
		}
	}

	@Override
	public void setActionsVisibility(boolean toVisible) {
		if (isViewBound() && getView().isInFullScreenMode() && toVisible != isActionsVisible) {
			if (toVisible) {
				showActionControls();
			} else {
				hideActionControls();
			}
		}
	}

	@Override
	public void lockActionsVisibility(boolean lock) {
		// no lock action while in live presentation
	}

	/**
	 * The canvas presenter is notified even when the view is unbound; only the button call needs
	 * the view.
	 */
	private void hideActionControls() {
		canvasPresenter.onActionControlsHidden();
		if (isViewBound()) {
			getView().hideFullscreenFAB();
		}
		isActionsVisible = false;
	}

	private void showActionControls() {
		canvasPresenter.onActionControlsShown();
		if (isViewBound()) {
			getView().showFullscreenFAB();
		}
		isActionsVisible = true;
	}

}
