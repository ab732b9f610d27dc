/*
 * Hosts the step-navigation controls and forwards every user action to the injected presenter: a
 * discrete seek bar, next and previous arrows, and an optional full-screen button and landscape
 * side layout. The presenter answers through the View methods to set up and update those controls.
 * onCreateView binds the views, injects dependencies from the host activity's component, builds
 * the onboarding controller from the arguments and binds itself to the presenter, in that order.
 * Full-screen mode here means landscape orientation: there the seek bar hides by sliding down and
 * the arrows go through the side layout, while in portrait both fade by alpha. The onboarding and
 * visibility-lock flags are saved with instance state and handed back on resume.
 */
package com.soltenor.android.canvas.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.canvas.fullscreen.FullScreenClickEvent;
import com.soltenor.android.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.canvas.onboarding.OnBoardingController;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.core.CoreSoltenorViewerActivity;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;
import com.soltenor.android.uielements.seekbar.OnSeekBarChangeListener;
import com.soltenor.android.utility.AnimationUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class NavigationFragment extends Fragment implements NavigationContract.View {

    /**
     * Alpha given to controls shown as disabled; enabled controls return to full opacity 1.
     */
    public static final float DISABLED_LOOK = 0.2f;

    public static final String TAG = NavigationFragment.class.getSimpleName();

    /**
     * Argument key for the CanvasCallParameters parcelable, which onCreateView reads back.
     */
    public static final String PARAMS_CANVAS_CALL_PARAMETERS = "PARAMS_CANVAS_CALL_PARAMETERS";

    /**
     * Keys for the saved-instance-state bundle and the logged-in argument; onCreateView reads each
     * of them back.
     */
    private static final String LIGHT_ONBOARDING_WAS_SHOWN = "LIGHT_ONBOARDING_WAS_SHOWN";
    private static final String ACTION_VISIBILITY_LOCKED = "ACTION_VISIBILITY_LOCKED";
    private static final String PARAMS_USER_IS_LOGGED_IN = "PARAMS_USER_IS_LOGGED_IN";

    @BindView(R.id.path_progress)
    DiscreteProgressBar pathProgress;

    /**
     * Optional bindings are null when the inflated layout lacks the view, so every use below
     * checks for null first.
     */
    @Nullable
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    @BindView(R.id.next)
    ImageButton next;

    @BindView(R.id.previous)
    ImageButton previous;

    @Nullable
    @BindView(R.id.side_button_navigation_view)
    LandscapeNavigationLayout landscapeNavigationLayout;

    @Nullable
    @BindView(R.id.fullscreen)
    View fullScreenButton;

    @Inject
    Navigator navigator;

    @Inject
    EventBus eventBus;

    @Inject
    NavigationContract.Presenter presenter;

    @Inject
    TutorialManager tutorialManager;

    private Unbinder viewUnbinder;

    private OnBoardingController onBoardingController;

    /**
     * Restored from saved state in onCreateView and read in onResume; both stay false on a first
     * creation.
     */
    private boolean lightOnboardingWasShown;
    private boolean actionVisibilityLocked;
    /**
     * Only initSeekBar sets this to true; until then hideSeekBar, showSeekBar and
     * setSeekBarPosition do nothing.
     */
    private boolean seekBarEnabled = false;

    /**
     * Builds a new listener on each call. Touch start and stop are logged with the bar's current
     * max and progress before the presenter is told, while progress changes go straight to the
     * presenter.
     */
    private OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new OnSeekBarChangeListener() {
            @Override public void onProgressChanged(int progress) {
                presenter.seekBarProgressChanged(progress);
            }

            @Override public void onStartTrackingTouch() {
                UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.START_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
                presenter.seekBarTrackingStarted();
            }

            @Override public void onStopTrackingTouch() {
                UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.STOP_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
                presenter.seekBarTrackingEnded();
            }
        };
    }

    /**
     * The call parameters and login flag travel as fragment arguments, so the framework restores
     * them on recreation; onCreateView reads them to build the onboarding controller.
     */
    public static NavigationFragment newInstance(CanvasCallParameters canvasCallParameters, boolean userIsLoggedIn) {
        NavigationFragment navigationFragment = new NavigationFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMS_CANVAS_CALL_PARAMETERS, canvasCallParameters);
        args.putBoolean(PARAMS_USER_IS_LOGGED_IN, userIsLoggedIn);
        navigationFragment.setArguments(args);
        return navigationFragment;
    }

    /**
     * Forces the button visible first. In landscape with a side layout, that layout shows the
     * state; otherwise the button's enabled flag is toggled and its alpha fades to 1 or
     * DISABLED_LOOK over the short animation duration.
     */
    private void setNextButtonEnabledLook(boolean enabled) {
        next.setVisibility(View.VISIBLE);

        if (isInFullScreenMode() && landscapeNavigationLayout != null) {
            landscapeNavigationLayout.setNextEnabled(enabled);
        } else {
            next.setEnabled(enabled);
            next.animate().alpha(enabled ? 1f : DISABLED_LOOK).setDuration(AnimationUtils.getShortDuration(getContext())).start();
        }
    }

    /**
     * Same rules as setNextButtonEnabledLook, applied to the previous button.
     */
    private void setPreviousButtonEnabledLook(boolean enabled) {
        previous.setVisibility(View.VISIBLE);

        if (isInFullScreenMode() && landscapeNavigationLayout != null) {
            landscapeNavigationLayout.setPreviousEnabled(enabled);
        } else {
            previous.setEnabled(enabled);
            previous.animate().alpha(enabled ? 1f : DISABLED_LOOK).setDuration(AnimationUtils.getShortDuration(getContext())).start();
        }
    }

    @Override
    public void enableFullScreenButton(boolean enabled) {
        // Here the alpha is set at once, not animated as it is for the arrows.
        if (fullScreenButton != null) {
            fullScreenButton.setEnabled(enabled);
            fullScreenButton.setAlpha(enabled ? 1f : DISABLED_LOOK);
        }
    }

    @Override
    public void enableNextButton(boolean enabled) {
        setNextButtonEnabledLook(enabled);
    }

    @Override
    public void enablePreviousButton(boolean enabled) {
        setPreviousButtonEnabledLook(enabled);
    }

    @Optional
    @OnClick(R.id.fullscreen)
    public void forceFullScreen() {
        eventBus.post(new FullScreenClickEvent());
    }

    @Override
    public void hideSeekBar() {
        // isAdded stops calls that arrive while the fragment is detached, when getContext would
        // return null.
        if (isAdded() && seekBarEnabled) {
            final ViewPropertyAnimator animator = pathProgress.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Unbinding nulls pathProgress, and this end callback can still run
                            // after onDestroyView.
                            if (pathProgress != null) {
                                pathProgress.setVisibility(View.GONE);
                            }
                        }
                    });

            // Landscape slides the bar down by its own height and portrait fades it out; in both
            // cases it ends GONE.
            if (isInFullScreenMode()) {
                animator.translationY(pathProgress.getHeight());
            } else {
                animator.alpha(0);
            }

            animator.start();
        }
    }

    @Override
    public void initNavigationArrows(boolean isFirst, boolean isLast, boolean navigable) {
        // An arrow is enabled only when the path is navigable and the step is not at that end. For
        // example, isFirst=true, isLast=false, navigable=true enables next only.
        setPreviousButtonEnabledLook(!isFirst && navigable);
        setNextButtonEnabledLook(!isLast && navigable);
    }

    @Override
    public void initSeekBar(int max, int progress, boolean visible) {
        // The bar is marked usable before anything else, so later show and hide calls take effect.
        seekBarEnabled = true;
        pathProgress.setVisibility(View.VISIBLE);
        pathProgress.setMax(max);
        pathProgress.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        // The bar gets the passed progress plus one, so progress 0 sets it to 1.
        pathProgress.setProgress(progress + 1);

        // A hidden bar stays VISIBLE but starts in the state hideSeekBar animates to: pushed down
        // by path_progress_height in landscape, transparent otherwise. showSeekBar's
        // translationY(0) or alpha(1) then reveals it.
        if (isInFullScreenMode() && !visible) {
            pathProgress.setTranslationY(getResources().getDimensionPixelSize(R.dimen.path_progress_height));
        } else if (!visible) {
            pathProgress.setAlpha(0);
        }
    }

    @Override
    public boolean isInFullScreenMode() {
        // True only while attached to an activity and in landscape; the activity check keeps
        // getResources from running on a detached fragment.
        return getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @OnClick(R.id.next)
    public void nextClicked() {
        presenter.nextStepClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        // Views are bound before injection, and the Unbinder is kept so onDestroyView can release
        // them.
        viewUnbinder = ButterKnife.bind(this, view);

        // The injecting component comes from the hosting viewer activity; any host other than
        // CoreSoltenorViewerActivity is cast to BaseSoltenorViewerActivity.
        if (getActivity() instanceof CoreSoltenorViewerActivity) {
            ((CoreSoltenorViewerActivity) getActivity()).getComponent().inject(this);
        } else {
            ((BaseSoltenorViewerActivity) getActivity()).getComponent().inject(NavigationFragment.this);
        }

        if (getArguments() != null) {
            // Reads back the values newInstance stored, to build the onboarding controller.
            CanvasCallParameters canvasCallParameters = getArguments().getParcelable(PARAMS_CANVAS_CALL_PARAMETERS);
            boolean userIsLoggedIn = getArguments().getBoolean(PARAMS_USER_IS_LOGGED_IN);
            //noinspection ConstantConditions
            onBoardingController = new OnBoardingController(getContext(), tutorialManager, canvasCallParameters, userIsLoggedIn);
        }

        // Must follow injection, because binding goes through the injected presenter field.
        bindPresenter(presenter);

        if (savedInstanceState != null) {
            lightOnboardingWasShown = savedInstanceState.getBoolean(LIGHT_ONBOARDING_WAS_SHOWN);
            actionVisibilityLocked = savedInstanceState.getBoolean(ACTION_VISIBILITY_LOCKED);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Views are released first, then the presenter drops this view, and only then does the
        // framework tear down.
        viewUnbinder.unbind();
        presenter.unbindView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This flag is true only when restored state recorded that light onboarding was finished;
        // the controller is then told so.
        if (lightOnboardingWasShown) {
            onBoardingController.registerOnBoardingFinished();
        }

        presenter.onResume(actionVisibilityLocked);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Light onboarding counts as shown once the controller no longer wants to show it; the
        // presenter's current lock is stored with it.
        outState.putBoolean(LIGHT_ONBOARDING_WAS_SHOWN, !onBoardingController.shouldShowOnboarding());
        outState.putBoolean(ACTION_VISIBILITY_LOCKED, presenter.isVisibilityLocked());
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.previous)
    public void previousClicked() {
        presenter.previousStepClicked();
    }

    @Override
    public void setSeekBarPosition(int position) {
        // Ignored before initSeekBar runs and after the views are unbound; unlike initSeekBar, the
        // value is applied without adding one.
        if (seekBarEnabled && pathProgress != null) {
            pathProgress.setProgress(position);
        }
    }

    @Override
    public void showNavigationBar() {
        if (actionLayout != null) {
            actionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSeekBar() {
        // Same attachment and initialisation guard as hideSeekBar.
        if (isAdded() && seekBarEnabled) {
            pathProgress.setVisibility(View.VISIBLE);
            // setListener(null) removes the GONE-on-end listener that an earlier hideSeekBar
            // installed, so this animation cannot hide the bar when it ends.
            final ViewPropertyAnimator animator = pathProgress.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .setListener(null);

            if (isInFullScreenMode()) {
                animator.translationY(0);
            } else {
                animator.alpha(1);
            }

            animator.start();
        }
    }

    @Override
    public void startLightOnBoarding() {
        // Light onboarding runs only where the landscape side layout exists; without it, this call
        // and updateLightOnBoarding do nothing.
        if (landscapeNavigationLayout != null) {
            landscapeNavigationLayout.startLightOnboarding(onBoardingController);
        }
    }

    @Override
    public void updateLightOnBoarding() {
        if (landscapeNavigationLayout != null) {
            landscapeNavigationLayout.updateLightOnBoarding();
        }
    }

    @Override
    public void bindPresenter(@NonNull NavigationContract.Presenter presenter) {
        // Registers this fragment as the view of the injected presenter.
        this.presenter.bindView(this);
    }

}
