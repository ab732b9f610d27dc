/*
 * Shows the canvas loading screen: a background image placed where the launching image sat, a
 * spring-driven progress bar and a status text. onAttach takes the activity and its call
 * parameters; onCreateView binds the views, positions the dialog and background, and either jumps
 * the bar to 100 (cached) or runs a four-second fake progress up to 90, with slow-loading texts
 * posted at 5 and 12 seconds. The controller then calls removeLoadingDialog and
 * fadeOutLoadingView, which finish the bar, hide the dialog after 500 ms and fade the container
 * until the fragment removes itself. displayLoadingErrorNotification swaps in the error logo and
 * blocks later slow-loading texts.
 */
package com.soltenor.android.viewer.canvas.views;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.soltenor.android.R;
import com.soltenor.android.uielements.CustomProgressBar;
import com.soltenor.android.viewer.canvas.CanvasActivity;
import com.soltenor.android.viewer.canvas.dialog.ClickerInfoDialog;
import com.soltenor.android.viewer.canvas.launcher.CanvasCallParameters;
import com.soltenor.android.viewer.canvas.launcher.ImageParameters;
import com.soltenor.android.viewer.image.CallbackAdapter;
import com.soltenor.android.viewer.image.ImageLoader;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CanvasLoadingFragment extends Fragment {

    public static final String TAG = "CanvasLoadingFragment";
    /**
     * Divisor for the dialog's top margin: setupLoadingViewMargin places it at screen height /
     * 2.62.
     */
    private static final Double GOLDEN_RATIO_HEIGHT   = 2.62;
    private static final long REMOVE_PROGRESS_BAR_DELAY_MILLIS  = 500L;
    private static final long TOTAL_PROGRESS = 100;
    /**
     * The fake progress tops out here, so only removeLoadingDialog takes the bar to
     * TOTAL_PROGRESS.
     */
    private static final long NORMAL_WAITING_PROGRESS = 90;
    private static final long UPDATE_ITERATION_MILLIS = 500;
    /**
     * Delays counted from onCreateView at which the slow and very-slow texts are delivered.
     */
    private static final long SLOW_LOADING_TIME = 5000;
    private static final long VERY_SLOW_LOADING_TIME = 12000;
    /**
     * Carried in Message.arg1 and switched on in SoltenorLoadingTimerHandler.
     */
    private static final int SLOW_LOADING_CODE = 1;
    private static final int VERY_SLOW_LOADING_CODE = 2;
    private static final int LOADING_FAKE_TIME_MILLIS = 4000;
    /**
     * Child of progressBarSwitcher that shows the error logo instead of the progress bar.
     */
    private static final int ERROR_LOGO_VIEW_INDEX = 1;
    private static final String PARAMS_IS_CACHED_SOLTENOR        = "is_cached_soltenor";
    private static final String PARAMS_IS_SOLTENOR_RELOADED      = "is_soltenor_reloaded";
    /**
     * Static, so one handler serves every instance; onDestroyView removes this instance's runnable
     * from it.
     */
    private static final Handler progressBarRemoveDelayHandler = new Handler();
    private static final Logger LOG                           = LoggerFactory.getLogger(CanvasLoadingFragment.class);
    /**
     * Set in onAttach, which runs before onCreateView reads it for the background and orientation
     * work.
     */
    CanvasCallParameters canvasCallParameters;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Once true, displayLoadingNotification stops replacing the error text with slow-loading
     * messages.
     */
    private boolean isLoadingFailed = false;
    private boolean isCached = false;
    private boolean isReloading = false;
    private CountDownTimer loadingCountDownTimer;
    /**
     * The spring's current value is the progress percentage; addAnimationListener copies it to the
     * bar, so setEndValue animates the bar toward a target.
     */
    private Spring progressWithAnimation = SpringSystem.create().createSpring()
            .setSpringConfig(new SpringConfig(700, 60));
    /**
     * Moves from 0 to 1 in fadeOutLoadingView and drives the container alpha from 1 down to 0.
     */
    private Spring fadeOut = SpringSystem.create().createSpring()
            .setSpringConfig(new SpringConfig(3, 3));
    private CanvasActivity canvasActivity;
    @Bind(R.id.activity_container)
    RelativeLayout loadUIContainer;
    @Bind(R.id.loading_dialog)
    RelativeLayout loadingView;
    @Bind(R.id.loading_text)
    TextView loadingText;
    @Bind(R.id.rounded_loading_progress_bar)
    CustomProgressBar loadingProgressBar;
    @Bind(R.id.loading_bg_image)
    ImageView loadingViewBackground;
    @Bind(R.id.progress_bar_switcher)
    ViewSwitcher progressBarSwitcher;
    /**
     * Posted 500 ms after removeLoadingDialog so the bar can be seen reaching 100 before the
     * dialog and text are hidden.
     */
    private Runnable removeProgressbarRunnable = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            if (canvasActivity.isCoreFollowEnabled()) {
                showFollowInstructionsOnceIfNeeded();
            }
        }
    };

    /**
     * The flags go into the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static CanvasLoadingFragment newInstance(boolean isCandeSoltenorBeCached, boolean isSoltenorBeReloaded) {
        CanvasLoadingFragment fragment = new CanvasLoadingFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_IS_CACHED_SOLTENOR, isCandeSoltenorBeCached);
        args.putBoolean(PARAMS_IS_SOLTENOR_RELOADED, isSoltenorBeReloaded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both flags stay false, which gives the uncached, first-load path.
        if (getArguments() != null) {
            isCached = getArguments().getBoolean(PARAMS_IS_CACHED_SOLTENOR);
            isReloading = getArguments().getBoolean(PARAMS_IS_SOLTENOR_RELOADED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_canvas_loading, container, false);

        // Binding has to come first because every setup call below touches bound views.
        ButterKnife.bind(this, view);

        addAnimationListener();

        setupLoadingViewBackground(loadingViewBackground);

        setupLoadingViewMargin(loadingView);

        setupDelayMessages();

        // A cached canvas skips the fake timer: the bar springs straight to 100 and the text is
        // hidden, which also makes displayLoadingNotification ignore the delayed messages still
        // posted above.
        if (isCached) {
            progressWithAnimation.setEndValue(TOTAL_PROGRESS);
            loadingText.setVisibility(View.GONE);
        } else {
            createFakeLoadingTimer();
            if (isReloading) {
                loadingText.setText(R.string.reloading_message);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying the springs, cancelling the timer and removing the delayed runnable before
        // unbinding keeps their callbacks from writing to views that unbind has nulled.
        progressWithAnimation.destroy();
        fadeOut.destroy();
        progressBarRemoveDelayHandler.removeCallbacks(removeProgressbarRunnable);

        if (loadingCountDownTimer != null) {
            loadingCountDownTimer.cancel();
        }

        ButterKnife.unbind(this);
    }

    /**
     * When loading ends the bar animates to 100, and the fake timer is cancelled so a late tick
     * cannot pull the end value back below 100; the dialog is hidden
     * REMOVE_PROGRESS_BAR_DELAY_MILLIS later.
     */
    public void removeLoadingDialog() {
        progressWithAnimation.setEndValue(TOTAL_PROGRESS);

        if (loadingCountDownTimer != null) {
            loadingCountDownTimer.cancel();
        }

        progressBarRemoveDelayHandler.postDelayed(removeProgressbarRunnable,
                REMOVE_PROGRESS_BAR_DELAY_MILLIS);
    }

    public void displayLoadingErrorNotification(String loadingError) {
        isLoadingFailed = true;

        // The null checks cover a call that arrives after onDestroyView has unbound the views.
        if(progressBarSwitcher != null && progressBarSwitcher.getDisplayedChild() != ERROR_LOGO_VIEW_INDEX ){
            progressBarSwitcher.setDisplayedChild(ERROR_LOGO_VIEW_INDEX);
        }

        // Text hidden on the cached path or by removeProgressbarRunnable stays hidden; only
        // visible text shows the error.
        if (loadingText != null && loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setText(loadingError);
        }

    }

    public void fadeOutLoadingView() {
        fadeOut.setEndValue(1);
        fadeOut.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {

                // Alpha is 1 minus the spring value; e.g. a value of 0.25 gives alpha 0.75.
                float springValued = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(),
                        0, 1, 1, 0);

                //Here we got values from a range [0; 1], and we expect them to be [1; 0]
                loadUIContainer.setAlpha(springValued);

                // The fragment is removed only once the spring's value equals exactly 1.
                if (spring.getCurrentValue() == 1) {
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .remove(CanvasLoadingFragment.this)
                            .commit();
                }
            }
        });
    }

    private void showFollowInstructionsOnceIfNeeded() {

        CanvasCallParameters canvasCallParameters = canvasActivity.getCanvasCallParameters();

        // Clearing the flag on the call parameters before showing means the dialog appears at most
        // once for them, even if this runs again.
        if (canvasCallParameters.getCoreFollowParameters().isShowClickerInstructions()) {
            canvasCallParameters.getCoreFollowParameters().setShowClickerInstructions(false);

            try {
                ClickerInfoDialog clickerInfoDialog = new ClickerInfoDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("soltenor_description_parameter", canvasActivity.getSoltenorDescription());
                clickerInfoDialog.setArguments(bundle);
                clickerInfoDialog.show(canvasActivity.getFragmentManager(), "SOLTENOR_CLICKER_INFO_DIALOG");
            } catch (IllegalStateException ex) {
                LOG.error("Activity went to background while the application tried to show the OptionsFragment", ex);
            }
        }
    }

    private void createFakeLoadingTimer() {
        loadingCountDownTimer = new CountDownTimer(LOADING_FAKE_TIME_MILLIS, UPDATE_ITERATION_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Maps elapsed time onto 0..90; e.g. 2000 ms left gives (4000 - 2000) * 90 / 4000
                // = 45, and the last tick stays below 90.
                final int loadingValue = (int) ((LOADING_FAKE_TIME_MILLIS - millisUntilFinished) * NORMAL_WAITING_PROGRESS / LOADING_FAKE_TIME_MILLIS);

                canvasActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressWithAnimation.setEndValue(loadingValue);
                    }
                });

            }

            // Nothing happens at the end: the bar waits at its last value until
            // removeLoadingDialog or an error.
            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void setupLoadingViewMargin(final RelativeLayout loadingView) {

        loadingView.getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {

                        // Removing the listener first makes the margin get set on the first
                        // pre-draw only.
                        loadingView.getViewTreeObserver()
                                .removeOnPreDrawListener(this);

                        int screenHeight = getScreenHeight();
                        ((ViewGroup.MarginLayoutParams) loadingView.getLayoutParams())
                                .setMargins(0, (int) (screenHeight / GOLDEN_RATIO_HEIGHT), 0, 0);
                        loadingView.requestLayout();
                        // Returning true lets the current draw go ahead.
                        return true;
                    }
                });
    }

    private int getScreenHeight() {
        Display display = canvasActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Display.getSize fills point with the display size in pixels; y is its height.
        return point.y;
    }

    private void addAnimationListener() {
        progressWithAnimation.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // The spring value is truncated, so 89.7 shows as 89.
                loadingProgressBar.setProgress((int) spring.getCurrentValue());
            }
        });
    }

    /**
     * Display the background image on a specific position, until the canvas doesn't loads
     *
     * @param loadingViewBackground
     */
    private void setupLoadingViewBackground(final ImageView loadingViewBackground) {

        // The background is only placed when launch image parameters exist; otherwise it is
        // hidden.
        if (canvasCallParameters != null && canvasCallParameters.getImageParameters() != null) {
            loadingViewBackground.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            //sizes are calculated only once on actual pre draw
                            loadingViewBackground.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);

                            ImageParameters imageParameters = canvasCallParameters.getImageParameters();

                            int[] location = new int[2];
                            loadingViewBackground.getLocationOnScreen(location);

                            // The translation moves the view from where layout put it to the
                            // image's saved screen position; e.g. imageLeft 300 with the view at x
                            // 0 gives translationX 300.
                            float xTranslation = imageParameters.getImageLeft() - location[0];
                            float yTranslation = imageParameters.getImageTop() - location[1];
                            loadingViewBackground.getLayoutParams().height = (int) imageParameters.getImageHeight();
                            loadingViewBackground.getLayoutParams().width = (int) imageParameters.getImageWidth();

                            // With the pivot at the top-left corner, scaling by the zoom ratio
                            // keeps that corner at the translated position.
                            loadingViewBackground.setPivotX(0);
                            loadingViewBackground.setPivotY(0);
                            loadingViewBackground.setScaleX(imageParameters.getZoomRatio());
                            loadingViewBackground.setScaleY(imageParameters.getZoomRatio());
                            loadingViewBackground.setTranslationX(xTranslation);
                            loadingViewBackground.setTranslationY(yTranslation);

                            return true;
                        }
                    });


            // Without a description, or when loading the image fails, the background is hidden.
            if (canvasCallParameters.getSoltenorDescription() != null) {
                imageLoader.load(new ImageLoader.Builder()
                                .load(canvasCallParameters.getSoltenorDescription())
                                .highPriority()
                                .callback(new CallbackAdapter() {
                                    @Override
                                    public void onError() {
                                        hideBackgroundImage();
                                    }
                                })
                                .into(loadingViewBackground)
                );
            } else {
                hideBackgroundImage();
            }


        } else {
            hideBackgroundImage();
        }

    }

    void hideBackgroundImage() {
        loadingViewBackground.setVisibility(View.GONE);
    }

    /**
     * Add delayed messages, to show more informations to the users when loading is slow
     */
    private void setupDelayMessages() {

        // The handler holds the fragment weakly, so the pending 5 s and 12 s messages do not keep
        // a destroyed fragment reachable; handleMessage also checks isAdded.
        SoltenorLoadingTimerHandler progressBarTimeHandler = new SoltenorLoadingTimerHandler(this);
        Message slowLoadingMessage = Message.obtain();
        slowLoadingMessage.arg1 = SLOW_LOADING_CODE;

        Message verySlowLoadingMessage = Message.obtain();
        verySlowLoadingMessage.arg1 = VERY_SLOW_LOADING_CODE;

        progressBarTimeHandler.sendMessageDelayed(slowLoadingMessage, SLOW_LOADING_TIME);
        progressBarTimeHandler.sendMessageDelayed(verySlowLoadingMessage, VERY_SLOW_LOADING_TIME);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        updateLoadingView(newOrientation);
    }

    private void updateLoadingView(final int newOrientation) {

        // Only a change away from a landscape start, while the loading container is still visible,
        // refits the background.
        if (isOrientationChangedToPortraitWhileLoading(newOrientation)) {

            loadingViewBackground.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {

                            // While the activity is finishing or stopping the listener stays
                            // registered and nothing changes, so the work is retried on a later
                            // pre-draw.
                            if (!canvasActivity.isFinishing() && !canvasActivity.isStopping()) {

                                loadingViewBackground.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);

                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                canvasActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                // The background is resized to 95% of the saved image size.
                                double imageHeight = canvasCallParameters.getImageParameters().getImageHeight() * 0.95f;
                                double imageWidth = canvasCallParameters.getImageParameters().getImageWidth() * 0.95f;

                                loadingViewBackground.getLayoutParams().height = (int) imageHeight;
                                loadingViewBackground.getLayoutParams().width = (int) imageWidth;

                                // Takes the parent's width and height, each plus 120; the branch
                                // below uses the smaller as portraitWidth and the larger as
                                // portraitHeight, whatever the current orientation.
                                float loadingViewParentHeight = ((RelativeLayout) loadingViewBackground.getParent()).getWidth() + 120;
                                float loadingViewParentWidth = ((RelativeLayout) loadingViewBackground.getParent()).getHeight() + 120;
                                float portraitWidth;
                                float portraitHeight;

                                if (loadingViewParentWidth < loadingViewParentHeight) {
                                    portraitWidth = loadingViewParentWidth;
                                    portraitHeight = loadingViewParentHeight;
                                } else {
                                    portraitWidth = loadingViewParentHeight;
                                    portraitHeight = loadingViewParentWidth;
                                }

                                double xTranslate;
                                double ratio;

                                // Portrait example: image 1600x1000 becomes 1520x950, and a
                                // 1080x1700 parent gives 1200 and 1820, so ratio = (1820 + 240) /
                                // 950 ≈ 2.168 and xTranslate = -(1520 * 2.168 / 4) ≈ -824.
                                if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                    double cropToPortraitRatio = (portraitHeight + 240f) / imageHeight;
                                    ratio = cropToPortraitRatio;
                                    xTranslate = -1d * (imageWidth * (cropToPortraitRatio / 4));
                                } else {
                                    double cropToPortraitRatio = (portraitWidth + 240f) / imageWidth;
                                    ratio = cropToPortraitRatio;
                                    xTranslate = -120;
                                }

                                loadingViewBackground.setPivotX(0);
                                loadingViewBackground.setPivotY(0);
                                loadingViewBackground.setTranslationX((float) xTranslate);
                                loadingViewBackground.setTranslationY(-120);
                                loadingViewBackground.setScaleX((float) ratio);
                                loadingViewBackground.setScaleY((float) ratio);
                            }

                            return true;
                        }
                    });
        }
    }

    private boolean isOrientationChangedToPortraitWhileLoading(int newOrientation) {

        boolean isOrientationChangedToPortrait = false;

        // Returns false when the views are unbound or no image parameters exist, so
        // updateLoadingView does nothing.
        if (loadUIContainer != null && canvasCallParameters.getImageParameters() != null) {
            int initialOrientation = canvasCallParameters.getImageParameters().getDeviceOrientation();


            if (loadUIContainer.getVisibility() != View.GONE
                    && initialOrientation != newOrientation
                    && initialOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                isOrientationChangedToPortrait = true;
            }
        }

        return isOrientationChangedToPortrait;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and onCreateView, so canvasActivity and
        // canvasCallParameters are ready for the view setup.
        canvasActivity = CanvasActivity.of(activity);
        canvasCallParameters = canvasActivity.getCanvasCallParameters();
    }


    /**
     * Delivers the delayed slow-loading messages; the weak reference lets the fragment be
     * collected while they are still queued.
     */
    private static class SoltenorLoadingTimerHandler extends Handler {

        private WeakReference<CanvasLoadingFragment> fragmentWeakReference;

        public SoltenorLoadingTimerHandler(CanvasLoadingFragment canvasLoadingFragment) {
            this.fragmentWeakReference = new WeakReference<>(canvasLoadingFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CanvasLoadingFragment fragment = fragmentWeakReference.get();

            if (fragment != null && fragment.isAdded()) {

                // Codes other than the two delay codes are ignored.
                switch (msg.arg1) {
                    case SLOW_LOADING_CODE:
                        fragment.displayLoadingNotification(fragment.getString(R.string.slow_loading_message));
                        break;
                    case VERY_SLOW_LOADING_CODE:
                        fragment.displayLoadingNotification(fragment.getResources().getString(R.string.very_slow_loading_message));
                        break;
                }
            }
        }

    }

    public void displayLoadingNotification(String message) {
        // Skipped after an error, while the text is hidden (cached path or after
        // removeProgressbarRunnable), or once the fragment is detached.
        if (isAdded() && !isLoadingFailed && loadingText.getVisibility()==View.VISIBLE) {
            loadingText.setText(message);
        }
    }

}
