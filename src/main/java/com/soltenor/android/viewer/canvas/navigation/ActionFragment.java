/*
 * Drives the canvas navigation controls: previous/next arrows, a seek bar for the path position, a
 * fullscreen button and an optional onboarding hint. Landscape orientation counts as fullscreen
 * mode, and most methods pick a different presentation from it: translations and image swaps in
 * landscape, alpha changes in portrait. The presenter is fetched from CanvasActivity, bound while
 * the view exists and is resumed, and calls back through the View contract, while clicks and seek
 * bar touches go to it. Fullscreen toggling requests a fixed orientation, then listens to the
 * accelerometer and releases the lock to sensor rotation a few seconds after the device is
 * actually held that way.
 */
package com.soltenor.android.viewer.canvas.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;
import com.soltenor.android.uielements.seekbar.OnSeekBarChangeListener;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.onboarding.LightOnBoardingContainer;
import com.soltenor.android.viewer.canvas.onboarding.OnBoardingController;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.soltenor.android.viewer.utils.ViewHelper;

public class ActionFragment extends Fragment implements ActionFragmentContract.View {

    /**
     * Used for the seek bar and fullscreen button animations, and as the delay before a disabled
     * arrow switches to its cross image.
     */
    public static final int ANIMATION_DURATION = 300;
    public static final float TRANSPARENT = 0f;
    public static final int INTERPOLATOR_FACTOR = 2;
    public static final float FULLY_VISIBLE = 1f;
    /**
     * Alpha for an arrow that is disabled in portrait; landscape swaps the image instead.
     */
    public static final float DISABLED_LOOK = 0.2f;
    /**
     * Wait before a fullscreen toggle changes orientation on API 21 and above; older versions
     * switch at once.
     */
    public static final int RIPPLE_EFFECT_EXECUTION_TIME_MS = 190;
    public static final long ACTIONS_HIDE_DELAY_MILLIS = 5000;

    public static final String TAG = "ActionFragment";

    /**
     * Time between the accelerometer confirming the requested orientation and the return to free
     * sensor rotation.
     */
    private static final long UNLOCK_ORIENTATION_DELAY_MILLIS = 4000;

    /**
     * Static, so every instance posts to the same Handler; callbacks are therefore removed by
     * their specific Runnable, never wholesale.
     */
    private static final Handler handler = new Handler();

    /**
     * Nullable because the layout may lack this view; every use checks for null first.
     */
    @Nullable
    @Bind(R.id.light_on_boarding_next)
    LightOnBoardingContainer lightOnBoarding;

    @Nullable
    @Bind(R.id.action_layout)
    LinearLayout actionLayout;

    @Bind(R.id.action_coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.fullscreen_fab)
    FloatingActionButton fullScreenFAB;

    /**
     * Y positions for the fullscreen button, filled in only by the layout listeners while in
     * fullscreen; until then both stay 0f. Example: container height 1080, button height 168,
     * bottom padding 24 give shown 1080 - 168 - 24 = 888 and hidden 1080 + 168 = 1248, just below
     * the bottom edge.
     */
    private float hiddenFABY;

    private float shownFABY;

    @Bind(R.id.next)
    ImageButton next;

    @Bind(R.id.previous)
    ImageButton previous;

    @Bind(R.id.path_progress)
    DiscreteProgressBar pathProgress;

    /**
     * Becomes true in initSeekBar and guards show, hide and position updates, so they do nothing
     * before the seek bar is set up.
     */
    private boolean seekBarEnabled = false;

    private ActionFragmentContract.Presenter presenter;
    /**
     * Holds only the most recently posted disabled-look task; each button's own task is kept in
     * the fields below.
     */
    private Runnable buttonDisabledLookTask;

    /**
     * Kept per button so that re-enabling that arrow can cancel its pending switch to the cross
     * image.
     */
    private Runnable nextDisabledLookTask;

    private Runnable previousDisabledLookTask;

    /**
     * The current accelerometer registration, kept so it can be replaced by a later request or
     * released in onDestroy.
     */
    private SensorManager orientationSensorManager;

    private SensorEventListener orientationSensorListener;

    public static ActionFragment newInstance() {
        return new ActionFragment();
    }

    @Override
    public void bindPresenter(@NonNull ActionFragmentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the presenter is bound and initialized, so any view method the
        // presenter calls during initialize finds its fields set. The cast requires the host
        // activity to be a CanvasActivity.
        View root = inflater.inflate(R.layout.fragment_action, container, false);
        ButterKnife.bind(this, root);
        presenter = ((CanvasActivity) getActivity()).getActionFragmentPresenter();

        presenter.bindView(this);
        presenter.initialize();
        return root;
    }

