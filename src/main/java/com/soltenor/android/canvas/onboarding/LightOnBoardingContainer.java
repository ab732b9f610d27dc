/*
 * Shows a looping pulse animation on the circle image inside this layout while the controller
 * reports that onboarding is needed, and tells listeners when it starts, stops or reaches its
 * second phase. addView sorts children as they are attached: listener children are registered, and
 * an ImageView child that is not a listener becomes the circle. setOnBoardingController must run
 * before startLightOnBoarding, because the start only happens when the needed flag copied from the
 * controller is true. Each updateLightOnBoarding advances the controller, and once the controller
 * reports it is finished, the animation stops for good.
 */
package com.soltenor.android.canvas.onboarding;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LightOnBoardingContainer extends RelativeLayout {
    private ImageView onBoardingCircle;

    private AnimatorSet lightOnBoardingAnimation;
    private OnBoardingController controller;
    private List<OnBoardingStatusListener> listeners;

    /**
     * In milliseconds: the set waits 1000 ms before the first blink. Its setDuration applies 800
     * ms to each child animator, so every pulse cycle lasts 800 ms.
     */
    public static final int LIGHT_ONBOARDING_START_DELAY = 1000;
    public static final int LIGHT_ONBOARDING_BLINK_DURATION = 800;
    /**
     * Copied from the controller in setOnBoardingController and cleared once onboarding finishes.
     * It guards start, stop and update, so all three do nothing until a controller is set.
     */
    private boolean isLightOnBoardingNeeded;

    private void init() {
        listeners = new ArrayList();
        lightOnBoardingAnimation = new AnimatorSet();
    }

    public LightOnBoardingContainer(Context context) {
        super(context);
        init();
    }

    public LightOnBoardingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightOnBoardingContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void addOnBoardingStatusListener(OnBoardingStatusListener listener) {
        listeners.add(listener);
    }

    /**
     * All ViewGroup addView overloads, including adds during layout inflation, end up in this
     * three-argument form, so every child passes through here. A child that is both a listener and
     * an ImageView is registered only as a listener and never becomes the circle.
     */
    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof OnBoardingStatusListener) {
            addOnBoardingStatusListener((OnBoardingStatusListener) child);
        } else if (child instanceof ImageView) {
            onBoardingCircle = (ImageView) child;
        }
        super.addView(child, index, params);
    }

    public void setOnBoardingController(OnBoardingController controller) {
        this.controller = controller;
        this.isLightOnBoardingNeeded = controller.isLightOnBoardingNeeded();
    }

    public void startLightOnBoarding() {
        // Requires an ImageView child to have been added, because the circle is made visible and
        // animated here.
        if (isLightOnBoardingNeeded) {
            onBoardingCircle.setVisibility(View.VISIBLE);
            initOnBoardingAnimation();
            lightOnBoardingAnimation.start();
            notifyOnBoardingStarted();
        }
    }

    public void stopLightOnBoarding() {
        if (shouldStopLightOnBoardingAndItsRunning()) {
            lightOnBoardingAnimation.cancel();
            onBoardingCircle.setVisibility(View.GONE);
            notifyOnBoardingStopped();
        }
    }

    /**
     * AnimatorSet.isStarted is already true during the start delay, so a stop during that first
     * second still cancels the pending animation.
     */
    private boolean shouldStopLightOnBoardingAndItsRunning() {
        return isLightOnBoardingNeeded && lightOnBoardingAnimation != null && lightOnBoardingAnimation.isStarted();
    }

    private void initOnBoardingAnimation() {
        lightOnBoardingAnimation.setStartDelay(LIGHT_ONBOARDING_START_DELAY);
        lightOnBoardingAnimation.setDuration(LIGHT_ONBOARDING_BLINK_DURATION);
        lightOnBoardingAnimation.setInterpolator(new FastOutSlowInInterpolator());
        // Child animators are attached only on the first start and reused later, so repeated start
        // and stop cycles do not stack duplicate animations.
        if (lightOnBoardingAnimation.getChildAnimations().isEmpty()) {
            lightOnBoardingAnimation.playTogether(getAnimatorList());
        }
    }

    private ArrayList<Animator> getAnimatorList() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        // Scale runs 0 → 1.2 → 1.0, an overshoot that settles, while alpha fades 1 → 0 over the
        // same 800 ms. The circle grows and vanishes in each cycle.
        animatorList.add(getAnimator(onBoardingCircle, "scaleX", 0.0f, 1.2f, 1.0f));
        animatorList.add(getAnimator(onBoardingCircle, "scaleY", 0.0f, 1.2f, 1.0f));
        animatorList.add(getAnimator(onBoardingCircle, "alpha", 1.0f, 0.0f));
        return animatorList;
    }

    private ObjectAnimator getAnimator(ImageView target, String propertyName, float... propertyValues) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, propertyName, propertyValues);
        // With infinite repeats the set never ends by itself. Only the cancel in
        // stopLightOnBoarding ends it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        return objectAnimator;
    }

    public void updateLightOnBoarding() {
        if (isLightOnBoardingNeeded && controller != null) {
            controller.update();
            // The second phase is checked first. While the controller is in it, each update
            // notifies listeners again and the finished check is skipped.
            if (controller.isInSecondPhase()) {
                notifyOnBoardingSecondPhase();
            } else if (controller.isOnBoardingFinished()) {
                stopLightOnBoarding();
                // The flag is cleared only after stopping, because stopLightOnBoarding needs it to
                // still be true to cancel the animation.
                isLightOnBoardingNeeded = false;
            }
        }
    }

    public interface OnBoardingStatusListener {
        void onLightOnBoardingStarted();

        void onLightOnBoardingStopped();

        void onLightOnBoardingSecondPhase();
    }

    private void notifyOnBoardingStarted() {
        for (OnBoardingStatusListener listener : listeners) {
            // Null entries, which addOnBoardingStatusListener accepts without a check, are
            // skipped.
            if (listener != null) {
                listener.onLightOnBoardingStarted();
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

    private void notifyOnBoardingSecondPhase() {
        for (OnBoardingStatusListener listener : listeners) {
            if (listener != null) {
                listener.onLightOnBoardingSecondPhase();
            }
        }
    }
}
