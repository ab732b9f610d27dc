/*
 * Presenter side of the canvas action controls: the view forwards lifecycle, step-button and
 * seek-bar events to these callbacks.
 */
package com.soltenor.android.viewer.canvas;

import com.soltenor.android.mvp.BasePresenter;

public interface ActionFragmentContract$Presenter extends BasePresenter<ActionFragmentContract$View> {

    void onCreateView();

    void previousStepClicked();

    void nextStepClicked();

    void seekBarProgressChanged(final int progress);

    void seekBarTrackingStarted();

    void seekBarTrackingEnded();

    void onResume();

    void onPause();

}
