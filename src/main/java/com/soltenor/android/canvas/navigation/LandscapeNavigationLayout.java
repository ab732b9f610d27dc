/*
 * A frame layout that holds next and previous navigation buttons and a light-onboarding container,
 * inflated and bound through ButterKnife. When a button is disabled, its icon switches to a cross
 * after a medium animation delay. Re-enabling cancels that pending switch and restores the arrow.
 * After every layout pass, the next button's left edge becomes its event translation, so its
 * replayed events are shifted into this layout's x coordinates. Disabling next also stops light
 * onboarding.
 */
package com.soltenor.android.canvas.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.canvas.onboarding.LightOnBoardingContainer;
import com.soltenor.android.canvas.onboarding.OnBoardingController;
import com.soltenor.android.utility.AnimationUtils;

public class LandscapeNavigationLayout extends FrameLayout {

    @BindView(R.id.light_on_boarding_next)
    LightOnBoardingContainer lightOnBoarding;
    @BindView(R.id.next)
    LandscapeNavigationButton next;
    @BindView(R.id.previous)
    LandscapeNavigationButton previous;
    /**
     * A scratch holder. setDisabledLookDelayed stores each new runnable here, and callers copy it
     * into the per-button field so each button's pending swap can be cancelled separately.
     */
    private Runnable buttonDisabledLookTask;
    private Runnable nextDisabledLookTask;
    private Runnable previousDisabledLookTask;

    public LandscapeNavigationLayout(final Context context) {
        super(context);

        init();
    }

    public LandscapeNavigationLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LandscapeNavigationLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_landscape_navigation, this));

        // The listener stays registered and runs on every global layout, so the translation
        // follows the button whenever it moves.
        next.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                next.setMotionEventTranslationX(next.getLeft());
            }
        });
    }

    private void setDisabledLookDelayed(final AppCompatImageButton view) {
        buttonDisabledLookTask = new Runnable() {
            @Override
            public void run() {
                view.setImageResource(R.drawable.ir_canvas_button_x);
            }
        };

        postDelayed(buttonDisabledLookTask, AnimationUtils.getMediumDuration(getContext()));
    }

    public void setNextEnabled(final boolean enabled) {
        if (enabled) {
            removeCallbacks(nextDisabledLookTask);
            next.setImageResource(R.drawable.ir_canvas_button_next_arrow);
        } else {
            // Cancelling before posting means repeated disables leave only one pending icon swap.
            removeCallbacks(nextDisabledLookTask);
            setDisabledLookDelayed(next);
            nextDisabledLookTask = buttonDisabledLookTask;
            // Onboarding is stopped immediately, without waiting for the icon to change.
            stopLightOnBoarding();
        }
    }

    public void setPreviousEnabled(final boolean enabled) {
        if (enabled) {
            // Cancels the pending disabled-look change of previous.
            removeCallbacks(previousDisabledLookTask);
            previous.setImageResource(R.drawable.ir_canvas_button_prev_arrow);
        } else {
            removeCallbacks(previousDisabledLookTask);
            setDisabledLookDelayed(previous);
            previousDisabledLookTask = buttonDisabledLookTask;
        }
    }

    public void startLightOnboarding(@NonNull final OnBoardingController onBoardingController) {
        // The controller is set before onboarding starts.
        lightOnBoarding.setOnBoardingController(onBoardingController);
        lightOnBoarding.startLightOnBoarding();
    }

    public void stopLightOnBoarding() {
        lightOnBoarding.stopLightOnBoarding();
    }

    public void updateLightOnBoarding() {
        lightOnBoarding.updateLightOnBoarding();
    }
}
