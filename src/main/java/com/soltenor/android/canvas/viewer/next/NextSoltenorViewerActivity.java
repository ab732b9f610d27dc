/*
 * Shows one soltenor by stacking fragments for the canvas, the loading overlay, navigation and
 * comments, plus an end-screen controller and a full-screen button, all fed from the canvas call
 * parameters. onCreate builds all of this only when call parameters exist and no orientation
 * change is pending, and it injects dependencies before the steps that read loginModel. The
 * presenter listens on the event bus between onResume and onPause and reports back through
 * stopLoading or showLoadingError. A back press goes first to the end screen, then to the canvas,
 * then to the comments, and only falls through to default handling if none of them consumes it.
 * The presenter's loaded flag is saved with the instance state so that a recreated comments
 * fragment knows whether loading already finished.
 */
package com.soltenor.android.canvas.viewer.next;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltenor.android.R;
import com.soltenor.android.canvas.CanvasFragment;
import com.soltenor.android.canvas.comment.CommentsFragment;
import com.soltenor.android.canvas.event.ShowEndScreenEvent;
import com.soltenor.android.canvas.fullscreen.FullScreenActionButtonContract;
import com.soltenor.android.canvas.fullscreen.FullScreenFABPresenter;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.canvas.loading.CanvasLoadingFragment;
import com.soltenor.android.canvas.navigation.NavigationFragment;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.views.EndScreenController;
import com.soltenor.android.di.component.NextViewerComponent;
import com.soltenor.android.viewer.list.SoltenorListActivity;
import com.soltenor.android.viewer.login.LoginActivity;
import com.soltenor.android.viewer.login.LoginFlow;
import com.soltenor.android.viewer.session.LoginModel;

import javax.inject.Inject;

/**
 * Hosts the canvas, loading overlay, navigation, comments and end screen for one soltenor, and passes
 * back presses through them in a fixed order.
 */
public class NextSoltenorViewerActivity extends BaseSoltenorViewerActivity implements NextSoltenorViewerContract.View {

    /**
     * Key under which onSaveInstanceState stores the presenter's loaded flag and
     * createCommentsSection reads it back after recreation.
     */
    public static final String ARG_SOLTENOR_INITIALIZED = "arg_soltenor_initialized";

    /**
     * Written directly by the members injector, so it must stay non-private and non-final.
     */
    @Inject
    protected LoginModel loginModel;

