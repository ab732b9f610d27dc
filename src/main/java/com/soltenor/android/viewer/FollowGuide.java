/*
 * Wraps a native handle and forwards the session lookup and the two start requests to native
 * methods, passing that handle on each call.
 */
package com.soltenor.android.viewer;

import androidx.annotation.Nullable;

import com.soltenor.android.follow.Session;
import com.soltenor.android.follow.SessionImpl;

public class FollowGuide {
    /**
     * Set once by the package-private constructor and never changed.
     */
    private final long cPtr;

    private native long nativeGetSession(long ptr);

    private native void nativeStartFollowing(long ptr);

    private native void nativeStartPresenting(long ptr);

    FollowGuide(long cPtr) {
        this.cPtr = cPtr;
    }

    @Nullable
    public Session getSession() {
        long sessionCPtr = nativeGetSession(this.cPtr);
        // A zero handle from native means there is no session, so null is returned; each non-zero
        // result gets a fresh wrapper.
        if (sessionCPtr != 0) {
            return new SessionImpl(sessionCPtr);
        }
        return null;
    }

    public void startFollowing() {
        nativeStartFollowing(this.cPtr);
    }

    public void startPresenting() {
        nativeStartPresenting(this.cPtr);
    }
}
