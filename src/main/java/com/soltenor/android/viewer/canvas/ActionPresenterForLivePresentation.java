/*
 * Action-controls presenter for live presentations, where the only control it manages is the
 * fullscreen button. Step-button and seek-bar callbacks are empty, and toggleActions and
 * setActionsVisibility act only when a view is bound and in fullscreen mode. onResume arms a
 * single 5000 ms auto-hide runnable, and hideActionControls and showActionControls report each
 * change to the canvas presenter.
 */
package com.soltenor.android.viewer.canvas;

import android.os.Handler;

import com.soltenor.android.mvp.BasePresenterImpl;

public class ActionPresenterForLivePresentation extends BasePresenterImpl<ActionFragmentContract$View> implements ActionFragmentContract$Presenter, CanvasLifeCycleHelper.OnActionsVisibilityChanged {

    private final CanvasPresenter canvasPresenter;
    private final CanvasLifeCycleHelper lifeCycleHelper;
    /**
     * Package-visible so the hide runnable can read it.
     */
    boolean isActionsVisible = true;
    private static final Handler handler = new Handler();
    /**
     * A single instance for the presenter's life, so removeCallbacks in onResume can cancel an
     * earlier post of it.
     */
    private final Runnable hideRunnable = new ActionPresenterForLivePresentation$1(this);

    public ActionPresenterForLivePresentation(
            CanvasLifeCycleHelper lifeCycleHelper,
            CanvasPresenter canvasPresenter) {
        this.canvasPresenter = canvasPresenter;
        this.lifeCycleHelper = lifeCycleHelper;
    }

    @Override
    public void onCreateView() {
        if(isViewBound()) {
            // The fullscreen button is initialised disabled, and the visible flag is reset only
            // when a view is bound.
            getView().initFABFullscreenButton(false);
            this.isActionsVisible = true;
        }
    }

    @Override
    public void onResume() {
        this.lifeCycleHelper.registerOnActionsVisibilityChangedListeners(this);
        // Cancelled first so repeated resumes leave only one pending hide, 5 s after the latest
        // resume.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    @Override
    public void onPause() {
        this.lifeCycleHelper.unregisterActionsVisibilityChangedListeners(this);
    }

    @Override
    public void nextStepClicked() {

    }

    @Override
    public void previousStepClicked() {

    }

    @Override
    public void seekBarProgressChanged(int progress) {

    }

    @Override
    public void seekBarTrackingStarted() {

    }

    @Override
    public void seekBarTrackingEnded() {

    }

    @Override
    public void toggleActions() {
        if(isViewBound() && getView().isInFullScreenMode()) {
            if (isActionsVisible) {
                hideActionControls();
            } else {
                showActionControls();
            }
        }
    }

    @Override
    public void setActionsVisibility(boolean visible) {
        if(isViewBound() && getView().isInFullScreenMode()) {
            if (visible != isActionsVisible) {
                if(visible) {
                    showActionControls();
                } else {
                    hideActionControls();
                }
            }
        }
    }


    @Override
    public void lockActionsVisibility(boolean visible) {}

    final void hideActionControls() {
        // The canvas presenter is notified even without a bound view; only the fullscreen-button
        // call needs one.
        canvasPresenter.onActionControlsHidden();
        if(isViewBound()) {
            getView().hideFullscreenFAB();
        }
        isActionsVisible = false;
    }

    private void showActionControls() {
        canvasPresenter.onActionControlsShown();
        if(isViewBound()) {
            getView().showFullscreenFAB();
        }
        isActionsVisible = true;
    }
}
