/*
 * Pairs the View and Presenter interfaces of the live viewer. The presenter decides which join,
 * error or notification state the view shows and when the canvas appears. The view reports clicks,
 * lifecycle steps and back presses back to the presenter.
 */
package com.soltenor.android.canvas.viewer.live;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class LiveSoltenorViewerContract {
    public interface View extends BaseView<Presenter> {
        void destroyCanvas();
        void finish();
        void hideLiveJoinOverlay();
        void hideNoInternetNotification();
        void hidePresenterDying();
        void hideReconnecting();
        boolean isCanvasVisible();
        boolean isFullScreen();
        /**
         * Each show*Screen method puts the join overlay into one state, covering the canvas until
         * showSoltenor or hideLiveJoinOverlay.
         */
        void showAccessCodeLoadingScreen();
        void showAccessCodeRequiredScreen();
        void showErrorScreen();
        void showIncorrectAccessCodeScreen();
        void showNoInternetNotification();
        void showNoInternetScreen();
        void showNotPresentingScreen();
        void showPresenterDying();
        /**
         * Receives the description the canvas is built from once joining succeeds.
         */
        void showSoltenor(SoltenorDescription description);
        void showReconnecting();
        void showWaitingLoadingScreen();
    }

    public interface Presenter extends BasePresenter<View> {
        /**
         * Called with the value entered in the join overlay.
         */
        void onJoinClicked(String accessCode);
        void onStart();
        void onStop();
        void onPause();
        void onResume();
        void onRetryClicked();
        /**
         * Returns true when the back press was consumed; on false the activity falls back to its
         * default handling.
         */
        boolean onBackPressed();
    }
}