    @Override
    public void initFABFullscreenButton(boolean showOnlyInFullScreen) {
        try {
            if (showOnlyInFullScreen) {
                if (isInFullScreenMode()) {
                    fullScreenFAB.setVisibility(View.VISIBLE);
                } else {
                    fullScreenFAB.setVisibility(View.GONE);
                }
            } else {
                fullScreenFAB.setVisibility(View.VISIBLE);
            }
            syncPosition(fullScreenFAB);
        } catch (NullPointerException e) {
            CrashReporterFacade.logException(e);
        }
    }

    private void syncPosition(final FloatingActionButton fab) {
        // The listener removes itself on its first call, so it runs once, after layout, when the
        // button's real height is known.
        ViewTreeObserver vto = fab.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewHelper.removeGlobalLayoutListener(fab, this);
                // Skipped when the fragment is detached or in portrait, leaving the previous
                // positions unchanged.
                if (ActionFragment.this.isAdded() && isInFullScreenMode()) {
                    int height = getContainerViewHeight();
                    shownFABY = height - fab.getHeight() - fab.getPaddingBottom();
                    hiddenFABY = height + fab.getHeight();
                }
            }
        });
    }

    @Override
    public void initSeekBar(int maxProgress, int currentProgress, final boolean areActionsVisible) {
        // Set first so that show, hide and position calls made after this point take effect.
        seekBarEnabled = true;

        pathProgress.setVisibility(View.VISIBLE);
        pathProgress.setMax(maxProgress);
        pathProgress.setOnSeekBarChangeListener(getOnSeekBarChangeListener());
        // Shifted by one: a current index of 0 is set as progress 1.
        pathProgress.setProgress(currentProgress + 1);

        syncPathProgressVisibility(pathProgress, areActionsVisible);
    }

    @Override
    public void initNavigationArrows(boolean firstPathStep, boolean lastPathStep, boolean lastFragment) {
        // An arrow looks enabled only when lastFragment is true and the path is not at that end.
        // Example: firstPathStep true with lastFragment true disables the look of previous but not
        // of next.
        setPreviousButtonEnabledLook(!firstPathStep && lastFragment);
        setNextButtonEnabledLook(!lastPathStep && lastFragment);
    }

    @Override
    public void startLightOnboarding(@NonNull OnBoardingController controller) {
        if (lightOnBoarding != null) {
            lightOnBoarding.setOnBoardingController(controller);
            lightOnBoarding.startLightOnBoarding();
        }
    }

    @Override
    public void updateLightOnBoarding() {
        if (lightOnBoarding != null) {
            lightOnBoarding.updateLightOnBoarding();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setButtonTouchMargin(previous);
        setButtonTouchMargin(next);
    }

    private void setButtonTouchMargin(ImageButton button) {
        // Only LandscapeNavigationButton receives the extra margin, sized to the portrait action
        // bar height; other buttons are left as they are.
        if (button instanceof LandscapeNavigationButton) {
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.action_bar_portrait_height);
            ((LandscapeNavigationButton) button).setBottomMargin(bottomMargin);
        }
    }

    /**
     * Gives the initial hidden state the same form hideSeekBar uses. In landscape the bar moves
     * down by its own height; in portrait it goes fully transparent. Either happens only when
     * areActionsVisible is false.
     */
    private void syncPathProgressVisibility(final DiscreteProgressBar pathProgress, final boolean areActionsVisible) {
        ViewTreeObserver vto = pathProgress.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewHelper.removeGlobalLayoutListener(pathProgress, this);
                if (ActionFragment.this.isAdded() && isInFullScreenMode()) {
                    // Recomputes the button positions with the same formula as syncPosition, since
                    // this pass has the same laid-out heights.
                    if (fullScreenFAB != null) {
                        int height = getContainerViewHeight();
                        shownFABY = height - fullScreenFAB.getHeight() - fullScreenFAB.getPaddingBottom();
                        hiddenFABY = height + fullScreenFAB.getHeight();
                    }
                    if (!areActionsVisible) {
                        // Pushing the bar down by its own height puts it just out of view,
                        // matching where hideSeekBar animates it.
                        pathProgress.setTranslationY(pathProgress.getHeight());
                    }
                } else if (!areActionsVisible) {
                    pathProgress.setAlpha(0.0f);
                }
            }
        });
    }

    private int getContainerViewHeight() {
        // Uses the fragment root's height unless there is no root or it is taller than the screen.
        // Example: screen 1920 and root 1776 give 1776; no root view gives 1920.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        int height = screenHeight;
        if (getView() != null && getView().getHeight() <= screenHeight) {
            height = getView().getHeight();
        }

        return height;
    }

    @Override
    public void onDestroy() {
        // Releases the accelerometer listener so it cannot outlive the fragment.
        releaseOrientationSensorListener();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // After this the bound fields are null, which is why late animation callbacks check
        // pathProgress for null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    private OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(int progress) {
                presenter.seekBarProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch() {
                // Start and stop are logged with the bar's maximum and current progress before the
                // presenter is told.
                UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.START_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
                presenter.seekBarTrackingStarted();
            }

            @Override
            public void onStopTrackingTouch() {
                UserLogging.logToViewerNavigationTable(AppObject.CANVAS, Trigger.SEEKBAR, Action.STOP_SEEK, (int) pathProgress.getMax(), pathProgress.getProgress());
                presenter.seekBarTrackingEnded();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is bound again here because onPause unbinds it; it is bound only while the
        // fragment is resumed and in onCreateView.
        presenter.bindView(this);
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter.onPause runs before unbindView, so the presenter still has the view during its
        // pause handling.
        presenter.onPause();
        presenter.unbindView();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.next)
    public void nextClicked() {
        presenter.nextStepClicked();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.previous)
    public void previousClicked() {
        presenter.previousStepClicked();
    }

    @Override
    public void enableNextButton(boolean enabled) {
        setNextButtonEnabledLook(enabled);
    }

    private void setNextButtonEnabledLook(boolean enabled) {
        // The arrow is made visible in every case; whether it looks enabled is then shown by image
        // in landscape or by alpha in portrait.
        next.setVisibility(View.VISIBLE);
        if (isInFullScreenMode()) {
            if (enabled) {
                // Cancels a cross-image swap still pending from an earlier disable, so it cannot
                // overwrite the arrow set on the next line.
                handler.removeCallbacks(nextDisabledLookTask);
                next.setImageResource(R.drawable.ir_canvas_button_next_arrow);
            } else {
                setDisabledLookDelayed(next);
                // Read after setDisabledLookDelayed, which is what creates the task this stores.
                nextDisabledLookTask = buttonDisabledLookTask;
                // Disabling next in landscape also stops the onboarding hint.
                if (lightOnBoarding != null) {
                    lightOnBoarding.stopLightOnBoarding();
                }
            }
        } else {
            next.setAlpha(enabled ? FULLY_VISIBLE : DISABLED_LOOK);
        }
    }

    @Override
    public void enablePreviousButton(boolean enabled) {
        setPreviousButtonEnabledLook(enabled);
    }

    private void setPreviousButtonEnabledLook(boolean enabled) {
        previous.setVisibility(View.VISIBLE);
        if (isInFullScreenMode()) {
            if (enabled) {
                handler.removeCallbacks(previousDisabledLookTask);
                previous.setImageResource(R.drawable.ir_canvas_button_prev_arrow);
            } else {
                setDisabledLookDelayed(previous);
                previousDisabledLookTask = buttonDisabledLookTask;
            }
        } else {
            previous.setAlpha(enabled ? FULLY_VISIBLE : DISABLED_LOOK);
        }
    }

    private void setDisabledLookDelayed(final ImageButton button) {
        // A new Runnable each call, so the task field points to the task just posted; it swaps in
        // the cross image after ANIMATION_DURATION.
        buttonDisabledLookTask = new Runnable() {
            @Override
            public void run() {
                button.setImageResource(R.drawable.ir_canvas_button_x);
            }
        };
        handler.postDelayed(buttonDisabledLookTask, ANIMATION_DURATION);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fullscreen_fab)
    public void toggleFullscreen() {

        // Example: on API 21 or above the switch waits 190 ms; below that the delay is 0.
        int delayMs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? RIPPLE_EFFECT_EXECUTION_TIME_MS : 0;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have detached during the delay, so the activity is checked
                // again before use.
                if (getActivity() != null) {
                    // Requests the opposite of the current orientation, locked to that axis but
                    // either way up.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    unlockOrientationAfterSwitchToLandscape(getActivity());
                }
            }
        }, delayMs);
    }

    @Nullable
    @OnClick(R.id.fullscreen)
    public void forceFullScreen() {
        // Always requests landscape, whatever the current orientation is.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        unlockOrientationAfterSwitchToLandscape(getActivity());
    }

    /**
     * Keeps the orientation locked until the accelerometer reports the device held in the
     * requested orientation, then releases it. The same path runs after a switch to portrait.
     */
    private void unlockOrientationAfterSwitchToLandscape(Activity activity) {
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Any earlier registration is removed first, so at most one orientation listener stays
        // registered.
        releaseOrientationSensorListener();
        orientationSensorManager = sensorManager;
        orientationSensorListener = getOrientationSensorListener(activity, sensorManager);
        sensorManager.registerListener(orientationSensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    private void releaseOrientationSensorListener() {
        if (orientationSensorManager != null && orientationSensorListener != null) {
            orientationSensorManager.unregisterListener(orientationSensorListener);
        }
        // The listener field is cleared, so a second call finds nothing to unregister; the manager
        // field is kept.
        orientationSensorListener = null;
    }

    private SensorEventListener getOrientationSensorListener(final Activity activity, final SensorManager sensorManager) {
        return new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The target orientation is read from the activity on every reading, so it follows
                // the latest request.
                boolean toPortrait = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                if (toPortrait ? isPortrait(event) : isLandscape(event)) {
                    // Unregistered on the first matching reading so the unlock is scheduled only
                    // once. Until such a reading arrives, the listener stays registered, at most
                    // until the fragment is destroyed.
                    sensorManager.unregisterListener(this);
                    unlockOrientationAfterDelay(activity);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // no-op
            }
        };
    }

    /**
     * Switching to SCREEN_ORIENTATION_SENSOR lets the device rotate freely again. The activity is
     * captured, so this still runs after the fragment is gone.
     */
    private void unlockOrientationAfterDelay(final Activity activity) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, UNLOCK_ORIENTATION_DELAY_MILLIS);
    }

    private boolean isLandscape(SensorEvent event) {
        // Accelerometer y near zero (within ±0.5 m/s²) means gravity lies across the x axis, as
        // when the device is held sideways. Example: x 9.8 and y 0.1 gives true.
        return event.values[1] < 0.5 && event.values[1] > -0.5;
    }

    private boolean isPortrait(SensorEvent event) {
        // Accelerometer x near zero means gravity runs along the y axis, as when the device is
        // held upright. Example: x 0.2 and y 9.7 gives true.
        return event.values[0] < 0.5 && event.values[0] > -0.5;
    }

    @Override
    public boolean isInFullScreenMode() {
        // Fullscreen means landscape, and it is false while the fragment has no activity.
        return (getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void showSeekBar() {
        if (isAdded() && seekBarEnabled) {
            // Made visible first because hideSeekBar leaves the bar INVISIBLE when its animation
            // ends.
            pathProgress.setVisibility(View.VISIBLE);
            // The listener is cleared because a ViewPropertyAnimator keeps it between animations;
            // otherwise a hide listener would hide the bar at the end of this show.
            ViewPropertyAnimator viewPropertyAnimator = pathProgress.animate()
                    .setInterpolator(new DecelerateInterpolator(INTERPOLATOR_FACTOR))
                    .setDuration(ANIMATION_DURATION)
                    .setListener(null);
            // Reverses whichever hide form was used: translation back to 0 in landscape, alpha
            // back to 1 in portrait.
            if (isInFullScreenMode()) {
                viewPropertyAnimator.translationY(0);
            } else {
                viewPropertyAnimator.alpha(FULLY_VISIBLE);
            }
            viewPropertyAnimator.start();
        }
    }

    @Override
    public void hideSeekBar() {
        if (isAdded() && seekBarEnabled) {
            ViewPropertyAnimator viewPropertyAnimator = pathProgress.animate()
                    .setInterpolator(new AccelerateInterpolator(INTERPOLATOR_FACTOR))
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Views may already be unbound when the animation ends.
                            if (pathProgress != null) {
                                pathProgress.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
            if (isInFullScreenMode()) {
                // Moves the bar down by its own height, the same offset the initial hidden state
                // uses.
                viewPropertyAnimator.translationY(pathProgress.getHeight());
            } else {
                viewPropertyAnimator.alpha(TRANSPARENT);
            }
            viewPropertyAnimator.start();
        }
    }

    @Override
    public void setSeekBarPosition(int position) {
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
    public void hideFullscreenFAB() {
        // Runs only when the button's Y is above 0, so a button still at the top is not moved.
        if (isAdded() && fullScreenFAB != null && (fullScreenFAB.getY() > 0.0f)) {
            // Animates to the stored hidden position, which is 0f if no fullscreen layout pass has
            // filled it in.
            animateFullscreenFAB(hiddenFABY, new AccelerateInterpolator(INTERPOLATOR_FACTOR));
        }
    }

    protected void animateFullscreenFAB(float targetY, Interpolator interpolator) {
        if (fullScreenFAB != null) {
            fullScreenFAB.animate()
                    .y(targetY)
                    .setInterpolator(interpolator)
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }
    }

    @Override
    public void showFullscreenFAB() {
        // Uses the same Y check as hiding, then returns the button to the stored shown position
        // with a decelerating curve.
        if (isAdded() && fullScreenFAB != null && (fullScreenFAB.getY() > 0.0f)) {
            animateFullscreenFAB(shownFABY, new DecelerateInterpolator(INTERPOLATOR_FACTOR));
        }
    }
}
