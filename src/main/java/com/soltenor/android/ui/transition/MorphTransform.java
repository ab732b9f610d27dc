/*
 * Builds a pair of shared element transitions for one target view and installs them on the
 * activity window. setup creates the enter transition going from start to end, and the return
 * transition with the same values swapped. Each createAnimator combines the ChangeBounds animation
 * with colour and corner animations on a new background.
 */
package com.soltenor.android.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.soltenor.android.ui.GravityArcMotion;

/**
 * Shared element transition that moves and resizes the target while its background morphs from
 * the start view's colour and corner radius to the screen's own, and back on return. The start
 * colour and radius come from the intent (transparent and square when absent).
 */
public class MorphTransform extends ChangeBounds {

    private static final String EXTRA_SHARED_ELEMENT_START_COLOR = "EXTRA_SHARED_ELEMENT_START_COLOR";
    private static final String EXTRA_SHARED_ELEMENT_START_CORNER_RADIUS = "EXTRA_SHARED_ELEMENT_START_CORNER_RADIUS";
    /**
     * In milliseconds; it covers both the bounds change and the background morph.
     */
    private static final long DEFAULT_DURATION = 300L;

    private final int startColor;
    private final int endColor;
    private final int startCornerRadius;
    private final int endCornerRadius;

    private MorphTransform(@ColorInt int startColor, @ColorInt int endColor, int startCornerRadius, int endCornerRadius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.startCornerRadius = startCornerRadius;
        this.endCornerRadius = endCornerRadius;
        setDuration(DEFAULT_DURATION);
        setPathMotion(new GravityArcMotion());
        setInterpolator(new FastOutSlowInInterpolator());
    }

    public static void setup(Activity activity, View target, @ColorInt int endColor, int endCornerRadius) {
        Intent intent = activity.getIntent();
        // Example: with no extras, entering animates from transparent and square to endColor and
        // endCornerRadius, and returning animates back to transparent and square.
        int startColor = intent.getIntExtra(EXTRA_SHARED_ELEMENT_START_COLOR, Color.TRANSPARENT);
        int startCornerRadius = intent.getIntExtra(EXTRA_SHARED_ELEMENT_START_CORNER_RADIUS, 0);

        MorphTransform sharedEnter = new MorphTransform(startColor, endColor, startCornerRadius, endCornerRadius);
        sharedEnter.addTarget(target);
        activity.getWindow().setSharedElementEnterTransition(sharedEnter);
        MorphTransform sharedReturn = new MorphTransform(endColor, startColor, endCornerRadius, startCornerRadius);
        sharedReturn.addTarget(target);
        activity.getWindow().setSharedElementReturnTransition(sharedReturn);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator changeBounds = super.createAnimator(sceneRoot, startValues, endValues);
        // When ChangeBounds has nothing to animate, no morph runs either and the background is
        // left unchanged.
        if (startValues == null || endValues == null || changeBounds == null) {
            return null;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(startColor);
        background.setCornerRadius(startCornerRadius);
        // The view's background is replaced with a drawable already in the start state, so the
        // first frame matches the start view. The replacement stays after the transition ends.
        endValues.view.setBackground(background);

        // ofArgb blends each colour channel separately; animating the colour as a plain int would
        // pass through unrelated colours.
        Animator color = ObjectAnimator.ofArgb(background, "color", startColor, endColor);
        Animator corners = ObjectAnimator.ofFloat(background, "cornerRadius", startCornerRadius, endCornerRadius);

        AnimatorSet transition = new AnimatorSet();
        transition.playTogether(changeBounds, color, corners);
        // Set on the whole set so that bounds, colour and corners share one duration and
        // interpolator and finish together.
        transition.setDuration(getDuration());
        transition.setInterpolator(getInterpolator());
        return transition;
    }
}
