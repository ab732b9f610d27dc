/*
 * Defines the MVP pair for the clicker viewer. The presenter receives lifecycle, menu and back
 * events and keeps a serializable State, while the view carries out commands for notes, menus and
 * loading.
 */
package com.soltenor.android.canvas.viewer.clicker;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;

import java.io.Serializable;

public class ClickerViewerContract {

    /**
     * Serializable so the activity can put it in a Bundle; it holds only whether presenter notes
     * are open.
     */
    static class State implements Serializable {

        boolean presenterNotesVisible;
    }

    public interface Presenter extends BasePresenter<View> {

        State getState();

        boolean onBackNavigation();

        void onMenuCreated();

        void onPause();

        void onResume();

        void onShowPresenterNotesClicked();

        void restoreState(State state);
    }

    public interface View extends BaseView<Presenter> {

        void hidePresenterNotes();

        void setupDefaultMenu();

        void setupNotesMenu();

        void showLoadingError(String message);

        void showPresenterNotes();

        void stopLoading();
    }
}
