/*
 * Immutable event announcing a new follow mode, holding the mode passed to the constructor
 * unchanged.
 */
package com.soltenor.android.follow.event;

import com.soltenor.android.follow.FollowMode;

public class CoreFollowModeChanged {
    private final FollowMode followMode;

    public CoreFollowModeChanged(FollowMode followMode) {
        this.followMode = followMode;
    }

    public FollowMode getFollowMode() {
        return followMode;
    }
}
