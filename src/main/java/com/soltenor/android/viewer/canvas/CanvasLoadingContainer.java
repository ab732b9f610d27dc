/*
 * Drives the loading screen shown while a canvas opens. It binds its views from the activity,
 * places a blurred thumbnail background and the loading view, and animates a progress bar through
 * a spring. A count-down timer moves the bar towards 90 during the first four seconds, and
 * removeLoadingDialog springs it to 100 and then hides the bar and text. Two delayed handler
 * messages change the text at 5 and 12 seconds unless loading has failed or the text is hidden.
 * Callers later fade out or detach the whole container, and updateLoadingView refits the
 * background when a landscape load is rotated away from landscape.
 */
package com.soltenor.android.viewer.canvas;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.soltenor.android.viewer.CanvasActivity;
import com.soltenor.android.viewer.R;
import com.soltenor.android.viewer.model.CanvasCallParameters;
import com.soltenor.android.viewer.thumbnail.ThumbnailLoader;
import com.soltenor.android.viewer.utils.GraphicsUtils;

public class CanvasLoadingContainer {

    /**
     * These are the delays of the two text messages from setupDelayMessages; the matching codes
     * travel in Message.arg1 so the handler can tell the messages apart.
     */
    private static final long SLOW_LOADING_TIME = 5000;
    private static final int SLOW_LOADING_CODE = 1;
    private static final long VERY_SLOW_LOADING_TIME = 12000;
    private static final int VERY_SLOW_LOADING_CODE = 2;
    private static final long REMOVE_PROGRESS_BAR_DELAY_MILLIS = 500;
    /**
     * On the progress bar's scale, 100 means complete. The fake timer never targets more than 90,
     * so the bar only reaches 100 through removeLoadingDialog or an already loaded activity.
     */
    private static final long TOTAL_PROGRESS = 100;
    private static final long NORMAL_WAITING_PROGRESS = 90;
    /**
     * The fake timer ticks every 500 ms over a 4000 ms span.
     */
    private static final long UPDATE_ITERATION_MILLIS = 500;
    private static final int LOADING_FAKE_TIME_MILLIS = 4000;
    /**
     * This is the child index in progressBarSwitcher that shows the error logo.
     */
    private static final int ERROR_LOGO_VIEW_INDEX = 1;
    /**
     * The loading view's top margin is the screen height divided by this value; for example, a
     * 1920 px screen gives 1920 / 2.62 = 732 px.
     */
    static final Double GOLDEN_RATIO_HEIGHT = 2.62;
    /**
     * Set when an error is shown and never cleared. From then on, slow-loading notices cannot
     * overwrite the error text.
     */
    boolean isLoadingFailed = false;

    /**
     * These fields are filled by ButterKnife.inject in the constructor, and every method below
     * relies on them being bound.
     */
    @InjectView(R.id.load_UI_container) RelativeLayout loadUIContainer;
    @InjectView(R.id.loading_view) RelativeLayout loadingView;
    @InjectView(R.id.loading_text) TextView loadingText;
    @InjectView(R.id.loading_progress_bar) CustomProgressBar loadingProgressBar;
    @InjectView(R.id.loadingViewBackground) ImageView loadingViewBackground;
    @InjectView(R.id.progress_bar_switcher) ViewSwitcher progressBarSwitcher;

    private Handler soltenorLoadingTimer;
    /**
     * Each spring has its own SpringSystem. fadeOut uses tension 3 and friction 3, so it moves
     * slowly; progressWithAnimation uses 700 and 60, so the bar follows each new target quickly.
     */
    private Spring fadeOut = SpringSystem.create().createSpring().setSpringConfig(new SpringConfig(3, 3));
    Spring progressWithAnimation = SpringSystem.create().createSpring().setSpringConfig(new SpringConfig(700,60));
    private CountDownTimer loadingCountDownTimer;

    CanvasActivity activity;
    CanvasCallParameters canvasCallParameters;

