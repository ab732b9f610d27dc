/*
 * Groups the target states of several views into one screen state and passes each call on to every
 * view in insertion order. animate pairs each view with at most one behaviour override, matched by
 * view. cancel stops the running animations, and show jumps straight to the targets.
 */
package com.soltenor.android.viewer.animator;

import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenState {

    private List<ViewState> viewStates = new ArrayList<>();

    private ScreenState(ViewState[] viewStates) {
        // The list is copied into an ArrayList because Arrays.asList is fixed-size and and() must
        // be able to append to it.
        this.viewStates = new ArrayList<>(Arrays.asList(viewStates));
    }

    @Nullable
    private ViewAnimationBehaviour filterBehaviourForView(ViewState viewState, ViewAnimationBehaviour[] behaviours) {
        for (ViewAnimationBehaviour behaviour : behaviours) {
            if (viewState.view.equals(behaviour.view)) {
                return behaviour;
            }
        }
        return null;
    }

    public static ScreenState with(ViewState... viewStates) {
        return new ScreenState(viewStates);
    }


    public ScreenState and(ViewState viewState) {
        viewStates.add(viewState);
        return this;
    }

    public void animate(int duration, int startDelay, Interpolator interpolator, ViewAnimationBehaviour... behaviours) {
        for (ViewState viewState : viewStates) {
            viewState.animate(duration, startDelay, interpolator, filterBehaviourForView(viewState, behaviours));
        }
    }

    public void cancel() {
        for (ViewState viewState : viewStates) {
            viewState.cancel();
        }
    }

    public void show() {
        for (ViewState viewState : viewStates) {
            viewState.show();
        }
    }
}
