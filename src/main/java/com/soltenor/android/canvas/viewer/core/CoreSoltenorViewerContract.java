package com.soltenor.android.canvas.viewer.core;

import com.soltenor.android.logging.Orientation;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

/**
 * The pairing between the viewer activity and its presenter. Each side is bound to the other
 * through bindPresenter and bindView.
 */
public class CoreSoltenorViewerContract {

    /**
     * finish() has the same signature as Activity.finish, so an activity satisfies it without
     * extra code.
     */
    public interface View extends BaseView<CoreSoltenorViewerContract.Presenter> {

        /**
         * Closes the sidebar drawer.
         */
        void closeDrawer();

        /**
         * Finishes the activity.
         */
        void finish();

        /**
         * Initializes the toolbar.
         */
        void initToolbar();

        /**
         * Opens the sidebar drawer.
         */
        void openDrawer();

        /**
         * Shows the dialog with clicker instructions.
         */
        void showClickerInstructions();

        /**
         * Shows a loading error.
         *
         * @param message     Error message
         */
        void showLoadingError(String message);

        /**
         * Stops the loading.
         */
        void stopLoading();

    }

    /**
     * Lifecycle and drawer callbacks forwarded from the view. onResume also receives the
     * orientation current at that moment.
     */
    public interface Presenter extends BasePresenter<CoreSoltenorViewerContract.View> {

        /**
         * Called when the sidebar drawer has closed.
         */
        void drawerClosed();

        /**
         * Called when the sidebar drawer has opened.
         */
        void drawerOpened();

        /**
         * Should be called on back press.
         */
        void onBackPressed();

        /**
         * Should be called on pause state.
         */
        void onPause();

        /**
         * Should be called on resume state.
         *
         * @param orientation   The current device orientation.
         */
        void onResume(Orientation orientation);
    }
}
