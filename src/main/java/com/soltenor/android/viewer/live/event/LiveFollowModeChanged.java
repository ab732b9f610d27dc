/*
 * Immutable event holding one FollowMode, set once in the constructor and returned as-is by
 * getFollowMode.
 */
package com.soltenor.android.viewer.live.event;

import com.soltenor.android.follow.FollowMode;

public class LiveFollowModeChanged {
    private final FollowMode followMode;

    public LiveFollowModeChanged(FollowMode followMode) {
        this.followMode = followMode;
    }

    public FollowMode getFollowMode() {
        return followMode;
    }
}
