/*
 * Covers a canvas while it loads and then removes itself. newInstance packs the reload flag,
 * description and image parameters into arguments, and onCreate reads them back and injects
 * thumbnailLoader. onCreateView then binds views, places the background image, starts the 4000 ms
 * timer that steps the spring toward 90 and queues the 5 s and 12 s text messages.
 * removeLoadingDialog sets shouldFinish, which survives recreation through the saved state, so a
 * rebuilt view finishes at once instead of waiting again. Errors reported through
 * displayLoadingErrorNotification switch to the error logo and block later slow-loading texts.
 */
package com.soltenor.android.canvas.loading;

import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.soltenor.android.R;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.canvas.launcher.ImageParameters;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.uielements.CustomProgressBar;
import com.soltenor.android.viewer.image.ThumbnailLoader;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Loading overlay for a soltenor. A timer fills a spring-animated bar to 90%, and text changes after
 * 5 s and 12 s. removeLoadingDialog finishes the bar and removes the fragment.
 */
public class CanvasLoadingFragment extends Fragment {
    public static final String TAG = CanvasLoadingFragment.class.getSimpleName();

    private static final int SLOW_LOADING_CODE = 1;
    private static final int VERY_SLOW_LOADING_CODE = 2;
    private static final long UPDATE_ITERATION_MILLIS = 500;
    private static final long SLOW_LOADING_TIME = 5000;
    private static final long VERY_SLOW_LOADING_TIME = 12000;
    /**
     * Divides the screen height to give the top margin of the loading dialog, e.g. a 1920 px
     * screen gives (int)(1920 / 2.62) = 732 px.
     */
    private static final Double GOLDEN_RATIO_HEIGHT = 2.62;
    private static final String PARAMS_IS_SOLTENOR_RELOADED = "PARAMS_IS_SOLTENOR_RELOADED";
    private static final String PARAMS_SOLTENOR_DESCRIPTION = "PARAMS_SOLTENOR_DESCRIPTION";
    private static final String PARAMS_IMAGE_PARAMETERS = "PARAMS_IMAGE_PARAMETERS";
    public static final long REMOVE_PROGRESS_BAR_DELAY_MILLIS = 300;
    /**
     * Highest value the timer alone can drive the bar to; only removeLoadingDialog sets
     * TOTAL_PROGRESS.
     */
    private static final long NORMAL_WAITING_PROGRESS = 90;
    private static final long TOTAL_PROGRESS = 100;
    /**
     * Length of the timer run, over which the bar climbs from 0 toward 90.
     */
    private static final int LOADING_FAKE_TIME_MILLIS = 4000;
    /**
     * Child of progressBarSwitcher shown once loading fails.
     */
    private static final int ERROR_LOGO_VIEW_INDEX = 1;

    @BindView(R.id.rounded_loading_progress_bar)
    CustomProgressBar loadingProgressBar;
    @BindView(R.id.loading_text)
    TextView loadingText;
    @BindView(R.id.loading_dialog)
    RelativeLayout loadingView;
    @BindView(R.id.loading_bg_image)
    ImageView loadingViewBackground;
    @BindView(R.id.progress_bar_switcher)
    ViewSwitcher progressBarSwitcher;
    @BindView(R.id.loadUIContainer)
    RelativeLayout loadUIContainer;

    @Inject
    ThumbnailLoader thumbnailLoader;

    private Unbinder viewUnbinder;

    private SoltenorDescription soltenorDescription;

    private ImageParameters imageParameters;

    private boolean isLoadingFailed = false;

    private boolean isReloading = false;

    /**
     * Holds removeProgressbarRunnable between removeLoadingDialog and its run; onDestroyView
     * removes it so it cannot run after views are unbound.
     */
    private final Handler progressBarRemoveDelayHandler = new Handler();

