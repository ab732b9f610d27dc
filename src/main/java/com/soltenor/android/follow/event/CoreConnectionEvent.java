/*
 * Immutable event carrying the follow connection status given at construction; null is not
 * rejected.
 */
package com.soltenor.android.follow.event;

import com.soltenor.android.follow.FollowStatus;

public class CoreConnectionEvent {

    private final FollowStatus status;

    public CoreConnectionEvent(FollowStatus status) {
        this.status = status;
    }

    public FollowStatus getStatus() {
        return status;
    }

}
