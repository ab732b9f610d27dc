/*
 * Tracks whether the soltenor finished loading and tells the view to stop the loading overlay or
 * show an error, based on CanvasEvent types from the event bus. It is subscribed with
 * registerSticky in onResume, so the latest sticky CanvasEvent is delivered even if it was posted
 * before subscription, and it unsubscribes in onPause. The loaded flag only ever goes from false
 * to true here. It also logs the onboarding menu clicks.
 */
package com.soltenor.android.canvas.viewer.next;

import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;

import de.greenrobot.event.EventBus;

public class NextSoltenorViewerPresenter extends BasePresenterImpl<NextSoltenorViewerContract.View> implements NextSoltenorViewerContract.Presenter {

    private EventBus eventBus;
    private OnBoardingNotificationLogger onBoardingNotificationLogger;
    /**
     * Read by the activity when saving state; nothing in this class resets it to false.
     */
    private boolean isSoltenorInitialized;

    NextSoltenorViewerPresenter(EventBus eventBus, OnBoardingNotificationLogger onBoardingNotificationLogger) {
        this.eventBus = eventBus;
        this.onBoardingNotificationLogger = onBoardingNotificationLogger;
    }

    @Override
    public void onResume() {
        // A sticky registration immediately delivers the most recently posted sticky CanvasEvent,
        // if there is one.
        eventBus.registerSticky(this);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public void openLoginClicked() {
        onBoardingNotificationLogger.logGoToLoginClicked();
    }

    @Override
    public void openDashboardClicked() {
        onBoardingNotificationLogger.logGoToDashboardClicked();
    }

    @Override
    public boolean isSoltenorInitialized() {
        return isSoltenorInitialized;
    }

    @SuppressWarnings("unused")
    public void onEvent(CanvasEvent event) {
        // Any other event type is ignored.
        switch (event.getType()) {
            // soltenor finished loading
            case 1:
                isSoltenorInitialized = true;
                // Sets the flag before telling the view, so a save triggered during the callback
                // already sees true.
                getView().stopLoading();
                break;
            // soltenor failed to load
            case 2:
                getView().showLoadingError(event.getMessage());
                break;
        }
    }
}
