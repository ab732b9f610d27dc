/*
 * Java handle for a native follow guide. It keeps the native pointer given at construction and
 * passes it to every native call. It wraps a non-zero session pointer in a SessionImpl.
 */
package com.soltenor.android.viewer.bindings;

import androidx.annotation.Nullable;

import com.soltenor.android.follow.Session;
import com.soltenor.android.follow.SessionImpl;

public class FollowGuide {

    private final long cPtr;

    FollowGuide(long fgptr) {
        cPtr = fgptr;
    }

    @Nullable
    public Session getSession() {
        long jniNativePtr = nativeGetSession(cPtr);

        // Zero from the native side means there is no session, which is returned as null; callers
        // must check for it.
        if (jniNativePtr != 0) {
            return new SessionImpl(jniNativePtr);
        } else {
            return null;
        }
    }

    public void startFollowing() {
        nativeStartFollowing(cPtr);
    }

    public void startPresenting() {
        nativeStartPresenting(cPtr);
    }

    private native long nativeGetSession(long ptr);

    private native void nativeStartFollowing(long ptr);

    private native void nativeStartPresenting(long ptr);
}
