/*
 * Tracks whether presenter notes are visible in a State object and drives the view from it, and
 * listens on the event bus for canvas load results between onResume and onPause. A restored state
 * is not applied at once. restoreState marks it as deferred, and the next onResume replays it
 * through the same show or hide path. The view, the posted visibility event and the log then all
 * agree with the restored flag.
 */
package com.soltenor.android.canvas.viewer.clicker;

import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;

import de.greenrobot.event.EventBus;

public class ClickerViewerPresenter extends BasePresenterImpl<ClickerViewerContract.View> implements ClickerViewerContract.Presenter {

    private final EventBus eventBus;
    private final PresenterNotesLogger presenterNotesLogger;
    private final Navigator navigator;

    /**
     * getState returns this object itself, so whatever the flag holds when the activity saves is
     * what gets saved.
     */
    private ClickerViewerContract.State state = new ClickerViewerContract.State();

    private SoltenorDescription soltenorDescription;
    /**
     * Set by restoreState and cleared by the first onResume that applies it, so later resumes do
     * not replay the state.
     */
    private boolean hasDeferredRestoreState;

    public ClickerViewerPresenter(
            EventBus eventBus,
            PresenterNotesLogger presenterNotesLogger,
            Navigator navigator) {
        this.eventBus = eventBus;
        this.presenterNotesLogger = presenterNotesLogger;
        this.navigator = navigator;
    }

    private void applyDeferredRestoreState() {
        if (hasDeferredRestoreState) {
            if (state.presenterNotesVisible) {
                showPresenterNotes();
            } else {
                hidePresenterNotes();
            }
            hasDeferredRestoreState = false;
        }
    }

    /**
     * Falls back to an empty oid until a canvas-ready event has supplied a description, so notes
     * opened or closed earlier are logged without an oid.
     */
    private String getOidOfPresentationShown() {
        return soltenorDescription != null ? soltenorDescription.getOid() : "";
    }

    /**
     * The view is updated first; then the closed event is posted, the flag is cleared and the
     * close is logged.
     */
    private void hidePresenterNotes() {
        getView().hidePresenterNotes();
        eventBus.post(PresenterNotesVisibilityEvent.PRESENTER_NOTES_CLOSED);
        state.presenterNotesVisible = false;
        presenterNotesLogger.logClosePresenterNotes(getOidOfPresentationShown());
    }

    /**
     * Mirrors hidePresenterNotes; the open log also records the navigator's current step.
     */
    private void showPresenterNotes() {
        getView().showPresenterNotes();
        eventBus.post(PresenterNotesVisibilityEvent.PRESENTER_NOTES_SHOWN);
        state.presenterNotesVisible = true;
        presenterNotesLogger.logOpenPresenterNotesInRemote(getOidOfPresentationShown(), navigator.getCurrentStep());
    }

    @Override
    public ClickerViewerContract.State getState() {
        return state;
    }

    /**
     * Back closes open notes and returns true, so the activity stops there; when notes are closed
     * it returns false.
     */
    @Override
    public boolean onBackNavigation() {
        if (state.presenterNotesVisible) {
            hidePresenterNotes();
            return true;
        }

        return false;
    }

    /**
     * Delivered by the event bus only while registered; event types other than the two handled
     * cases are ignored.
     */
    public void onEvent(CanvasEvent event) {
        switch (event.getType()) {
            case 1:
                // canvas is ready
                this.soltenorDescription = event.getSoltenorDescription();
                getView().stopLoading();
                break;
            case 2:
                // canvas failed to load
                getView().showLoadingError(event.getMessage());
                break;
        }
    }

    /**
     * Menu visibility follows the stored flag, so a recreated menu matches the restored notes
     * state.
     */
    @Override
    public void onMenuCreated() {
        if (state.presenterNotesVisible) {
            getView().setupNotesMenu();
        } else {
            getView().setupDefaultMenu();
        }
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        eventBus.register(this);

        applyDeferredRestoreState();
    }

    @Override
    public void onShowPresenterNotesClicked() {
        showPresenterNotes();
    }

    @Override
    public void restoreState(ClickerViewerContract.State state) {
        this.state = state;
        hasDeferredRestoreState = true;
    }
}
