/*
 * Keeps screen states keyed by non-negative integer ids and tracks which one is current.
 * animateToState and showState both record the id only when it is registered. showState first
 * cancels the animations of every registered state, then applies its own targets instantly.
 * currentState starts at -1, which refresh treats as nothing to redraw.
 */
package com.soltenor.android.viewer.animator;

import android.util.Log;
import android.util.SparseArray;
import android.view.animation.Interpolator;

import androidx.annotation.IntRange;

public class ScreenStateAnimator {

    private static final String TAG = ScreenStateAnimator.class.getSimpleName();

    private SparseArray<ScreenState> screenStates = new SparseArray<>();

    private int currentState = -1;

    private void cancelAllAnimation() {
        for (int i = 0; i < screenStates.size(); i++) {
            screenStates.get(screenStates.keyAt(i)).cancel();
        }
    }

    /**
     * The first registration wins: a second add with the same id is only logged, while
     * updateScreenState replaces the entry instead.
     */
    public void addScreenState(@IntRange(from = 0, to = Integer.MAX_VALUE) int id, ScreenState screenState) {
        if (screenStates.get(id) == null) {
            screenStates.put(id, screenState);
        } else {
            Log.w(TAG, "This state already defined!");
        }
    }

    public void animateToState(
            @IntRange(from = 0, to = Integer.MAX_VALUE) int id,
            int duration,
            int delay,
            Interpolator interpolator,
            ViewAnimationBehaviour... behaviours) {
        ScreenState screenState = screenStates.get(id);
        if (screenState != null) {
            currentState = id;
            screenState.animate(duration, delay, interpolator, behaviours);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void refresh() {
        if (currentState >= 0) {
            showState(currentState);
        }
    }

    /**
     * The id is stored even if it is unregistered; for example, setState(5) with no state 5 makes
     * getCurrentState return 5 while refresh changes nothing.
     */
    public void setState(int state) {
        currentState = state;
        refresh();
    }

    public void showState(@IntRange(from = 0, to = Integer.MAX_VALUE) int id) {
        ScreenState screenState = screenStates.get(id);
        if (screenState != null) {
            currentState = id;
            cancelAllAnimation();
            screenState.show();
        }
    }

    public void updateScreenState(@IntRange(from = 0, to = Integer.MAX_VALUE) int id, ScreenState screenState) {
        screenStates.put(id, screenState);
    }

}
