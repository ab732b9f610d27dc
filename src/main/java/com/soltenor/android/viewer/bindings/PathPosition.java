/*
 * Immutable pair of a path step index and a path action index, set once in the constructor and
 * only read afterwards.
 */
package com.soltenor.android.viewer.bindings;

public class PathPosition {
    private int pathStepIndex;
    private int pathActionIndex;

    public PathPosition(int pathStepIndex, int pathActionIndex) {
        this.pathStepIndex = pathStepIndex;
        this.pathActionIndex = pathActionIndex;
    }

    public int getPathStepIndex() {
        return pathStepIndex;
    }

    public int getPathActionIndex() {
        return pathActionIndex;
    }
}
