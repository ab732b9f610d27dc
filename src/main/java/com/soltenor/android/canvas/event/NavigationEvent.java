/*
 * Records a change of position along a path: the total number of steps and the current step index,
 * both fixed at construction. onPathChanged is the shortcut for the only defined type,
 * PATH_CHANGED.
 */
package com.soltenor.android.canvas.event;

import androidx.annotation.IntDef;

/**
 * Used to communicate navigation related events.
 */
public class NavigationEvent {

    public static final int PATH_CHANGED = 1;

    @IntDef({PATH_CHANGED})
    public @interface Type {
    }

    /**
     * Stored as given with no range check; for example, onPathChanged(5, 2) yields a count of 5
     * and an index of 2.
     */
    private final int pathStepsCounts;
    private final int pathStepIndex;

    public static NavigationEvent onPathChanged(int pathStepsCounts, int pathStepIndex) {
        return new NavigationEvent(PATH_CHANGED, pathStepsCounts, pathStepIndex);
    }

    private
    @NavigationEvent.Type
    int type;

    public NavigationEvent(@Type int type, int pathStepsCounts, int pathStepIndex) {
        this.type = type;
        this.pathStepsCounts = pathStepsCounts;
        this.pathStepIndex = pathStepIndex;
    }

    public int getPathStepIndex() {
        return pathStepIndex;
    }

    public int getPathStepsCounts() {
        return pathStepsCounts;
    }

    public
    @Type
    int getType() {
        return type;
    }
}