    /**
     * Set only by bindPresenter inside the onCreate setup branch, so it stays null whenever that
     * branch is skipped, which onSaveInstanceState checks for.
     */
    private NextSoltenorViewerContract.Presenter presenter;
    /**
     * Created only in the onCreate setup branch; onResume and onPause reach it under the same
     * condition, and handleBackPress checks it for null.
     */
    private EndScreenController endScreenController;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_next_soltenor_viewer;
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When either check fails, no fragment, presenter or controller is created, and the later
        // lifecycle methods skip their work under the same condition.
        if (getCanvasCallParameters() != null && !isOrientationChangeRequested()) {
            initViewerWith(getCanvasCallParameters().getSoltenorDescription());

            NextViewerComponent nextViewerComponent = getComponent();
            // Injection must come before createEndScreen and createNavigation, which both read
            // loginModel.isLoggedIn().
            nextViewerComponent.inject(this);

            bindPresenter(new NextSoltenorViewerPresenter(getEventBus(), nextViewerComponent.onBoardingNotificationLogger()));

            // Canvas and loading overlay are added only on a first create, while end screen,
            // navigation, comments and the full-screen button run on every create; the
            // fragment-based ones skip when a fragment with their tag already exists.
            if (isFirstCreate(savedInstanceState)) {
                createCanvas();
                showLoading();
            }
            // The controller is a plain field, so a new one is built on every create rather than
            // carried across recreation.
            createEndScreen();
            createNavigation();
            createCommentsSection(savedInstanceState);
            createFullScreenFAB();
        }
    }

    private void createCommentsSection(Bundle savedInstanceState) {
        // In landscape no comments fragment is created, so handleBackPress finds none and skips
        // that step.
        if (isPortrait()) {
            String tag = CommentsFragment.TAG;
            if (!isFragmentExists(tag)) {
                // False on a first create or when the key was never saved, for example when the
                // presenter was null at save time.
                boolean isSoltenorInitialized = savedInstanceState != null && savedInstanceState.getBoolean(ARG_SOLTENOR_INITIALIZED, false);
                CommentsFragment commentsFragment = CommentsFragment.newInstance(
                        isSoltenorInitialized,
                        getCanvasCallParameters().getSoltenorDescription(),
                        getCanvasCallParameters().getCommentParameters().isOpenCommentThread(),
                        getCanvasCallParameters().getCommentParameters().getCommentZObjectId()
                );
                // Uses replace rather than add, so anything already in info_fragment_holder is
                // swapped out.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.info_fragment_holder, commentsFragment, tag)
                        .commit();
            }
        }
    }

    private void createFullScreenFAB() {
        // The cast assumes the view implements the contract; the null check covers layouts that
        // lack this view id.
        FullScreenActionButtonContract.View fullScreenActionButton = (FullScreenActionButtonContract.View) findViewById(R.id.fullscreen_fab);
        if(fullScreenActionButton != null) {
            fullScreenActionButton.bindPresenter(new FullScreenFABPresenter(this, getEventBus()));
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Added only once per tag into canvas_fragment_holder, with the full call parameters passed to
     * the fragment.
     */
    public void createCanvas() {
        String tag = CanvasFragment.TAG;
        if (!isFragmentExists(tag)) {
            Fragment canvasFragment = CanvasFragment.newInstance(getCanvasCallParameters());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.canvas_fragment_holder, canvasFragment, tag)
                    .commit();
        }
    }

    /**
     * Takes the login state at construction time, so a later login is not reflected until the
     * controller is rebuilt.
     */
    public void createEndScreen() {
        endScreenController = new EndScreenController(
                this,
                getSupportFragmentManager(),
                getCanvasCallParameters().getSoltenorDescription(),
                getCanvasCallParameters().getLaunchParameters(),
                loginModel.isLoggedIn(),
                getEventBus());
    }

    /**
     * The navigation fragment also receives the login state once, when it is created.
     */
    public void createNavigation() {
        String tag = NavigationFragment.TAG;
        if (!isFragmentExists(tag)) {
            NavigationFragment navigationFragment = NavigationFragment.newInstance(getCanvasCallParameters(), loginModel.isLoggedIn());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.navigation_fragment_holder, navigationFragment, tag)
                    .commit();
        }
    }

    /**
     * Runs the same back chain as onBackPressed but always returns false, whether or not a step
     * consumed the press.
     */
    @Override
    protected boolean onBackNavigation() {
        handleBackPress();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Falls through to the default Activity behaviour, which finishes the activity, only when
        // no step consumed the press.
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        LaunchParameters launchParameters = getCanvasCallParameters().getLaunchParameters();
        // Extra menu items appear only for launches from the onboarding notification: dashboard
        // when logged in, login otherwise.
        if (launchParameters.getSource() == LaunchParameters.Source.FROM_ONBOARDING_NOTIFICATION) {
            if (loginModel.isLoggedIn()) {
                menu.findItem(R.id.menu_dashboard).setVisible(true);
            } else {
                menu.findItem(R.id.menu_login).setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_login:
                // NEW_TASK with CLEAR_TASK clears the current task, so Back from the login screen
                // does not return to this viewer.
                startActivity(LoginActivity.Companion.createIntent(this, LoginFlow.NORMAL_LOGIN).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                presenter.openLoginClicked();
                return true;
            case R.id.menu_dashboard:
                // Same flags as the login case: the list screen starts a fresh task and this
                // viewer is dropped.
                startActivity(new Intent(this, SoltenorListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                presenter.openDashboardClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when a step consumed the press; the order gives the end screen priority over
     * the canvas, and the canvas priority over the comment thread.
     */
    private boolean handleBackPress() {
        CanvasFragment canvasFragment = (CanvasFragment) getSupportFragmentManager().findFragmentByTag(CanvasFragment.TAG);
        CommentsFragment commentsFragment = (CommentsFragment) getSupportFragmentManager().findFragmentByTag(CommentsFragment.TAG);

        if (endScreenController != null && endScreenController.isAdded()) {
            endScreenController.removeEndScreen();
            return true;
        } else if (canvasFragment != null && canvasFragment.onBackPressed()) {
            return true;
        } else if (commentsFragment != null && commentsFragment.canGoBack()) {
            commentsFragment.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same guard as onCreate, so presenter and controller are only touched when they were
        // created.
        if (getCanvasCallParameters() != null && !isOrientationChangeRequested()) {
            // The presenter subscribes here and unsubscribes in onPause, so canvas events only
            // reach it while the activity is resumed.
            presenter.onResume();
            endScreenController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getCanvasCallParameters() != null && !isOrientationChangeRequested()) {
            presenter.onPause();
            endScreenController.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null when onCreate skipped setup; in that case the flag is simply not saved.
        if(presenter != null) {
            outState.putBoolean(ARG_SOLTENOR_INITIALIZED, presenter.isSoltenorInitialized());
        }
    }

    /**
     * Event-bus handler found by its onEvent name; SHOW and HIDE map directly onto adding or
     * removing the end screen.
     */
    @SuppressWarnings("unused")
    public void onEvent(ShowEndScreenEvent showEndScreen) {
        switch (showEndScreen) {
            case SHOW:
                endScreenController.addEndScreen();
                break;
            case HIDE:
                endScreenController.removeEndScreen();
                break;
        }
    }


    public void showLoading() {
        String tag = CanvasLoadingFragment.TAG;
        // Replaces the contents of canvas_loading_container; the force-reload flag, description
        // and image parameters come from the same call parameters as the canvas.
        if (!isFragmentExists(tag)) {
            CanvasLoadingFragment fragment = CanvasLoadingFragment.newInstance(
                    getCanvasCallParameters().getLaunchParameters().isForceReloadSoltenor(),
                    getCanvasCallParameters().getSoltenorDescription(),
                    getCanvasCallParameters().getImageParameters()
            );
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.canvas_loading_container, fragment, tag)
                    .commit();
        }
    }

    /**
     * Called by the presenter when loading fails; it does nothing if the loading fragment is
     * absent or not added, for example after stopLoading.
     */
    @Override
    public void showLoadingError(String errorMessage) {
        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.displayLoadingErrorNotification(errorMessage);
        }
    }

    /**
     * Called by the presenter when loading succeeds; like showLoadingError, it does nothing
     * without an added loading fragment.
     */
    @Override
    public void stopLoading() {
        CanvasLoadingFragment loadingFragment = (CanvasLoadingFragment) getSupportFragmentManager().findFragmentByTag(CanvasLoadingFragment.TAG);
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.removeLoadingDialog();
        }
    }

    /**
     * Links both ways: the activity keeps the presenter, and the presenter receives this activity
     * as its view.
     */
    @Override
    public void bindPresenter(NextSoltenorViewerContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.bindView(this);
    }


}
