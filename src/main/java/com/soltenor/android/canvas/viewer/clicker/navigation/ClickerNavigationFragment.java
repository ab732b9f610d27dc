/*
 * Hosts the previous and next buttons, the step seek bar and a clicker-connecting overlay, and
 * acts as the passive View for the navigation presenter. onCreateView binds the views, gets the
 * presenter injected through the activity's component, calls initialize with the oid argument and
 * any saved State, and then binds itself to the presenter. Clicks, seek-bar moves, back presses
 * and pause/resume are forwarded to the presenter, which calls back to show, hide, resize or
 * animate widgets. The seekBarEnabled flag, set only by initSeekBar, gates later seek-bar calls.
 * Landscape orientation swaps fades for slides and skips button resizing.
 */
package com.soltenor.android.canvas.viewer.clicker.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltenor.android.R;
import com.soltenor.android.ble.view.BleClickerAnimatedImageView;
import com.soltenor.android.canvas.viewer.BaseSoltenorViewerActivity;
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerActivity;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;
import com.soltenor.android.uielements.seekbar.OnSeekBarChangeListener;
import com.soltenor.android.utility.AnimationUtils;
import com.soltenor.android.utility.LayoutAnimator;

import javax.inject.Inject;

public class ClickerNavigationFragment extends Fragment implements ClickerNavigationContract.View {
    public static final String TAG = ClickerNavigationFragment.class.getSimpleName();
    /**
     * Alpha for a button that only looks disabled: its visibility and click handling are
     * unchanged, so clicks still reach the presenter.
     */
    public static final float DISABLED_LOOK = 0.2f;
    public static final float FULLY_VISIBLE = 1.0f;
    private static final String ARG_SOLTENOR_OID = "ARG_SOLTENOR_OID";
    private static final String SAVED_STATE = "SAVED_STATE";

    @Inject
    ClickerNavigationContract.Presenter presenter;

    @BindView(R.id.next)
    ImageButton next;
    @BindView(R.id.previous)
    ImageButton previous;
    @BindView(R.id.path_progress)
    DiscreteProgressBar pathProgress;

    @BindView(R.id.clicker_connecting_overlay)
    View clickerConnectingOverlay;

    @BindView(R.id.icon)
    BleClickerAnimatedImageView bleClickerAnimatedImageView;
    private Unbinder viewUnbinder;

    /**
     * Main-thread handler used to clear a forced ripple after a delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * False until initSeekBar runs; while false, showSeekBar, hideSeekBar and setSeekBarPosition
     * do nothing.
     */
    private boolean seekBarEnabled;

    /**
     * Builds a new listener on each call. Progress changes go to the presenter, while touch start
     * and stop only log the bar's max and current progress.
     */
    private OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                presenter.seekBarProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch() {
                UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.START_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
            }

