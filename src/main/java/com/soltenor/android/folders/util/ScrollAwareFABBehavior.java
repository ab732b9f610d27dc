/*
 * Slides a FloatingActionButton below its resting position when nested content scrolls down, and
 * slides it back when content scrolls up. Hiding is enabled only when the
 * content_card_vertical_margin dimension is zero, while showing is never disabled. The Context and
 * AttributeSet constructor lets CoordinatorLayout create the behavior from a layout attribute, and
 * @Keep preserves the class when code is shrunk.
 */
package com.soltenor.android.folders.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soltenor.android.R;
import com.soltenor.android.utility.AnimationUtils;

@Keep
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    private final static Interpolator interpolator = new FastOutSlowInInterpolator();
    private final int fabMargin;
    private int duration;
    private boolean shouldHide;

    public ScrollAwareFABBehavior(final Context context, final AttributeSet attrs) {
        super();

        // The hide distance is the button height plus this margin. Example: height 168 px and
        // margin 48 px give translationY 216.
        this.fabMargin = context.getResources().getDimensionPixelSize(R.dimen.fab_margin);
        this.duration = AnimationUtils.getShortDuration(context);

        final int fullscreenProfileMargin = context.getResources().getDimensionPixelSize(R.dimen.content_card_vertical_margin);
        // Hiding is turned on only when that margin resolves to exactly 0 px.
        this.shouldHide = fullscreenProfileMargin == 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts nested scrolls on every axis, so onNestedScroll receives all scroll events from
        // the content.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton child, @NonNull final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Requires translationY 0, so scroll events that arrive during a running hide animation do
        // not restart it.
        if (shouldHide && dyConsumed > 0 && child.getVisibility() == View.VISIBLE && child.getTranslationY() == 0) {
            child.animate()
                    .translationY(child.getHeight() + fabMargin)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            // Making the button invisible at the end is what lets the show branch,
                            // which tests for not VISIBLE, fire later.
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationStart(final Animator animation) {
                            child.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.animate()
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(final Animator animation) {
                            child.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        }
    }
}
