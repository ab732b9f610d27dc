/*
 * Drives the activity's toolbar through a set of screen states. Each public set*State method sets
 * the toolbar's visibility, passes a title resource to the toolbar, and picks a ToolbarStatus that
 * decides which navigation action gets wired up. The back-button status routes clicks to the
 * activity's listener. The menu-button status builds a drawer toggle whose callbacks forward to
 * the drawer, but only when the session manager reports a logged-in user. The constructor must run
 * first, because it looks up the toolbar and installs it as the support action bar.
 */
package com.soltenor.android.viewer;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.service.Personality;

public class SoltenorActionBar {

    private final SoltenorMainActivity activity;
    /**
     * The constructor sets this to the activity, and the back click handler checks it for null, so
     * clearing it silences back clicks.
     */
    ToolbarActionListener backButtonClickedListener;
    protected ExactMeasureDrawerLayout drawer;
    /**
     * Replaced on every menu-status attach and registered as the drawer's listener, so only the
     * newest instance receives drawer events.
     */
    private android.support.v7.a.m mDrawerToggle;
    private Toolbar toolbar;

    public SoltenorActionBar(SoltenorMainActivity activity, ExactMeasureDrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
        backButtonClickedListener = activity;

        this.drawer.setDrawerShadow(R.drawable.drawer_shadow, 8388611);

        // The activity's layout must already contain R.id.toolbar, since every later method uses
        // this field.
        toolbar = (Toolbar) ButterKnife.findById(activity, R.id.toolbar);
        toolbar.a("");
        // Later getSupportActionBar() calls in setToolbarStatus refer to this toolbar.
        activity.setSupportActionBar(toolbar);
    }

    public void setWelcomeState() {
        // No ToolbarStatus is applied here, so whatever navigation action was attached before
        // stays on the hidden toolbar.
        setVisibility(View.GONE);
        toolbar.b(R.string.soltenorName);
    }

    public void setExploreState(boolean isRoot) {
        setVisibility(View.VISIBLE);
        toolbar.b(R.string.explore_title);
        
        // The root explore screen opens the drawer menu, while deeper screens show a back button
        // instead.
        setToolbarStatus(isRoot ? ToolbarStatus.TOOLBAR_WITH_MENU_BUTTON : ToolbarStatus.TOOLBAR_WITH_BACK_BUTTON);
    }

    public void setSplashState() {
        setVisibility(View.VISIBLE);
        toolbar.b(R.string.soltenorName);
        setToolbarStatus(ToolbarStatus.TOOLBAR_WITHOUT_BUTTONS);
    }

    public void setSoltenorListState() {
        setVisibility(View.VISIBLE);
        toolbar.b(R.string.your_prezis);
        setToolbarStatus(ToolbarStatus.TOOLBAR_WITH_MENU_BUTTON);
    }

    public void setNumberOfPrezis(int count) {
        // A count of 3 appends " (3)" to the label, while zero or a negative count appends
        // nothing.
        String countString = count > 0 ? " (" + count + ")" : "";
        toolbar.a(activity.getString(R.string.your_prezis) + countString);
    }

    public void setRemotePresentationState() {
        setVisibility(View.VISIBLE);
        toolbar.b(R.string.remote_title);
        setToolbarStatus(ToolbarStatus.TOOLBAR_WITH_BACK_BUTTON);
    }

    public void setAboutState() {
        setVisibility(View.VISIBLE);
        toolbar.b(R.string.about_title);
        setToolbarStatus(ToolbarStatus.TOOLBAR_WITH_BACK_BUTTON);
    }

    private void setVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    private void setToolbarStatus(ToolbarStatus status) {
        // Every case first calls clearActionBarMenuActions, so an earlier a(true) is reset to
        // a(false) before the new status applies.
        switch (status) {
            case TOOLBAR_WITH_BACK_BUTTON:
                clearActionBarMenuActions();
                activity.getSupportActionBar().a(true);
                attachBackButtonAction();
                break;
            case TOOLBAR_WITHOUT_BUTTONS:
                clearActionBarMenuActions();
                break;

            case TOOLBAR_WITH_MENU_BUTTON:
                clearActionBarMenuActions();
                // For a logged-out user this case behaves like TOOLBAR_WITHOUT_BUTTONS, and no
                // drawer toggle is created.
                if (Personality.getSessionManager().isLoggedIn()) {
                    activity.getSupportActionBar().a(true);
                    activity.getSupportActionBar();
                    attachMenuButtonAction();
                }
                break;
        }
    }

    private void clearActionBarMenuActions() {
        activity.getSupportActionBar().a(false);
        activity.getSupportActionBar();
    }

    private void attachBackButtonAction() {
        toolbar.a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click do nothing.
                if (backButtonClickedListener != null) {
                    backButtonClickedListener.navigationBackButtonClicked();
                }
            }
        });
    }

    private void attachMenuButtonAction() {
        // Each override calls super first, then notifies the drawer's own hook for the same event.
        mDrawerToggle = new android.support.v7.a.m(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawer.onDrawerClosed();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawer.onDrawerOpened();
            }

            @Override
            public void onDrawerSlide(View view, float v) {
                super.onDrawerSlide(view, v);
                drawer.onDrawerSlide();
            }
        };

        drawer.setDrawerListener(mDrawerToggle);
        // Runs after the toggle is registered as the drawer's listener.
        mDrawerToggle.syncState();
    }


    public enum ToolbarStatus {
        TOOLBAR_WITHOUT_BUTTONS,
        TOOLBAR_WITH_BACK_BUTTON,
        TOOLBAR_WITH_MENU_BUTTON
    }

    public interface ToolbarActionListener {
        void navigationBackButtonClicked();
    }
}
