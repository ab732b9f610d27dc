/*
 * Describes one view's target translation, scale, alpha, height and named float properties, then
 * reaches that target either animated or at once. The builder methods record targets, and only
 * targets changed from NOT_SET (or an alpha of zero or above) are touched. animate drives the
 * built-in properties through the view's ViewPropertyAnimator, height through a ValueAnimator that
 * rewrites the layout params, and each custom property through its own ObjectAnimator; cancel
 * stops all three kinds. show applies the same targets immediately without animating.
 */
package com.soltenor.android.viewer.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;

import java.util.HashSet;
import java.util.Set;

public class ViewState {

    /**
     * Shared sentinel for every float target, so a target of exactly -1, for instance
     * translationX(-1), is read as unset.
     */
    private static final int NOT_SET = -1;
    View view;

    private float translationX = NOT_SET;
    private float translationY = NOT_SET;
    private float scaleX = NOT_SET;
    private float scaleY = NOT_SET;
    private float alpha = NOT_SET;
    private float height = NOT_SET;

    /**
     * Kept so that a new height animation, and cancel, can stop the previous one.
     */
    private ValueAnimator valueAnimator;

    /**
     * Only holds the animators from the latest animate call; the set is replaced, not merged, each
     * time custom properties are animated.
     */
    private Set<ObjectAnimator> objectAnimators;

    /**
     * A set of name/value pairs, so the same name added with two different values yields two
     * entries.
     */
    private Set<Pair<String, Float>> customProperties = new HashSet<>();

    private ViewState(View view) {
        this.view = view;
    }

    /**
     * Animates from the currently measured height to the target and writes the value into the
     * layout params on every frame; the target is truncated to an int, so 120.7 becomes 120.
     */
    private void animateViewHeight(int duration, int delay, Interpolator interpolator) {

        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofInt(view.getMeasuredHeight(), (int) height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int newValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = newValue;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(duration);
        valueAnimator.setStartDelay(delay);
        valueAnimator.start();
    }

    /**
     * Uses a behaviour's overrides where it sets them and the shared values elsewhere; with no
     * behaviour, the shared values are used as they are.
     */
    private void setupAnimatorBehaviour(int duration,
                                        int startDelay,
                                        Interpolator interpolator,
                                        ViewAnimationBehaviour behaviour,
                                        ViewPropertyAnimator animator) {
        if (behaviour != null) {
            animator.setDuration(behaviour.getValidDuration(duration));
            animator.setStartDelay(behaviour.getValidStartDelay(startDelay));
            animator.setInterpolator(behaviour.getValidInterpolator(interpolator));
        } else {
            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            animator.setInterpolator(interpolator);
        }
    }

    public static ViewState with(View view) {
        return new ViewState(view);
    }

    public ViewState alpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        this.alpha = alpha;
        return this;
    }


    public void animate(int duration, int startDelay, Interpolator interpolator, ViewAnimationBehaviour behaviour) {
        // view.animate() returns the view's property animator, so the timing set here applies to
        // every property queued on it below.
        ViewPropertyAnimator animator = view.animate();

        setupAnimatorBehaviour(duration, startDelay, interpolator, behaviour, animator);

        if (translationX != NOT_SET) {
            animator.translationX(translationX);
        }

        if (translationY != NOT_SET) {
            animator.translationY(translationY);
        }

        if (scaleX != NOT_SET) {
            animator.scaleX(scaleX);
        }
        if (scaleY != NOT_SET) {
            animator.scaleY(scaleY);
        }
        // Alpha is checked with >= 0 rather than against the sentinel, so any negative alpha
        // counts as unset.
        if (alpha >= 0) {
            animator.alpha(alpha);
            // Visibility is switched only near the ends. A fade-in to above 0.99 makes the view
            // visible as it starts, a fade-out to below 0.01 hides it with GONE once it finishes,
            // and values in between leave visibility untouched.
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (alpha < 0.01f) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (alpha > 0.99f) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        animator.start();

        // Height runs on its own ValueAnimator with the shared timing only; behaviour overrides
        // are not applied to it.
        if (height != NOT_SET) {
            animateViewHeight(duration, startDelay, interpolator);
        }

        if (!customProperties.isEmpty()) {
            objectAnimators = new HashSet<>();
            for (Pair<String, Float> propertyValue : customProperties) {
                // ObjectAnimator finds the property by name on the view, and auto-cancel stops any
                // other running ObjectAnimator on the same view and property before this one
                // starts.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, propertyValue.first, propertyValue.second);
                animator1.setAutoCancel(true);
                setupAnimatorBehaviour(duration, startDelay, interpolator, behaviour, animator1);
                objectAnimators.add(animator1);
                animator1.start();
            }
        }
    }

    /**
     * Stops the view's property animator, the height animator, and the custom-property animators
     * from the latest animate call.
     */
    public void cancel() {
        view.animate().cancel();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (objectAnimators != null) {
            for (ObjectAnimator animator : objectAnimators) {
                animator.cancel();
            }
        }
    }

    public ViewState custom(String name, float value) {
        customProperties.add(new Pair<>(name, value));
        return this;
    }

    public ViewState height(float height) {
        this.height = height;
        return this;
    }

    public ViewState scale(float scale) {
        scaleX = scale;
        scaleY = scale;
        return this;
    }

    public ViewState scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public ViewState scaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    /**
     * Applies each set target instantly, and visibility follows the same 0.99 and 0.01 thresholds
     * as the animated alpha.
     */
    @SuppressLint("Range")
    public void show() {
        if (translationX != NOT_SET) {
            view.setTranslationX(translationX);
        }

        if (translationY != NOT_SET) {
            view.setTranslationY(translationY);
        }

        if (scaleX != NOT_SET) {
            view.setScaleX(scaleX);
        }
        if (scaleY != NOT_SET) {
            view.setScaleY(scaleY);
        }
        if (alpha >= 0) {
            view.setAlpha(alpha);
            if (alpha > 0.99f) {
                view.setVisibility(View.VISIBLE);
            } else if (alpha < 0.01f) {
                view.setVisibility(View.GONE);
            }
        }
        if (height != NOT_SET) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) height;
            view.setLayoutParams(layoutParams);
        }

        if (!customProperties.isEmpty()) {
            for (Pair<String, Float> propertyValue : customProperties) {
                // Custom properties are set through a zero-duration ObjectAnimator so that the
                // same name-based property lookup is used as in animate.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyValue.first, propertyValue.second);
                animator.setDuration(0);
                animator.start();
            }
        }
    }

    public ViewState translationX(float translationX) {
        this.translationX = translationX;
        return this;
    }

    public ViewState translationY(float translationY) {
        this.translationY = translationY;
        return this;
    }

    private void setupAnimatorBehaviour(int duration,
                                        int startDelay,
                                        Interpolator interpolator,
                                        ViewAnimationBehaviour behaviour,
                                        ObjectAnimator animator) {
        if (behaviour != null) {
            animator.setDuration(behaviour.getValidDuration(duration));
            animator.setStartDelay(behaviour.getValidStartDelay(startDelay));
            animator.setInterpolator(behaviour.getValidInterpolator(interpolator));
        } else {
            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            animator.setInterpolator(interpolator);
        }
    }
}
