package com.soltenor.android.viewer;

/**
 * Fixed pair of indexes, a path step and a path action, set once in the constructor and only read
 * afterwards.
 */
public class PathPosition {

    private int pathStepIndex;
    private int pathActionIndex;

    public PathPosition(int pathStepIndex, int pathActionIndex) {
        this.pathStepIndex = pathStepIndex;
        this.pathActionIndex = pathActionIndex;
    }

    public int getPathActionIndex() {
        return pathActionIndex;
    }

    public int getPathStepIndex() {
        return pathStepIndex;
    }
}
