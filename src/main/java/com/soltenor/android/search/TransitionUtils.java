package com.soltenor.android.search;

import android.os.Build;
import android.transition.Transition;
import android.transition.TransitionSet;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helpers for window transitions built from transition resources.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class TransitionUtils {

    private TransitionUtils() {
    }

    /**
     * The first transition of the given class in the set (searched depth first, nested sets
     * included) that targets the given view id; null when the set is null or holds none.
     */
    @Nullable
    public static <T extends Transition> T findTransition(@Nullable TransitionSet set, Class<T> clazz, @IdRes int targetId) {
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getTransitionCount(); i++) {
            Transition transition = set.getTransitionAt(i);
            if (clazz.isInstance(transition) && transition.getTargetIds().contains(targetId)) {
                return clazz.cast(transition);
            }
            if (transition instanceof TransitionSet) {
                T found = findTransition((TransitionSet) transition, clazz, targetId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
