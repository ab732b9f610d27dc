package com.soltenor.android.follow;

/**
 * Connection state of a follow session. The native side builds these
 * values, so they are compared by code, as FollowMode is.
 */
public class FollowStatus {
    public static final FollowStatus NOT_CONNECTED = new FollowStatus(0);
    public static final FollowStatus CONNECTED = new FollowStatus(1);
    public static final FollowStatus RECONNECTING = new FollowStatus(2);

    private final int type;

    private FollowStatus(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FollowStatus.class != o.getClass()) return false;
        return this.type == ((FollowStatus) o).type;
    }

    @Override
    public int hashCode() {
        return this.type;
    }
}
