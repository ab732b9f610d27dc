/*
 * Wraps a native navigator object reached through the pointer cPtr. Stepping forward or back, the
 * path length, the action count and the current action index are each answered by a native call on
 * that pointer. The two signals are built once in the constructor from native handles, and the
 * getters then return those same objects on every call.
 */
package com.soltenor.android.viewer.bindings;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

public final class PathNavigator {

    private final long cPtr;
    private final NativeObservable<Integer> stepSignal;
    private final NativeObservable<Boolean> eagleActiveSignal;

    /**
     * Package-private, so only code in this package can create a navigator; cPtr must stay valid
     * for as long as this wrapper is used, because every method passes it straight to native code.
     */
    PathNavigator(long cPtr) {
        this.cPtr = cPtr;
        stepSignal = Observable.create(nativeGetStepSignal(cPtr), Integer.class);
        eagleActiveSignal = Observable.create(nativeGetEagleActiveSignal(cPtr), Boolean.class);
    }

    public final void next() {
        nativeNext(cPtr);
    }

    public final void previous() {
        nativePrevious(cPtr);
    }

    public final int getPathLength() {
        return nativeGetPathLength(cPtr);
    }

    public final NativeObservable<Integer> getStepSignal() {
        return stepSignal;
    }

    public final NativeObservable<Boolean> getEgleActiveSignal() {
        return eagleActiveSignal;
    }

    public final int getActionCount() {
        return nativeGetActionCount(cPtr);
    }

    public final int getCurrentActionIndex() {
        return nativeGetCurrentActionIndex(cPtr);
    }

    private native void nativeNext(long cPtr);
    private native void nativePrevious(long cPtr);
    private native int nativeGetActionCount(long cPtr);
    private native int nativeGetCurrentActionIndex(long cPtr);
    private native long nativeGetEagleActiveSignal(long cPtr);
    private native long nativeGetStepSignal(long cPtr);
    private native int nativeGetPathLength(long cPtr);
}
