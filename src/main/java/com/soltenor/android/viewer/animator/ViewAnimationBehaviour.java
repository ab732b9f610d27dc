/*
 * Holds per-view overrides for duration, start delay and interpolator, which ViewState applies in
 * place of the screen-wide values passed to animate.
 */
package com.soltenor.android.viewer.animator;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimationBehaviour {

    /**
     * Marks an unset int, so a real override of -1 cannot be told apart from no override.
     */
    static final int NOT_SET = -1;
    Interpolator interpolator;
    int startDelay = NOT_SET;
    int duration = NOT_SET;
    View view;

    private ViewAnimationBehaviour(View view) {
        this.view = view;
    }

    public static ViewAnimationBehaviour with(View view) {
        return new ViewAnimationBehaviour(view);
    }

    public ViewAnimationBehaviour duration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Falls back to the passed value when unset: with no override and 300 passed it returns 300,
     * and after duration(150) it returns 150.
     */
    public long getValidDuration(int duration) {
        return this.duration == NOT_SET ? duration : this.duration;
    }

    public TimeInterpolator getValidInterpolator(Interpolator interpolator) {
        return this.interpolator != null ? this.interpolator : interpolator;
    }

    public long getValidStartDelay(int startDelay) {
        return this.startDelay == NOT_SET ? startDelay : this.startDelay;
    }

    public ViewAnimationBehaviour interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimationBehaviour startDelay(int startDelay) {
        this.startDelay = startDelay;
        return this;
    }
}