    private Runnable removeProgressbarRunnable = createRemoveRunnable();
    /**
     * Tension 700 and friction 60; timer ticks and removeLoadingDialog move the end value, and the
     * listener from addAnimationListener copies each intermediate value onto the bar.
     */
    private Spring progressWithAnimation = SpringSystem.create().createSpring().setSpringConfig(new SpringConfig(700, 60));
    private CountDownTimer loadingCountDownTimer;
    /**
     * Remaining time reported by the last tick; it starts at 0 so the first timer runs the full
     * 4000 ms.
     */
    private long savedMillis = 0;
    public static final String SHOULD_FINISH = "SHOULD_FINISH";
    /**
     * Set by removeLoadingDialog and restored from SHOULD_FINISH; when true, onCreateView removes
     * the overlay straight away, and createFakeLoadingTimer starts no timer if it is already true
     * when called.
     */
    private boolean shouldFinish = false;

    /**
     * Arguments survive fragment recreation, unlike constructor parameters; onCreate reads them
     * back.
     */
    public static CanvasLoadingFragment newInstance(boolean isReloading,
                                                    SoltenorDescription soltenorDescription,
                                                    ImageParameters imageParameters) {
        CanvasLoadingFragment canvasLoadingFragment = new CanvasLoadingFragment();

        Bundle args = new Bundle();
        args.putBoolean(PARAMS_IS_SOLTENOR_RELOADED, isReloading);
        args.putParcelable(PARAMS_SOLTENOR_DESCRIPTION, soltenorDescription);
        args.putParcelable(PARAMS_IMAGE_PARAMETERS, imageParameters);
        canvasLoadingFragment.setArguments(args);

        return canvasLoadingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_canvas_loading, container, false);
        // Views must be bound first because every setup step below reads them.
        viewUnbinder = ButterKnife.bind(this, result);
        // The listener is attached before the timer starts so the first progress steps reach the
        // bar.
        addAnimationListener();

        setupLoadingViewBackground(loadingViewBackground);
        setupLoadingViewMargin(loadingView);
        setupDelayMessages();

        // The timer is created before shouldFinish is restored, so on a recreated fragment that
        // had finished it starts and is then cancelled by removeLoadingDialog a few lines later.
        createFakeLoadingTimer();
        if (savedInstanceState != null) {
            shouldFinish = savedInstanceState.getBoolean(SHOULD_FINISH);

        }
        // The reload text is only the starting text; the 5 s and 12 s messages replace it while
        // the text is visible.
        if (isReloading) {
            loadingText.setText(R.string.reloading_message);
        }
        // Skips the waiting: the bar goes to 100 and the overlay is removed after the usual 300 ms
        // delay.
        if (shouldFinish) {
            removeLoadingDialog();
        }

