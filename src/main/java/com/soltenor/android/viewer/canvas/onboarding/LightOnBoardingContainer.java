/*
 * Runs a looping pulse animation on a child ImageView as a first-use hint and reports its progress
 * to listeners. Child views that implement OnBoardingStatusListener are registered as listeners
 * when added, and an ImageView child becomes the pulsing circle instead. setOnBoardingController
 * must be called before startLightOnBoarding, because the needed flag is read from the controller
 * only there and stays false otherwise. Each updateLightOnBoarding call advances the controller:
 * with the controller shown, the first call reports the second phase and the second stops the
 * pulse and reports the finish.
 */
package com.soltenor.android.viewer.canvas.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LightOnBoardingContainer extends RelativeLayout {

    public static final int LIGHT_ONBOARDING_START_DELAY = 1000;
    public static final int LIGHT_ONBOARDING_BLINK_DURATION = 800;

    public interface OnBoardingStatusListener {
        void onLightOnBoardingStarted();

        void onLightOnBoardingSecondPhase();

        void onLightOnBoardingStopped();

        void onLightOnBoardingFinished();
    }

    private OnBoardingController controller;

    private List<OnBoardingStatusListener> listeners;

    private AnimatorSet lightOnBoardingAnimation;
    private ImageView onBoardingCircle;

    /**
     * Copied from the controller in setOnBoardingController and cleared once onboarding finishes,
     * after which start, update and stop all do nothing.
     */
    private boolean isLightOnBoardingNeeded;

    public LightOnBoardingContainer(Context context) {
        super(context);
        init();
    }

    public LightOnBoardingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightOnBoardingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        listeners = new ArrayList<>();
        lightOnBoardingAnimation = new AnimatorSet();
    }

    public void setOnBoardingController(OnBoardingController controller) {
        this.controller = controller;
        // Evaluated once here, so a later change such as rotating out of landscape is not seen
        // unless a controller is set again.
        isLightOnBoardingNeeded = controller.isLightOnBoardingNeeded();
    }

    public void addOnBoardingStatusListener(OnBoardingStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        // The order of checks means a child that is both a listener and an ImageView is only
        // registered as a listener; with several ImageView children, the last one added becomes
        // the circle.
        if (child instanceof OnBoardingStatusListener) {
            addOnBoardingStatusListener((OnBoardingStatusListener) child);
        } else if (child instanceof ImageView) {
            onBoardingCircle = (ImageView) child;
        }
        super.addView(child, index, params);
    }

    public void startLightOnBoarding() {
        if (isLightOnBoardingNeeded) {
            // Requires an ImageView child to have been added already, since the circle is used
            // directly here.
            onBoardingCircle.setVisibility(VISIBLE);
            initOnBoardingAnimation();
            lightOnBoardingAnimation.start();
            notifyOnBoardingStarted();
        }
    }

    public void updateLightOnBoarding() {
        if (isLightOnBoardingNeeded && controller != null) {
            controller.update();
            // The second-phase branch is checked first, so a step that reports second phase never
            // reaches the finish branch in the same call.
            if (controller.isInSecondPhase()) {
                notifyOnBoardingSecondPhase();
            } else if (controller.isOnBoardingFinished()) {
                // The stop has to run before the flag is cleared, because its guard requires the
                // flag to be true; in the other order the pulse would keep running.
                stopLightOnBoarding();
                isLightOnBoardingNeeded = false;
                notifyOnBoardingFinished();
            }
        }
    }

    public void stopLightOnBoarding() {
        // isStarted is already true during the start delay, so a stop within the first 1000 ms
        // still cancels the animation and hides the circle.
        if (shouldStopLightOnBoardingAndItsRunning()) {
            lightOnBoardingAnimation.cancel();
            onBoardingCircle.setVisibility(GONE);
            notifyOnBoardingStopped();
        }
    }

    private boolean shouldStopLightOnBoardingAndItsRunning() {
        return isLightOnBoardingNeeded && lightOnBoardingAnimation != null && lightOnBoardingAnimation.isStarted();
    }

    /**
     * Builds an animator for whatever property name it is given, not only ScaleX; with infinite
     * RESTART repeats the set never ends by itself and only cancel stops it.
     */
    private ObjectAnimator getScaleXAnimator(ImageView circle, String animationType, float ... values) {
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(circle, animationType, values);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        return scaleAnimator;
    }

    private void initOnBoardingAnimation() {
        // setDuration on the set is applied to each child, so every cycle lasts 800 ms and begins
        // after a 1000 ms delay, slowing toward its end.
        lightOnBoardingAnimation.setStartDelay(LIGHT_ONBOARDING_START_DELAY);
        lightOnBoardingAnimation.setDuration(LIGHT_ONBOARDING_BLINK_DURATION);
        lightOnBoardingAnimation.setInterpolator(new DecelerateInterpolator());
        // Children are added only on the first start, so starting again reuses the same three
        // animators instead of adding more to the set.
        if (lightOnBoardingAnimation.getChildAnimations().isEmpty()) {
            lightOnBoardingAnimation.playTogether(getAnimatorList());
        }
    }

    private ArrayList<Animator> getAnimatorList() {
        ArrayList<Animator> result = new ArrayList<>();
        // In each cycle the circle grows from 0 to 1.2 times its size and settles at 1 while its
        // alpha fades from 1 to 0, so it appears as a ring that swells and vanishes.
        result.add(getScaleXAnimator(onBoardingCircle, "ScaleX", 0f, 1.2f, 1f));
        result.add(getScaleXAnimator(onBoardingCircle, "ScaleY", 0f, 1.2f, 1f));
        result.add(getScaleXAnimator(onBoardingCircle, "Alpha", 1f, 0f));
        return result;
    }

    private void notifyOnBoardingStarted() {
        // Listeners are called in the order they were added; null entries are skipped here and in
        // the other notify methods.
        for (OnBoardingStatusListener listener : listeners) {
            if (listener != null) {
                listener.onLightOnBoardingStarted();
            }
        }
    }

    private void notifyOnBoardingSecondPhase() {
        for (OnBoardingStatusListener listener : listeners) {
            if (listener != null) {
                listener.onLightOnBoardingSecondPhase();
            }
        }
    }

    private void notifyOnBoardingStopped() {
        for (OnBoardingStatusListener listener : listeners) {
            if (listener != null) {
                listener.onLightOnBoardingStopped();
            }
        }
    }

    private void notifyOnBoardingFinished() {
        for (OnBoardingStatusListener listener : listeners) {
            if (listener != null) {
                listener.onLightOnBoardingFinished();
            }
        }
    }
}
