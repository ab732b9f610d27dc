/*
 * Hosts a presentation viewer in clicker mode. It builds the canvas, loading and navigation
 * fragments, forwards lifecycle, menu and back events to an injected presenter, and carries out
 * the presenter's commands to show or hide presenter notes. onCreate injects dependencies and
 * binds the presenter. On a fresh start it then creates the canvas and loading fragments; after
 * recreation it hands the saved State back to the presenter instead. The presenter's State decides
 * whether notes are visible, and the activity only changes the toolbar look, the menu item, the
 * ChromeCast session and the notes fragment to match. Volume keys go to an optional
 * VolumeButtonListener.
 */
package com.soltenor.android.canvas.viewer.clicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.soltenor.android.R;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.chromecast.ChromeCast;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationFragment;
import com.soltenor.android.presenternotes.PresenterNotesFragment;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.LayoutAnimator;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Inject;

public class ClickerViewerActivity extends BaseSoltenorViewerActivity implements ClickerViewerContract.View {

    /**
     * Bundle key under which the presenter's serializable State is saved in onSaveInstanceState
     * and read back in onCreate.
     */
    private static final String SAVED_STATE = "SAVED_STATE";

    @Inject
    protected LoginModel loginModel;

    @Inject
    protected ClickerViewerContract.Presenter presenter;

    @Inject
    protected UserData userData;

