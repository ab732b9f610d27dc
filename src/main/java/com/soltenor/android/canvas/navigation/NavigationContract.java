/*
 * Defines the two sides of the step-navigation screen. The View takes commands for the seek bar,
 * the arrows, light onboarding and the full-screen button. The Presenter takes the user's seek-bar
 * and arrow input plus resume and pause calls. BaseView and BasePresenter type each side to the
 * other.
 */
package com.soltenor.android.canvas.navigation;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

public class NavigationContract {

    interface View extends BaseView<Presenter> {
        void initSeekBar(int max, int progress, boolean visible);

        void hideSeekBar();

        void showSeekBar();

        void setSeekBarPosition(int progress);

        void initNavigationArrows(boolean isFirst, boolean isLast, boolean navigable);

        void enablePreviousButton(boolean enabled);

        void enableNextButton(boolean enabled);

        void startLightOnBoarding();

        void updateLightOnBoarding();

        void showNavigationBar();

        void enableFullScreenButton(boolean enabled);

        boolean isInFullScreenMode();

    }

    public interface Presenter extends BasePresenter<View> {

        void seekBarProgressChanged(int progress);

        void seekBarTrackingStarted();

        void seekBarTrackingEnded();

        void nextStepClicked();

        void previousStepClicked();

        /**
         * The fragment passes its restored visibility-lock flag here, which is false on a first
         * creation.
         */
        void onResume(boolean wasLightOnBoardingTriggered);

        void onPause();

        boolean isVisibilityLocked();
    }
}