    public CanvasLoadingContainer(CanvasActivity activity, CanvasCallParameters canvasCallParameters, boolean isActivityAlreadyLoaded,
                                  boolean isLoadingTextVisible) {
        this.activity = activity;
        this.canvasCallParameters = canvasCallParameters;
        // Views must be bound before the listener and setup calls below, since all of them use the
        // injected fields.
        ButterKnife.inject(this, this.activity);
        // Every spring step writes the current value, truncated to int, into the progress bar.
        progressWithAnimation.addListener(new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                loadingProgressBar.setProgress((int) spring.getCurrentValue());
            }
        });
        // Both setup calls only register pre-draw listeners; the actual sizing happens on the
        // first draw.
        setupLoadingViewBackground(loadingViewBackground);
        setupLoadingViewMargin(loadingView);
        // The delay messages are scheduled in both cases below. When the activity is already
        // loaded the text is hidden, so they change nothing.
        setupDelayMessages();
        // If the activity is already loaded, the bar springs straight to 100 with no fake timer.
        // Otherwise the timer starts, and the loading message is set only when requested, so
        // otherwise the text stays as the layout has it.
        if (isActivityAlreadyLoaded) {
            progressWithAnimation.setEndValue(TOTAL_PROGRESS);
            loadingText.setVisibility(View.GONE);
        } else {
            createFakeLoadingTimer();
            if (isLoadingTextVisible) loadingText.setText(R.string.loading_message);
        }
    }

    private void createFakeLoadingTimer() {
        loadingCountDownTimer = new CountDownTimer(LOADING_FAKE_TIME_MILLIS, UPDATE_ITERATION_MILLIS) {
            public void onTick(long millisUntilFinished) {
                // Elapsed time out of 4000 ms is mapped onto 0 to 90. For example, with 1500 ms
                // left: (4000 - 1500) * 90 / 4000 = 56.
                final int loadingPercentage = (int)((LOADING_FAKE_TIME_MILLIS - millisUntilFinished)
                        * NORMAL_WAITING_PROGRESS / LOADING_FAKE_TIME_MILLIS);
                // The new spring target is applied through runOnUiThread, so the spring and the
                // bar it drives change on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        progressWithAnimation.setEndValue(loadingPercentage);
                    }});
            }

            // Nothing happens at the end of the span; the bar keeps its last fake target, at most
            // 90, until removeLoadingDialog.
            public void onFinish() {}
        };

        loadingCountDownTimer.start();
    }

    private void setupDelayMessages() {
        // The no-argument Handler binds to the looper of the thread running the constructor, so
        // that thread needs a looper, and the delayed messages arrive on it.
        soltenorLoadingTimer = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message is chosen by arg1, and any other value is ignored.
                switch (msg.arg1) {
                    case SLOW_LOADING_CODE:
                        displayLoadingNotification(activity.getResources().getString(R.string.loading_bit_lower_message));
                        break;
                    case VERY_SLOW_LOADING_CODE:
                        displayLoadingNotification(activity.getResources().getString(R.string.loading_reminder_message));
                        break;
                }
            }
        };

        Message msgOne = Message.obtain();
        msgOne.arg1 = SLOW_LOADING_CODE;

        Message msgTwo = Message.obtain();
        msgTwo.arg1 = VERY_SLOW_LOADING_CODE;

        // Both messages are queued at once and never removed, so they fire even after loading
        // ends; only the checks in displayLoadingNotification stop them from changing the text.
        soltenorLoadingTimer.sendMessageDelayed(msgOne, SLOW_LOADING_TIME);
        soltenorLoadingTimer.sendMessageDelayed(msgTwo, VERY_SLOW_LOADING_TIME);
    }

    public RelativeLayout getLoadUIContainer() {
        return loadUIContainer;
    }

    /**
     * Targeting 100 and then cancelling the fake timer means no later tick can pull the target
     * back below 100.
     */
    public void removeLoadingDialog() {
        progressWithAnimation.setEndValue(TOTAL_PROGRESS);
        // The timer is null when the activity was already loaded, because createFakeLoadingTimer
        // only runs in the other branch.
        if (loadingCountDownTimer != null) {
            loadingCountDownTimer.cancel();
        }

        // The views are hidden 500 ms later on the calling thread's looper, and the spring moves
        // the bar towards 100 in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }
        }, REMOVE_PROGRESS_BAR_DELAY_MILLIS);
    }

    public void fadeOutLoadingView() {
        fadeOut.setEndValue(1);
        fadeOut.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // A spring value from 0 to 1 maps to alpha from 1 to 0; for example, 0.25 gives
                // alpha 0.75.
                loadUIContainer.setAlpha((float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0));
                // The container becomes GONE once the spring value equals its end value of 1.
                if (spring.getCurrentValue() == 1) {
                    loadUIContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    public void removeResources() {
        ViewGroup parent = (ViewGroup) loadUIContainer.getParent();
        // The view is only removed when it has a parent that lists it as a child, so a detached
        // container is left alone.
        if (parent != null && parent.indexOfChild(loadUIContainer) >= 0) {
            parent.removeView(loadUIContainer);
        }
        parent = (ViewGroup) loadUIContainer.getParent();
        if (parent != null && parent.indexOfChild(loadUIContainer) >= 0) {
            parent.removeView(loadUIContainer);
        }
    }

    /**
     * The text changes only while loading has not failed and the text is visible, so an error
     * message or hidden text is never replaced by these notices.
     */
    public void displayLoadingNotification(String notificationText) {
        if (!isLoadingFailed && loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setText(notificationText);
        }
    }

    /**
     * The failure flag is set before the text changes, so slow-loading messages arriving later
     * leave the error text in place.
     */
    public void displayLoadingErrorNotification(String error) {
        isLoadingFailed = true;
        // The switcher is only changed when it is not already on the error child, so repeated
        // errors keep the same child.
        if (progressBarSwitcher.getDisplayedChild() != ERROR_LOGO_VIEW_INDEX) {
            progressBarSwitcher.setDisplayedChild(ERROR_LOGO_VIEW_INDEX);
        }
        if (loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setText(error);
        }
    }

    /**
     * Waits for the first pre-draw, when layout params exist, then unregisters itself so the
     * margin is set only once.
     */
    private void setupLoadingViewMargin(final RelativeLayout layout) {
        layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layout.getViewTreeObserver().removeOnPreDrawListener(this);

                int visibleHeight = getScreenHeight();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // The top margin is the screen height divided by 2.62, truncated; for example,
                // 1280 px gives 488.
                params.setMargins(0, (int) (visibleHeight / GOLDEN_RATIO_HEIGHT), 0, 0);
                layout.requestLayout();

                return true;
            }
        });
    }

    /**
     * Returns the height in pixels from Display.getSize for the current rotation, which may leave
     * out system decoration such as a navigation bar.
     */
    final int getScreenHeight() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * Does nothing when no call parameters were passed, so the background keeps its layout
     * defaults.
     */
    private void setupLoadingViewBackground(final ImageView view) {
        if (canvasCallParameters != null) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Each translation is the image's given screen position minus where the view
                    // sits now, so the view's top-left corner lands on that position. For example,
                    // image left 100 with the view at x 20 gives translationX 80.
                    int loc[] = new int[2];
                    view.getLocationOnScreen(loc);

                    float translationX = canvasCallParameters.getImageLeft() - loc[0];
                    float translationY = canvasCallParameters.getImageTop() - loc[1];

                    // The view takes the image's size, truncated to int pixels.
                    view.getLayoutParams().height = (int) canvasCallParameters.getImageHeight();
                    view.getLayoutParams().width = (int) canvasCallParameters.getImageWidth();
                    // With the pivot at the top-left, scaling by the zoom ratio grows the view
                    // right and down from the translated corner.
                    view.setPivotX(0);
                    view.setPivotY(0);
                    view.setScaleX(canvasCallParameters.getZoomRatio());
                    view.setScaleY(canvasCallParameters.getZoomRatio());
                    view.setTranslationX(translationX);
                    view.setTranslationY(translationY);

                    ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
                    Bitmap thumb = thumbnailLoader.getBitmap(canvasCallParameters.getImageUrl(), canvasCallParameters.getImageDescription(), false);
                    // When the loader returns no bitmap, a bundled default image is used;
                    // otherwise the thumbnail is blurred with radius 3 first.
                    if (thumb == null) {
                        view.setImageResource(R.drawable.default_thumb_hires);
                    } else {
                        view.setImageBitmap(GraphicsUtils.createBlurredImage(activity, thumb, 3));
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Returns true only if both objects exist, the container is not GONE, and the stored
     * orientation is landscape and differs from the new one. Landscape to portrait during loading
     * gives true; portrait to landscape gives false.
     */
    private boolean isOrientationChangedToPortraitWhileLoading(int configurationOrientation) {
        boolean result = false;
        if (loadUIContainer != null && canvasCallParameters != null) {
            int canvasCallParametersOrientation = canvasCallParameters.getDeviceOrientation();
            boolean isPrevieLoading = loadUIContainer.getVisibility() != View.GONE;
            if (isPrevieLoading && canvasCallParametersOrientation != configurationOrientation &&
                    canvasCallParametersOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                result = true;
            }
        }
        return result;
    }

    public void updateLoadingView(final int configurationOrientation) {
        if (isOrientationChangedToPortraitWhileLoading(configurationOrientation)) {
            loadingViewBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The work is skipped only when the activity is both finishing and stopping.
                    // The listener stays registered until the view is found, so it retries on each
                    // pre-draw.
                    if (!(activity.isFinishing() && activity.isStopping())) {
                        final ImageView view = (ImageView) ButterKnife.findById(activity, R.id.loadingViewBackground);
                        if (view != null) {
                            view.getViewTreeObserver().removeOnPreDrawListener(this);

                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            // The image is shrunk to 95 percent, and these sizes become the view's
                            // layout size.
                            double scaledImageHeight = canvasCallParameters.getImageHeight() * 0.95F;
                            double scaledImageWidth = canvasCallParameters.getImageWidth() * 0.95F;
                            double scale;
                            double translationX;
                            final int BLUR_RADIUS = 3;

                            view.getLayoutParams().height = (int) scaledImageHeight;
                            view.getLayoutParams().width = (int) scaledImageWidth;

                            // The parent's width goes into viewHeight and its height into
                            // viewWidth, each padded by 120. The swap then makes viewWidth the
                            // larger of the two, so the result does not depend on how the parent
                            // is laid out at this moment.
                            float viewHeight = ((RelativeLayout) view.getParent()).getWidth() + BLUR_RADIUS * 40;
                            float viewWidth = ((RelativeLayout) view.getParent()).getHeight() + BLUR_RADIUS * 40;
                            if (viewWidth < viewHeight) {
                                float temp = viewHeight;
                                viewHeight = viewWidth;
                                viewWidth = temp;
                            }

                            // In portrait, the image height is scaled to cover the longer side
                            // plus 240, and x shifts left by a quarter of the scale times the
                            // image width. For example, with a 1080×1920 parent and an 800×600
                            // image (760×570 after shrinking): viewWidth is 2040, scale is 2280 /
                            // 570 = 4.0, and translationX is -760. Otherwise, the width is fitted
                            // to the shorter side plus 240 and x shifts by -120.
                            if (configurationOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                scale = (viewWidth + BLUR_RADIUS * 80) / scaledImageHeight;
                                translationX = -1 * (scaledImageWidth * (scale / 4));
                            } else {
                                scale = (viewHeight + BLUR_RADIUS * 80) / scaledImageWidth;
                                translationX = -1 * (BLUR_RADIUS * 40);
                            }

                            // With the pivot at the top-left, scaling grows from the shifted
                            // corner; y always moves by -120, the same padding added to both sizes
                            // above.
                            view.setPivotX(0);
                            view.setPivotY(0);
                            view.setTranslationX((float) translationX);
                            view.setTranslationY(-1 * (BLUR_RADIUS * 40));
                            view.setScaleX((float) scale);
                            view.setScaleY((float) scale);
                        }
                    }
                    // Returns true whether or not the view was updated, so the frame is still
                    // drawn.
                    return true;
                }
            });
        }
    }
}