        return result;
    }

    private void addAnimationListener() {
        progressWithAnimation.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // The spring value is a double and the cast truncates, e.g. 44.9 shows as 44.
                loadingProgressBar.setProgress((int) spring.getCurrentValue());
            }
        });
    }

    private void createFakeLoadingTimer() {

        if (!shouldFinish) {
            // Ticks every 500 ms over whatever remains of the 4000 ms window.
            loadingCountDownTimer = new CountDownTimer(LOADING_FAKE_TIME_MILLIS - savedMillis, UPDATE_ITERATION_MILLIS) {
                public void onTick(long millisUntilFinished) {
                    savedMillis = millisUntilFinished;
                    // Elapsed share of 4000 ms scaled to 90, multiplied before dividing in long
                    // arithmetic, e.g. 2000 ms left gives (4000 - 2000) * 90 / 4000 = 45.
                    final int loadingPercentage = (int) ((LOADING_FAKE_TIME_MILLIS - millisUntilFinished) * NORMAL_WAITING_PROGRESS / LOADING_FAKE_TIME_MILLIS);
                    // Sets the spring target on the UI thread, where the listener updates the bar.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            progressWithAnimation.setEndValue(loadingPercentage);
                        }
                    });
                }

                // No final step: the bar stays where the last tick left it until
                // removeLoadingDialog moves it to 100.
                public void onFinish() {

                }
            }.start();
        }

    }


    @NonNull
    private Runnable createRemoveRunnable() {
        // Built at construction but only run after views are bound, through the delayed post in
        // removeLoadingDialog.
        return new Runnable() {
            @Override
            public void run() {
                // Hiding the text right away also stops displayLoadingNotification from changing
                // it, since that method only writes visible text.
                loadingView.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                // Looks the fragment up by TAG rather than using this, so it is only removed when
                // it was added under that tag.
                CanvasLoadingFragment canvasLoadingFragment = (CanvasLoadingFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAG);
                if (canvasLoadingFragment != null) {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, which a delayed runnable cannot rule out.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                            .remove(canvasLoadingFragment)
                            .commitAllowingStateLoss();
                }
            }
        };
    }


    /**
     * Height in pixels of the default display, read during pre-draw in setupLoadingViewMargin.
     */
    private int getScreenHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    private void setupDelayMessages() {
        // A new handler per call; it holds the fragment weakly, so pending messages can outlive
        // the fragment without keeping it in memory, and handleMessage then finds it gone or
        // detached.
        Handler delayHandler = new SoltenorLoadingTimerHandler(this);

        Message slowLoadingMessage = Message.obtain();
        // arg1 carries the code that handleMessage switches on.
        slowLoadingMessage.arg1 = SLOW_LOADING_CODE;

        Message veryLoadingMessage = Message.obtain();
        veryLoadingMessage.arg1 = VERY_SLOW_LOADING_CODE;

        // Both delays count from view creation: slow text at 5 s, very slow text at 12 s.
        delayHandler.sendMessageDelayed(slowLoadingMessage, SLOW_LOADING_TIME);
        delayHandler.sendMessageDelayed(veryLoadingMessage, VERY_SLOW_LOADING_TIME);
    }

    private void setupLoadingViewMargin(final RelativeLayout loadingView) {
        // Runs on the first pre-draw, when the view has layout params; the listener removes itself
        // first so the margin change does not run it again on the next pass.
        loadingView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        loadingView.getViewTreeObserver().removeOnPreDrawListener(this);

                        int screenHeight = getScreenHeight();

                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                                loadingView.getLayoutParams();
                        // Only the top margin is set, e.g. 732 px on a 1920 px screen.
                        marginLayoutParams.setMargins(
                                0,
                                (int) ((screenHeight) / GOLDEN_RATIO_HEIGHT),
                                0,
                                0
                        );

                        // requestLayout applies the new margin, and returning true lets the
                        // current frame draw.
                        loadingView.requestLayout();
                        return true;
                    }

                }
        );
    }

    private void setupLoadingViewBackground(final ImageView loadingViewBackground) {
        // Without image parameters the background keeps its layout size and position.
        if (imageParameters != null) {
            ViewTreeObserver vto = loadingViewBackground.getViewTreeObserver();
            vto.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed first so the resizing below does not run this again.
                            loadingViewBackground.getViewTreeObserver().removeOnPreDrawListener(this);

                            int[] locationOnScreen = new int[2];
                            loadingViewBackground.getLocationOnScreen(locationOnScreen);

                            // Offsets that move the view's top-left from where layout put it to
                            // the given image corner, e.g. image left 100 and view at screen x 0
                            // give a translation of 100.
                            float translationX = imageParameters.getImageLeft() - locationOnScreen[0];
                            float translationY = imageParameters.getImageTop() - locationOnScreen[1];

                            loadingViewBackground.getLayoutParams().height = (int) imageParameters.getImageHeight();
                            loadingViewBackground.getLayoutParams().width = (int) imageParameters.getImageWidth();

                            // Pivot at the top-left so scaling by the zoom ratio keeps that corner
                            // where the translation puts it.
                            loadingViewBackground.setPivotX(0);
                            loadingViewBackground.setPivotY(0);

                            loadingViewBackground.setScaleX(imageParameters.getZoomRatio());
                            loadingViewBackground.setScaleY(imageParameters.getZoomRatio());

                            loadingViewBackground.setTranslationX(translationX);
                            loadingViewBackground.setTranslationY(translationY);

                            return true;
                        }

                    }
            );
        }

        // With a description the large thumbnail fills the background; otherwise the image is
        // hidden.
        if (soltenorDescription != null) {
            thumbnailLoader.loadLargeThumbnailImmediately(soltenorDescription, loadingViewBackground);
        } else {
            hideBackgroundImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // thumbnailLoader is injected only here. Without arguments soltenorDescription is also null,
        // so the loader is never used.
        if (getArguments() != null) {
            isReloading = getArguments().getBoolean(PARAMS_IS_SOLTENOR_RELOADED);
            soltenorDescription = getArguments().getParcelable(PARAMS_SOLTENOR_DESCRIPTION);
            imageParameters = getArguments().getParcelable(PARAMS_IMAGE_PARAMETERS);

            ViewerApplication viewerApplication = (ViewerApplication) getActivity().getApplication();
            viewerApplication.getComponent().inject(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Destroys the spring, drops a pending removal and stops the timer before unbinding, so
        // none of them touches views that unbind sets to null.
        progressWithAnimation.destroy();
        progressBarRemoveDelayHandler.removeCallbacks(removeProgressbarRunnable);
        if (loadingCountDownTimer != null) {
            loadingCountDownTimer.cancel();
        }
        viewUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets a recreated fragment go straight to removal in onCreateView.
        outState.putBoolean(SHOULD_FINISH, shouldFinish);
        super.onSaveInstanceState(outState);
    }

    public void removeLoadingDialog() {
        // The flag goes first so any state save from here on records that loading finished.
        shouldFinish = true;
        progressWithAnimation.setEndValue(TOTAL_PROGRESS);
        // Cancelled so later ticks cannot pull the spring target back below 100.
        if (loadingCountDownTimer != null) {
            loadingCountDownTimer.cancel();
        }
        //hide loading progress dialog with delay
        progressBarRemoveDelayHandler.postDelayed(removeProgressbarRunnable, REMOVE_PROGRESS_BAR_DELAY_MILLIS);
    }

    /**
     * Used in case a loading notification (slow or very slow message) should be displayed.
     *
     * @param textToDisplay text to be displayed.
     */
    public void displayLoadingNotification(String textToDisplay) {
        // Ignored after a failure so slow-loading texts never overwrite the error message, and
        // ignored once the remove runnable has hidden the text.
        if (isAdded() && !isLoadingFailed) {
            if (loadingText.getVisibility() == View.VISIBLE) {
                loadingText.setText(textToDisplay);
            }
        }
    }

    /**
     * Method to display loading error notification.
     *
     * @param errorMessage error message to display.
     */
    public void displayLoadingErrorNotification(final String errorMessage) {
        // Set before the view checks so later slow-loading messages are blocked even if the views
        // are already unbound.
        isLoadingFailed = true;
        // Null checks cover calls after onDestroyView unbinds the views; the switch happens only
        // when the logo is not already shown.
        if (progressBarSwitcher != null && progressBarSwitcher.getDisplayedChild() != ERROR_LOGO_VIEW_INDEX) {
            // runOnUiThread makes the view change on the UI thread whichever thread reports the
            // error.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarSwitcher.setDisplayedChild(ERROR_LOGO_VIEW_INDEX);
                }
            });
        }

        if (loadingText != null && loadingText.getVisibility() == View.VISIBLE) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingText.setText(errorMessage);
                }
            });
        }
    }

    /**
     * The null check covers calls after onDestroyView has unbound the views.
     */
    void hideBackgroundImage() {
        if (loadingViewBackground != null) {
            loadingViewBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the weak reference is its only
     * link.
     */
    private static class SoltenorLoadingTimerHandler extends Handler {
        private WeakReference<CanvasLoadingFragment> fragmentWeakReference;

        public SoltenorLoadingTimerHandler(CanvasLoadingFragment canvasLoadingFragment) {
            fragmentWeakReference = new WeakReference<CanvasLoadingFragment>(canvasLoadingFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CanvasLoadingFragment fragment = fragmentWeakReference.get();
            // Skips messages when the fragment has been collected or is no longer attached, since
            // getString needs an attached fragment.
            if (fragment != null && fragment.isAdded()) {
                String textToDisplay = null;

                switch (msg.arg1) {
                    case SLOW_LOADING_CODE:
                        textToDisplay = fragment.getString(R.string.slow_loading_message);
                        fragment.displayLoadingNotification(textToDisplay);

                        break;
                    case VERY_SLOW_LOADING_CODE:
                        textToDisplay = fragment.getResources().getString(R.string.very_slow_loading_message);
                        fragment.displayLoadingNotification(textToDisplay);

                        break;
                    default:
                        //left empty intentionally
                }
            }
        }
    }
}
