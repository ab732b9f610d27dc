/*
 * Splits the canvas screen into view and presenter. The presenter receives canvas gestures,
 * changes in the participant count and the showing or hiding of action controls. The view offers
 * the screen operations it can be driven with: top bar, participant count, overlay, snackbars and
 * closing the activity.
 */
package com.soltenor.android.viewer.canvas;

import com.soltenor.android.viewer.snackbar.SoltenorSnackbar;

public interface CanvasActivityContract {

    interface View {
        void finishActivity();

        void showParticipantsNumber(int numberOfParticipantsAdded);

        void hideParticipantsNumber();

        void showTopBar();

        void hideTopBar();

        void toggleOverlay();

        SoltenorSnackbar getInfoSnackBar();

        SoltenorSnackbar getErrorSnackBar();

        boolean closeParticipantsSideBar();

        void showNotification(SoltenorSnackbar snackbar);

        void dismissNotification(String tag);
    }

    interface Presenter {
        void onCanvasGesture(int gesture);

        void onParticipantsNumberChanged(int numberOfParticipantsAdded);

        void onActionControlsShown();

        void onActionControlsHidden();
    }
}
