package com.soltenor.android.follow;

/**
 * Result of a follow mode change. The native side builds these
 * values, so they are compared by code, as FollowMode is.
 */
public class FollowError {
    public static final FollowError NO_ERROR = new FollowError(0);

    private final int type;

    private FollowError(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FollowError.class != o.getClass()) return false;
        return this.type == ((FollowError) o).type;
    }

    @Override
    public int hashCode() {
        return this.type;
    }
}
