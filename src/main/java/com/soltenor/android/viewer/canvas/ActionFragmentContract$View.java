/*
 * Operations a presenter calls on the canvas action controls: fullscreen button, previous and next
 * arrows, seek bar, navigation bar and light onboarding. isInFullScreenMode is the only query, and
 * presenters use it to decide whether fullscreen-only controls are touched.
 */
package com.soltenor.android.viewer.canvas;

import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.viewer.canvas.navigation.OnBoardingController;

public interface ActionFragmentContract$View extends BaseView<ActionFragmentContract$Presenter> {

    void showFullscreenFAB();

    void hideFullscreenFAB();

    void initNavigationArrows(boolean isAtTheBeginning, boolean isAtTheEnd, boolean enabled);

    void enableNextButton(boolean enabled);

    void enablePreviousButton(boolean enabled);

    void initFABFullscreenButton(boolean enabled);

    /**
     * ActionPresenter passes its current controls-visible flag as isEditable.
     */
    void initSeekBar(int pathStepsCount, int currentStep, boolean isEditable);

    void showSeekBar();

    void hideSeekBar();

    void showNavigationBar();

    void startLightOnboarding(OnBoardingController onBoardingController);

    boolean isInFullScreenMode();

    void updateLightOnBoarding();

    void setSeekBarPosition(int pathStepIndex);

    void bindPresenter(ActionFragmentContract$Presenter presenter);

}
