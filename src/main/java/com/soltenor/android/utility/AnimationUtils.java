package com.soltenor.android.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.soltenor.android.share.link.manage.RevealAnimationSetting;

/**
 * Animation durations from the platform's settings, fades, and the share-link circular reveal.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    public static int getShortDuration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static int getMediumDuration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public static int getLongDuration(Context context) {
        return context.getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    /**
     * Twice the long duration.
     */
    public static int getExtraLongDuration(Context context) {
        return 2 * getLongDuration(context);
    }

    /**
     * How long a touch ripple takes to show; the medium duration.
     */
    public static int getRippleEffectDuration(Context context) {
        return getMediumDuration(context);
    }

    public static void fadeInViews(Context context, View... views) {
        com.soltenor.android.uielements.utils.animation.AnimationUtils.fadeInViews(getMediumDuration(context), views);
    }

    public static void fastFadeInViews(Context context, View... views) {
        com.soltenor.android.uielements.utils.animation.AnimationUtils.fadeInViews(getShortDuration(context), views);
    }

    public static void fastFadeOutViews(Context context, View... views) {
        com.soltenor.android.uielements.utils.animation.AnimationUtils.fadeOutViews(getShortDuration(context), views);
    }

    /**
     * Not started; the caller adds listeners and starts it.
     */
    public static ValueAnimator createBackgroundColorAnimation(final View view, int fromColor, int toColor, int duration) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    /**
     * Runs the action once, on the view's next global layout.
     */
    public static void registerOneTimeGlobalLayoutListener(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /**
     * Hands the view's next window insets to the listener once, then lets the view handle insets
     * as usual.
     */
    public static void registerOnTimeWindowInsetListener(final View view, final OnWindowInsetsAppliedListener listener) {
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                v.setOnApplyWindowInsetsListener(null);
                listener.onWindowInsetApplied(insets);
                return v.onApplyWindowInsets(insets);
            }
        });
        view.requestApplyInsets();
    }

    /**
     * After the next layout, reveals the view in a circle growing from the setting's center until
     * it covers the setting's width and height.
     */
    public static void registerCreateShareLinkCircularRevealAnimation(final Context context, final View view,
            final RevealAnimationSetting setting, final AnimationFinishedListener listener) {
        registerOneTimeGlobalLayoutListener(view, new Runnable() {
            @Override
            public void run() {
                float radius = (float) Math.hypot(setting.getWidth(), setting.getHeight());
                Animator animator = ViewAnimationUtils.createCircularReveal(view,
                        setting.getCenterX(), setting.getCenterY(), 0, radius);
                animator.setDuration(getMediumDuration(context));
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationFinished();
                    }
                });
                animator.start();
            }
        });
    }

    /**
     * The reverse of the reveal: the circle shrinks back to the setting's center, then the view is
     * hidden and the listener called.
     */
    public static void startCreateShareLinkCircularRevealExitAnimation(Context context, final View view,
            RevealAnimationSetting setting, final AnimationFinishedListener listener) {
        float radius = (float) Math.hypot(setting.getWidth(), setting.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                setting.getCenterX(), setting.getCenterY(), radius, 0);
        animator.setDuration(getMediumDuration(context));
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                listener.onAnimationFinished();
            }
        });
        animator.start();
    }

    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    public interface OnWindowInsetsAppliedListener {
        void onWindowInsetApplied(WindowInsets windowInsets);
    }
}
