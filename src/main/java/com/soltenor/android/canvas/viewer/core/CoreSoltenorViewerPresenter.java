/*
 * Links the core viewer screen to an EventBus in both directions. Drawer open and close calls from
 * the view go out as DrawerEvent codes: 0 when opened, 1 when closed. DrawerAction and CanvasEvent
 * events that come in from the bus drive the view's drawer and its loading state. The presenter is
 * only subscribed between onResume and onPause, so events only reach handlers while it is resumed.
 */
package com.soltenor.android.canvas.viewer.core;

import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.event.DrawerAction;
import com.soltenor.android.canvas.event.DrawerEvent;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Orientation;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import de.greenrobot.event.EventBus;

public class CoreSoltenorViewerPresenter extends BasePresenterImpl<CoreSoltenorViewerContract.View> implements CoreSoltenorViewerContract.Presenter {

    private final EventBus eventBus;
    private final Navigator navigator;

    CoreSoltenorViewerPresenter(EventBus eventBus, Navigator navigator, SoltenorDescription soltenorDescription) {

        this.eventBus = eventBus;
        this.navigator = navigator;
    }

    @Override
    public void drawerClosed() {
        eventBus.post(new DrawerEvent(1));
    }

    @Override
    public void drawerOpened() {
        eventBus.post(new DrawerEvent(0));
    }

    @Override
    public void onBackPressed() {
        // Logs the current path step count and step before finish, while the navigator still holds
        // the position the user is leaving from.
        UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.BACK, Trigger.BUTTON, Action.BACK_TO_LIST, navigator.getPathStepsCounts(), navigator.getCurrentStep());
        getView().finish();
    }

    /**
     * Type 1 ends the loading state and type 2 shows the event's message as a loading error; any
     * other type is ignored.
     */
    public void onEvent(CanvasEvent event) {
        switch (event.getType()) {
            case 1:
                getView().stopLoading();
                break;
            case 2:
                getView().showLoadingError(event.getMessage());
                break;
        }
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with registerSticky in onResume, so handlers cannot touch the
        // view after it pauses.
        eventBus.unregister(this);
    }

    @Override
    public void onResume(Orientation orientation) {
        // A sticky registration also delivers the latest sticky event of each subscribed type
        // right away, so a state posted while paused still reaches the view on resume.
        eventBus.registerSticky(this);
        // Fullscreen analytics are logged only for the two landscape orientations, always with
        // false; other orientations log nothing.
        if (orientation == Orientation.LANDSCAPE_LEFT || orientation == Orientation.LANDSCAPE_RIGHT) {
            SoltenorAnalyticsFacade.INSTANCE.logFullscreen(false);
        }
    }

    public void onEvent(DrawerAction drawerAction) {
        // Code 0 opens the drawer and 1 closes it, matching the codes drawerOpened and
        // drawerClosed post; other codes are ignored.
        switch (drawerAction.getType()) {
            case 0:
                getView().openDrawer();
                break;
            case 1:
                getView().closeDrawer();
                break;
        }
    }

}
