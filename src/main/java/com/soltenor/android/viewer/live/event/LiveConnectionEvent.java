/*
 * Immutable event carrying one FollowStatus, passed unchanged from constructor to getter without
 * null checks.
 */
package com.soltenor.android.viewer.live.event;

import com.soltenor.android.follow.FollowStatus;

public class LiveConnectionEvent {
    private final FollowStatus status;

    public LiveConnectionEvent(FollowStatus status) {
        this.status = status;
    }

    public FollowStatus getStatus() {
        return status;
    }
}
