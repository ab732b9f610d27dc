package com.soltenor.android.follow;

/**
 * Notice a follow session gives its users. The native side builds these
 * values, so they are compared by code, as FollowMode is.
 */
public class FollowNotification {
    public static final FollowNotification EMPTY = new FollowNotification(0);
    public static final FollowNotification SESSION_ENDED = new FollowNotification(1);
    public static final FollowNotification SOLTENOR_EDITED = new FollowNotification(2);

    private final int type;

    private FollowNotification(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FollowNotification.class != o.getClass()) return false;
        return this.type == ((FollowNotification) o).type;
    }

    @Override
    public int hashCode() {
        return this.type;
    }
}
