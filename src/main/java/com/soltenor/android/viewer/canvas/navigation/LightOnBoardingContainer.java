/*
 * RelativeLayout that runs a pulsing "light onboarding" circle and relays its progress to
 * listeners. As children are added, those that implement OnBoardingStatusListener are registered
 * as listeners, and any other ImageView becomes the circle. setOnBoardingController must be called
 * before startLightOnBoarding, because it caches whether onboarding is needed, and start requires
 * the circle child to exist already. Each updateLightOnBoarding call advances the controller: the
 * first call reports the second phase, and the second call stops the animation, clears the flag
 * and reports that onboarding has finished.
 */
package com.soltenor.android.viewer.canvas.navigation;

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

    private ImageView onBoardingCircle;
    private AnimatorSet lightOnBoardingAnimation;
    @NonNull private List<OnBoardingStatusListener> listeners;
    /**
     * Cached once in setOnBoardingController and not re-checked later; after onboarding finishes
     * it is cleared, which makes start, update and stop no-ops.
     */
    private boolean isLightOnBoardingNeeded;
    private OnBoardingController controller;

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

    private void init() {
        // Called from every constructor, so listeners and the AnimatorSet are non-null before any
        // child is added.
        listeners = new ArrayList<>();
        lightOnBoardingAnimation = new AnimatorSet();
    }

    public void setOnBoardingController(OnBoardingController controller) {
        this.controller = controller;
        this.isLightOnBoardingNeeded = controller.isLightOnBoardingNeeded();
    }

    public void addOnBoardingStatusListener(OnBoardingStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addView(@NonNull View child, int index, ViewGroup.LayoutParams params) {

        // A child that is both a listener and an ImageView is only registered as a listener and
        // never becomes the circle; if several ImageViews are added, the last one wins.
        if (child instanceof OnBoardingStatusListener) {
           addOnBoardingStatusListener((OnBoardingStatusListener)child);
        } else if (child instanceof ImageView) {
           onBoardingCircle = (ImageView)child;
        }
        super.addView(child, index, params);
    }

    public void startLightOnBoarding() {
        if (isLightOnBoardingNeeded) {
            onBoardingCircle.setVisibility(VISIBLE);
            initOnBoardingAnimation();
            lightOnBoardingAnimation.start();
            notifyOnBoardingStarted();
        }
    }

    /**
     * Trace: the first call brings the controller's step count to 1, so the second phase is
     * notified. The second call brings it to 2, so onboarding finishes. Later calls do nothing
     * because the flag is false.
     */
    public void updateLightOnBoarding() {
        if (isLightOnBoardingNeeded && controller != null) {
            controller.update();
            if (controller.isInSecondPhase()) {
                notifyOnBoardingSecondPhase();
            } else if (controller.isOnBoardingFinished()) {
                // Must run before the flag is cleared, because
                // shouldStopLightOnBoardingAndItsRunning requires isLightOnBoardingNeeded to be
                // true.
                stopLightOnBoarding();
                isLightOnBoardingNeeded = false;
                notifyOnBoardingFinished();
            }
        }
    }

    public void stopLightOnBoarding() {
        // isStarted is already true during the one-second start delay, so stopping within that
        // delay still cancels the animation and hides the circle.
        if (shouldStopLightOnBoardingAndItsRunning()) {
            lightOnBoardingAnimation.cancel();
            onBoardingCircle.setVisibility(View.GONE);
            notifyOnBoardingStopped();
        }
    }

    private boolean shouldStopLightOnBoardingAndItsRunning() {
        return isLightOnBoardingNeeded && lightOnBoardingAnimation != null && lightOnBoardingAnimation.isStarted();
    }

    /**
     * Builds a looping animator for whatever property name it is given, not only scaleX; each
     * child repeats without end, so the set runs until it is cancelled.
     */
    private ObjectAnimator getScaleXAnimator(ImageView onBoardingCircle, String scaleDirectionAndProperty, float... scale) {
        ObjectAnimator onBoardingScaleXAnimator = ObjectAnimator.ofFloat(onBoardingCircle, scaleDirectionAndProperty, scale);
        onBoardingScaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        onBoardingScaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        return onBoardingScaleXAnimator;
    }

    /**
     * Timing is reapplied on every start, but the children are added only once, so repeated starts
     * do not stack duplicate animators. The set's 800 ms duration overrides each child's own
     * duration.
     */
    private void initOnBoardingAnimation() {
        lightOnBoardingAnimation.setStartDelay(LIGHT_ONBOARDING_START_DELAY);
        lightOnBoardingAnimation.setDuration(LIGHT_ONBOARDING_BLINK_DURATION);
        lightOnBoardingAnimation.setInterpolator(new DecelerateInterpolator());
        if (lightOnBoardingAnimation.getChildAnimations().isEmpty()) {
            lightOnBoardingAnimation.playTogether(getAnimatorList());
        }
    }

    /**
     * Scale goes 0 to 1.2 and back to 1 while alpha fades from 1 to 0, so each 800 ms cycle grows
     * the circle, overshoots slightly and fades it out.
     */
    private ArrayList<Animator> getAnimatorList() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        animatorList.add(getScaleXAnimator(onBoardingCircle, "ScaleX", 0f, 1.2f, 1f));
        animatorList.add(getScaleXAnimator(onBoardingCircle, "ScaleY", 0f, 1.2f, 1f));
        animatorList.add(getScaleXAnimator(onBoardingCircle, "Alpha", 1f, 0f));
        return animatorList;
    }

    private void notifyOnBoardingStarted() {
        for (OnBoardingStatusListener listener : listeners) {
            // Null entries in the list are skipped rather than invoked.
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

    public interface OnBoardingStatusListener {
        void onLightOnBoardingStarted();
        void onLightOnBoardingSecondPhase();
        void onLightOnBoardingStopped();
        void onLightOnBoardingFinished();
    }
}