    /**
     * Set from outside through setVolumeButtonListener; while it is null, onKeyDown gives volume
     * keys the default handling.
     */
    private VolumeButtonListener volumeButtonListener;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clicker_viewer;
    }

    /**
     * The tag check keeps repeated show calls from stacking a second notes fragment.
     * commitAllowingStateLoss lets the commit go through even when it runs after the activity
     * state has been saved, for example from the margin animation's end listener, at the cost of
     * that transaction not being restored.
     */
    private void addPresenterNotesFragment() {
        if (!isFragmentExists("PresenterNotesFragment")) {
            Fragment fragment = new PresenterNotesFragment();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .add(R.id.notes_container, fragment, "PresenterNotesFragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Uses add rather than replace, so only the tag check prevents a second canvas. onCreate calls
     * this only on a fresh start, because the fragment manager restores the existing canvas after
     * recreation.
     */
    private void createCanvas() {
        if (!isFragmentExists(CanvasFragment.TAG)) {
            Fragment fragment = CanvasFragment.newInstance(getCanvasCallParameters());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.canvas_fragment_holder, fragment, CanvasFragment.TAG)
                    .commit();
        }
    }

    /**
     * Called on every onCreate, fresh or restored; the tag check keeps a restored navigation
     * fragment. The fragment is built from the presentation's oid, taken from the canvas call
     * parameters.
     */
    private void createNavigation() {
        if (!isFragmentExists(ClickerNavigationFragment.TAG)) {
            ClickerNavigationFragment fragment = ClickerNavigationFragment.newInstance(
                    getCanvasCallParameters().getSoltenorDescription().getOid());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navigation_fragment_holder, fragment,
                            ClickerNavigationFragment.TAG)
                    .commit();
        }
    }

    /**
     * Returns true only when a canvas fragment exists and reports that it handled the press; a
     * missing fragment counts as not handled.
     */
    private boolean dispatchBackPressToCanvas() {
        CanvasFragment fragment = getCanvasFragment();
        return fragment != null && fragment.onBackPressed();
    }

    /**
     * The navigation fragment is only notified; nothing it returns is used.
     */
    private void dispatchBackPressToClicker() {
        ClickerNavigationFragment fragment = (ClickerNavigationFragment) getSupportFragmentManager()
                .findFragmentByTag(ClickerNavigationFragment.TAG);

        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    private boolean isInPortraitMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private void removePresenterNotesFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("PresenterNotesFragment");

        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Fades the toolbar background from black to transparent over the long animation duration,
     * then puts in the shadow drawable when the fade ends, so the toolbar finishes with the shadow
     * rather than plain transparency. The empty title and back arrow undo what setupNotesTopBar
     * sets.
     */
    private void setupDefaultTopBar() {
        getToolbar().setTitle("");
        getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        ValueAnimator animator = AnimationUtils.createBackgroundColorAnimation(
                getToolbar(),
                getColor(R.color.black),
                getColor(R.color.transparent),
                AnimationUtils.getLongDuration(this));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getToolbar().setBackground(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.topbar_shadow_bg,
                                null));
            }
        });

        animator.start();
    }

    /**
     * Reverse of setupDefaultTopBar: fades from transparent to black and leaves the toolbar black,
     * with the notes title and a close icon.
     */
    private void setupNotesTopBar() {
        getToolbar().setTitle(R.string.presenter_notes_title);
        getToolbar().setNavigationIcon(R.drawable.ic_close);

        ValueAnimator animator = AnimationUtils.createBackgroundColorAnimation(
                getToolbar(),
                getColor(R.color.transparent),
                getColor(R.color.black),
                AnimationUtils.getLongDuration(this));

        animator.start();
    }

    /**
     * The launch parameters decide whether the presentation is force-reloaded. The loading
     * fragment stays in place until stopLoading removes its dialog.
     */
    private void showLoading() {
        if (!isFragmentExists(CanvasLoadingFragment.TAG)) {
            CanvasLoadingFragment fragment = CanvasLoadingFragment.newInstance(
                    getCanvasCallParameters().getLaunchParameters().isForceReloadSoltenor(),
                    getCanvasCallParameters().getSoltenorDescription(),
                    getCanvasCallParameters().getImageParameters());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.canvas_loading_container, fragment, CanvasLoadingFragment.TAG)
                    .commit();
        }
    }

    /**
     * Null until the transaction from createCanvas has been committed, and whenever no canvas
     * fragment is present.
     */
    @Nullable
    public CanvasFragment getCanvasFragment() {
        return (CanvasFragment) getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG);
    }

    /**
     * In portrait, the notes container's bottom margin is set straight back to the full clicker
     * button height, without animation, before the notes fragment fades out.
     */
    @Override
    public void hidePresenterNotes() {
        setupDefaultTopBar();
        setupDefaultMenu();

        if (isInPortraitMode()) {
            FrameLayout layout = (FrameLayout) findViewById(R.id.notes_container);
            int height = (int) getResources().getDimension(R.dimen.ba_clicker_button_height);
            ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).bottomMargin = height;
        }

        removePresenterNotesFragment();
    }

    /**
     * Toolbar navigation: if the presenter closes open notes, the event is consumed. Otherwise the
     * canvas and the navigation fragment are both notified, whatever the canvas returns, and
     * returning false lets the base class continue with its default navigation.
     */
    @Override
    protected boolean onBackNavigation() {
        if (presenter.onBackNavigation()) {
            return true;
        }

        dispatchBackPressToCanvas();
        dispatchBackPressToClicker();

        return false;
    }

    /**
     * Hardware back gives the canvas the first chance. Only when the canvas does not handle the
     * press are the navigation fragment and the superclass behaviour run. Unlike onBackNavigation,
     * this path never asks the presenter to close open notes.
     */
    @Override
    public void onBackPressed() {
        if (!dispatchBackPressToCanvas()) {
            dispatchBackPressToClicker();

            super.onBackPressed();
        }
    }

    /**
     * Without canvas call parameters the method stops right after super, so nothing is injected or
     * bound. The presenter is bound before restoreState, so it already has its view; it keeps the
     * restored state and applies it in onResume. initViewerWith is skipped while an orientation
     * change is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getCanvasCallParameters() == null) {
            return;
        }

        getComponent().inject(this);

        if (!isOrientationChangeRequested()) {
            initViewerWith(getCanvasCallParameters().getSoltenorDescription());
        }

        bindPresenter(presenter);

        if (savedInstanceState == null) {
            createCanvas();
            showLoading();
        } else {
            presenter.restoreState((ClickerViewerContract.State) savedInstanceState.getSerializable(
                    SAVED_STATE));
        }

        createNavigation();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The presenter chooses the notes menu or the default menu from its state, so the menu is
        // right again after recreation; returning true displays the menu.
        presenter.onMenuCreated();

        return true;
    }

    /**
     * Only volume down and volume up are rerouted, and only while a listener is set. For those
     * keys the listener's return value is returned directly, and super.onKeyDown is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (volumeButtonListener != null) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return volumeButtonListener.onVolumeDownClicked();
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                return volumeButtonListener.onVolumeUpClicked();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_presenter_notes) {
            presenter.onShowPresenterNotesClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters the presenter from the event bus, so canvas events are not delivered to it while
     * the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    /**
     * Registers the presenter for canvas events and lets it apply any state that restoreState
     * deferred.
     */
    @Override
    protected void onResume() {
        super.onResume();

        presenter.onResume();
    }

    /**
     * The state is put in the bundle before super runs, and onCreate reads it back when the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(SAVED_STATE, presenter.getState());

        super.onSaveInstanceState(outState);
    }

    public void setVolumeButtonListener(VolumeButtonListener listener) {
        volumeButtonListener = listener;
    }

    /**
     * Shows the notes menu item and starts the ChromeCast session; if the toolbar has no menu yet,
     * neither happens.
     */
    @Override
    public void setupDefaultMenu() {
        Menu menu = getToolbar().getMenu();

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_presenter_notes);

            if (item != null) {
                item.setVisible(true);
            }

            ChromeCast.getInstance().start();
        }
    }

    /**
     * Counterpart of setupDefaultMenu: while notes are shown it hides the notes item and stops
     * ChromeCast, again only when a menu exists.
     */
    @Override
    public void setupNotesMenu() {
        Menu menu = getToolbar().getMenu();

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_presenter_notes);

            if (item != null) {
                item.setVisible(false);
            }

            ChromeCast.getInstance().stop();
        }
    }

    /**
     * If the loading fragment is missing or not attached, the message is dropped without notice.
     */
    @Override
    public void showLoadingError(String message) {
        CanvasLoadingFragment fragment =
                (CanvasLoadingFragment) getSupportFragmentManager()
                        .findFragmentByTag(CanvasLoadingFragment.TAG);

        if (fragment != null && fragment.isAdded()) {
            fragment.displayLoadingErrorNotification(message);
        }
    }

    /**
     * In portrait, the notes container's bottom margin first animates down to the small clicker
     * button height, and the notes fragment is added only when that animation ends. In landscape
     * the fragment is added at once.
     */
    @Override
    public void showPresenterNotes() {
        setupNotesTopBar();
        setupNotesMenu();

        if (isInPortraitMode()) {
            FrameLayout layout = (FrameLayout) findViewById(R.id.notes_container);
            int height = (int) getResources().getDimension(R.dimen.ba_clicker_button_height_small);

            LayoutAnimator animator = new LayoutAnimator();
            animator.animateBottomMargin(layout, height)
                    .setDuration(AnimationUtils.getLongDuration(this))
                    .setEndListener(() -> {
                        addPresenterNotesFragment();
                        return null;
                    })
                    .start();
        } else {
            addPresenterNotesFragment();
        }
    }

    /**
     * Same guard as showLoadingError. The loading fragment itself stays; only its dialog is
     * removed.
     */
    @Override
    public void stopLoading() {
        CanvasLoadingFragment fragment = (CanvasLoadingFragment) getSupportFragmentManager()
                .findFragmentByTag(CanvasLoadingFragment.TAG);

        if (fragment != null && fragment.isAdded()) {
            fragment.removeLoadingDialog();
        }
    }

    /**
     * Overwrites the injected presenter field with the argument, which onCreate passes in
     * unchanged, and gives the presenter this activity as its view.
     */
    @Override
    public void bindPresenter(ClickerViewerContract.Presenter presenter) {
        this.presenter = presenter;

        presenter.bindView(this);
    }

    /**
     * Returning true from either method tells onKeyDown that the key was consumed.
     */
    public interface VolumeButtonListener {
        boolean onVolumeDownClicked();

        boolean onVolumeUpClicked();
    }
}
