/*
 * Runs alpha fades on any number of views at once and sets their visibility around the fade.
 * Fading in makes them visible when it starts, and fading out sets them to GONE once it ends or is
 * cancelled. Each call builds and starts its own AnimatorSet.
 */
package com.soltenor.android.uielements.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimationUtils {

    public static void fadeInViews(int animationDuration, final View... views){
        AnimatorSet fadeInAnimatorSet = new AnimatorSet();
        for(View v : views) {
            // With only a target value, each animation starts from the view's current alpha;
            // separate play calls with no ordering make all views fade together.
            fadeInAnimatorSet.play(ObjectAnimator.ofFloat(v, "alpha", 1f));
        }
        // Duration in milliseconds, applied to every child animation.
        fadeInAnimatorSet.setDuration(animationDuration);
        fadeInAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                for(View v : views) {
                    // Set at start so views that were GONE or INVISIBLE show while their alpha
                    // rises.
                    v.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeInAnimatorSet.start();
    }

    public static void fadeOutViews(int animationDuration, final View... views){
        AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
        for(View v : views) {
            fadeOutAnimatorSet.play(ObjectAnimator.ofFloat(v, "alpha", 0f));
        }
        fadeOutAnimatorSet.setDuration(animationDuration);
        fadeOutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                for(View v : views) {
                    // Hidden only after the fade so the alpha change stays visible; alpha is left
                    // at 0, so a later fadeInViews rises from 0.
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled fade still ends GONE, at whatever alpha it had reached.
                for(View v : views) {
                    v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fadeOutAnimatorSet.start();
    }
}
