/*
 * Defines the two-way contract for the clicker navigation screen. The fragment sends lifecycle,
 * button, back and seek-bar events to the Presenter. The Presenter drives the arrows, seek bar,
 * overlay, vibration and button size back through View. initialize receives the oid string and any
 * restored State. getState supplies the State that the fragment serializes on save and passes back
 * to initialize after recreation.
 */
package com.soltenor.android.canvas.viewer.clicker.navigation;

import androidx.annotation.Nullable;

import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

import java.io.Serializable;

public class ClickerNavigationContract {

    public interface Presenter extends BasePresenter<View> {

        /**
         * savedState is null on a first creation and holds the State from getState after a
         * recreation.
         */
        void initialize(String soltenorOid, @Nullable State savedState);

        void seekBarProgressChanged(int progress);

        void nextStepClicked();

        void previousStepClicked();

        void onBackButtonPressed();

        void onPause();

        void onResume();

        State getState();

    }

    /**
     * Holds the UI flags that must survive recreation. It is Serializable so the fragment can
     * store it in the saved-instance Bundle. Both flags default to true when nothing was saved.
     */
    static class State implements Serializable {
        boolean seekbarVisible = true;
        boolean areNavigationButtonsLarge = true;
    }

    interface View extends BaseView<ClickerNavigationContract.Presenter> {

        void vibrate(long[] ms);

        void forceRippleOnPrevious();

        void forceRippleOnNext();

        void setClickerOverlayVisible(boolean visible);

        void enablePreviousButton(boolean b);

        void enableNextButton(boolean b);

        void initNavigationArrows(boolean areAllStepsInGroup, boolean isCurrentStepGroup, boolean canNextStepEnterGroup);

        void shrinkNavigationButtons();

        void enlargeNavigationButtons();

        void initSeekBar(int totalSteps, int currentStepInPresentation, boolean isCurrentStepGroup);

        void setSeekBarPosition(int currentStepInPresentation);

        void showSeekBar();

        void hideSeekBar();

        void registerVolumeButtonListener(ClickerViewerActivity.VolumeButtonListener volumeButtonListener);

        void finish();

    }
}
