/*
 * Defines the two sides of the canvas navigation controls. View lists the calls a presenter makes
 * to set up arrows, the seek bar, the fullscreen button and onboarding, and to show or hide them.
 * Presenter receives seek bar progress and touch events, step clicks, one-time initialization and
 * resume/pause notifications. ActionFragment implements View and forwards user input to Presenter.
 */
package com.soltenor.android.viewer.canvas.navigation;

import androidx.annotation.NonNull;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.viewer.canvas.onboarding.OnBoardingController;

public interface ActionFragmentContract {
    interface View extends BaseView<Presenter> {
        void bindPresenter(Presenter presenter);

        void initFABFullscreenButton(boolean showSwitch);

        void initSeekBar(int maxProgress, int currentProgress, boolean areActionsVisible);

        /**
         * In ActionFragment, an arrow looks enabled only when lastFragment is true and the path is
         * not at that arrow's end.
         */
        void initNavigationArrows(boolean firstPathStep, boolean lastPathStep, boolean lastFragment);

        void startLightOnboarding(@NonNull OnBoardingController onBoardingController);

        void updateLightOnBoarding();

        void enableNextButton(boolean enabled);

        void enablePreviousButton(boolean enabled);

        boolean isInFullScreenMode();

        void showSeekBar();

        void hideSeekBar();

        void setSeekBarPosition(int position);

        void showNavigationBar();

        void hideFullscreenFAB();

        void showFullscreenFAB();
    }

    interface Presenter extends BasePresenter<View> {
        void seekBarProgressChanged(int progress);

        void seekBarTrackingStarted();

        void seekBarTrackingEnded();

        void nextStepClicked();

        void previousStepClicked();

        void initialize();

        void onResume();

        void onPause();
    }
}