            @Override
            public void onStopTrackingTouch() {
                UserLogging.INSTANCE.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.STOP_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
            }
        };
    }

    /**
     * Landscape counts as full screen here. With no activity attached this returns false, so
     * callers take the portrait path.
     */
    private boolean isInFullScreenMode() {
        return getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @NonNull
    private String loadSoltenorOidArgument() {
        final Bundle args = getArguments();
        if (args != null) {
            // The class loader is set before the Bundle is read; missing arguments or a missing
            // key both yield an empty string.
            args.setClassLoader(getClass().getClassLoader());
            return args.getString(ARG_SOLTENOR_OID, "");
        }
        return "";
    }

    private ClickerNavigationContract.State loadSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Returns the State written by onSaveInstanceState, or null on a first creation, which
            // initialize receives as savedState.
            return (ClickerNavigationContract.State) savedInstanceState.getSerializable(SAVED_STATE);
        }

        return null;
    }

    /**
     * The oid travels in the arguments Bundle, which the framework restores when it recreates the
     * fragment; a bare constructor would leave it empty.
     */
    public static ClickerNavigationFragment newInstance(@NonNull final String soltenorOid) {
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_SOLTENOR_OID, soltenorOid);
        ClickerNavigationFragment fragment = new ClickerNavigationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void enableNextButton(boolean enable) {
        // Visibility is forced on every call, so a hidden button reappears; enable only switches
        // alpha between 1.0 and 0.2.
        next.setVisibility(View.VISIBLE);
        next.setAlpha(enable ? FULLY_VISIBLE : DISABLED_LOOK);
    }

    @Override
    public void enablePreviousButton(boolean enable) {
        previous.setVisibility(View.VISIBLE);
        previous.setAlpha(enable ? FULLY_VISIBLE : DISABLED_LOOK);
    }

    @Override
    public void enlargeNavigationButtons() {
        // In portrait, animates action_layout from its current height to the large dimension over
        // the medium duration; a missing layout is ignored.
        if (!isInFullScreenMode()) {
            final ViewGroup buttons = getView().findViewById(R.id.action_layout);
            if (buttons != null) {
                final int targetHeight = (int) getResources().getDimension(R.dimen.ba_clicker_button_height);
                new LayoutAnimator().setInterpolator(new LinearInterpolator()).setDuration(AnimationUtils.getMediumDuration(getContext())).animateHeight(buttons, targetHeight).start();
            }
        }
    }

    @Override
    public void finish() {
        // Closes through the activity's back handling rather than finishing the activity directly.
        getActivity().onBackPressed();
    }

    protected void forceRippleAnimation(View buttonView) {
        final Drawable background = buttonView.getBackground();
        if (background instanceof RippleDrawable) {
            final RippleDrawable rippleDrawable = (RippleDrawable) background;
            // Setting pressed plus enabled starts the ripple, and clearing the state after the
            // short duration ends it; backgrounds that are not a RippleDrawable get no feedback.
            rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            handler.postDelayed(() -> rippleDrawable.setState(new int[]{}), AnimationUtils.getShortDuration(getContext()));
        }
    }

    @Override
    public void forceRippleOnNext() {
        forceRippleAnimation(next);
    }

    @Override
    public void forceRippleOnPrevious() {
        forceRippleAnimation(previous);
    }

    @Override
    public void hideSeekBar() {
        // Skipped while detached or before initSeekBar. Landscape slides the bar down by its own
        // height, portrait fades it to 0, and in both cases it becomes GONE when the animation
        // ends.
        if (isAdded() && seekBarEnabled) {
            final ViewPropertyAnimator animation = pathProgress.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // onDestroyView may have unbound the bar before the animation
                            // finishes.
                            if (pathProgress != null) {
                                pathProgress.setVisibility(View.GONE);
                            }
                        }
                    });
            if (isInFullScreenMode()) {
                animation.translationY(pathProgress.getHeight());
            } else {
                animation.alpha(0);
            }
            animation.start();
        }
    }

    @Override
    public void initNavigationArrows(boolean areAllStepsInGroup, boolean isCurrentStepGroup, boolean canNextStepEnterGroup) {
        // Previous looks disabled when every step is in a group, and next when the current step is
        // a group. In portrait the button row height is set at once, without animation: large if
        // the next step can enter a group, small otherwise.
        enablePreviousButton(!areAllStepsInGroup);
        enableNextButton(!isCurrentStepGroup);
        if (!isInFullScreenMode()) {
            ViewGroup buttons = getView().findViewById(R.id.action_layout);
            buttons.getLayoutParams().height = (int) (canNextStepEnterGroup ?
                    getResources().getDimension(R.dimen.ba_clicker_button_height)
                    : getResources().getDimension(R.dimen.ba_clicker_button_height_small));
            buttons.requestLayout();
        }
    }

    @Override
    public void initSeekBar(int totalSteps, int currentStepInPresentation, boolean isCurrentStepGroup) {
        // Enables later seek-bar calls, and the bar is shown only when the current step is a
        // group. Progress is one above the step index, so index 0 of 5 steps gives progress 1 of
        // max 5.
        seekBarEnabled = true;
        pathProgress.setVisibility(isCurrentStepGroup ? View.VISIBLE : View.GONE);
        pathProgress.setMax(totalSteps);
        pathProgress.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        pathProgress.setProgress(currentStepInPresentation + 1);
    }

    @OnClick(R.id.next)
    public void nextClicked() {
        presenter.nextStepClicked();
    }

    public void onBackPressed() {
        presenter.onBackButtonPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_clicker_navigation, container, false);
        viewUnbinder = ButterKnife.bind(this, view);

        ((BaseSoltenorViewerActivity) getActivity()).getComponent().inject(this);

        // Injection on the previous line must come first, since presenter is the injected field.
        // The presenter gets the oid and saved State before this fragment is bound to it as its
        // view.
        presenter.initialize(loadSoltenorOidArgument(), loadSavedState(savedInstanceState));
        bindPresenter(presenter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the widget fields to null, which is why several methods null-check them;
        // the presenter's view is unbound afterwards.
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
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the presenter's current State so that loadSavedState can hand it back to
        // initialize after recreation.
        outState.putSerializable(SAVED_STATE, presenter.getState());
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.previous)
    public void previousClicked() {
        presenter.previousStepClicked();
    }

    @Override
    public void registerVolumeButtonListener(ClickerViewerActivity.VolumeButtonListener volumeButtonListener) {
        // Only a ClickerViewerActivity can take the listener; with any other host the call does
        // nothing.
        if (getActivity() != null && (getActivity() instanceof ClickerViewerActivity)) {
            ((ClickerViewerActivity) getActivity()).setVolumeButtonListener(volumeButtonListener);
        }
    }

    @Override
    public void setClickerOverlayVisible(boolean visible) {
        // Showing fades the overlay in and starts the icon animation with -1, while hiding fades
        // it out and stops the icon. The null checks cover calls made after the views are unbound.
        if (clickerConnectingOverlay != null) {
            if (visible) {
                AnimationUtils.fastFadeInViews(getContext(), clickerConnectingOverlay);
                if (bleClickerAnimatedImageView != null) bleClickerAnimatedImageView.startAnimation(-1);
            } else {
                AnimationUtils.fastFadeOutViews(getContext(), clickerConnectingOverlay);
                if (bleClickerAnimatedImageView != null) bleClickerAnimatedImageView.stopAnimation();
            }
        }
    }

    @Override
    public void setSeekBarPosition(int currentStepInPresentation) {
        // Ignored before initSeekBar or after the views are unbound.
        if (seekBarEnabled && pathProgress != null) {
            pathProgress.setProgress(currentStepInPresentation);
        }
    }

    @Override
    public void showSeekBar() {
        // The bar is made visible before animating so the fade or slide can be seen. The listener
        // is cleared so that the hide listener, which sets GONE, is not attached to this
        // animation. Landscape slides the bar back to 0, portrait fades it to 1.
        if (isAdded() && seekBarEnabled) {
            pathProgress.setVisibility(View.VISIBLE);
            final ViewPropertyAnimator animation = pathProgress.animate()
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .setDuration(AnimationUtils.getMediumDuration(getContext()))
                    .setListener(null);
            if (isInFullScreenMode()) {
                animation.translationY(0);
            } else {
                animation.alpha(1);
            }
            animation.start();
        }
    }

    @Override
    public void shrinkNavigationButtons() {
        // Mirrors enlargeNavigationButtons but targets the small button height.
        if (!isInFullScreenMode()) {
            final ViewGroup buttons = getView().findViewById(R.id.action_layout);
            if (buttons != null) {
                final int targetHeight = (int) getResources().getDimension(R.dimen.ba_clicker_button_height_small);
                new LayoutAnimator().setInterpolator(new LinearInterpolator()).setDuration(AnimationUtils.getMediumDuration(getContext())).animateHeight(buttons, targetHeight).start();
            }
        }
    }

    @Override
    public void vibrate(long[] activationPattern) {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        if (v != null) {
            // A one-element array vibrates for that many milliseconds. Any other length, including
            // an empty array, plays once as a pattern, since -1 means no repeat.
            if (activationPattern.length == 1) {
                v.vibrate(activationPattern[0]);
            } else {
                v.vibrate(activationPattern, -1);
            }
        }
    }

    @Override
    public void bindPresenter(@NonNull ClickerNavigationContract.Presenter presenter) {
        // Replaces the injected presenter with the given one and registers this fragment as its
        // view.
        this.presenter = presenter;
        this.presenter.bindView(this);
    }
}
