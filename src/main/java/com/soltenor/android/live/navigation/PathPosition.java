/*
 * Pairs a step index with an action index within a path. It has no setters, and equals and
 * hashCode both use the two indexes, so instances work as map or set keys.
 */
package com.soltenor.android.live.navigation;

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A null argument fails this test and returns false.
        if (!(obj instanceof PathPosition)) {
            return false;
        }

        PathPosition pathPosition = (PathPosition) obj;
        return getPathStepIndex() == pathPosition.getPathStepIndex()
                && getPathActionIndex() == pathPosition.getPathActionIndex();
    }

    @Override
    public int hashCode() {
        // Step 2, action 5 gives 2*31+5 = 67; (1,0) and (0,31) both give 31.
        return getPathStepIndex() * 31 + getPathActionIndex();
    }
}
