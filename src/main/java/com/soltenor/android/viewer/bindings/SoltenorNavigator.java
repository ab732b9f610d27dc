/*
 * Wraps two native navigator handles. Commands that move through the path (next, previous,
 * goToStep, flyToObject) go to the async handle. Queries for path length, step and action indices,
 * and the signal handles use the plain handle. Both signal observables are created once, in the
 * constructor, and each getter returns that same instance, so listeners attached through different
 * getter calls share one observable.
 */
package com.soltenor.android.viewer.bindings;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

public class SoltenorNavigator {
    private final long navigatorPtr;
    private final long asyncNavigatorPtr;
    private final NativeObservable<PathPosition> stepSignal;
    private final NativeObservable<Boolean> transitionActiveSignal;

    /**
     * Package-private, so instances come from within this package, as SoltenorViewer.getNavigator
     * does. Both signal handles are read from the native side here, so navigatorPtr must already
     * be a live handle when the constructor runs.
     */
    SoltenorNavigator(long navigatorPtr, long asyncNavigatorPtr) {
        this.navigatorPtr = navigatorPtr;
        this.asyncNavigatorPtr = asyncNavigatorPtr;
        stepSignal = Observable.create(nativeGetStepSignal(navigatorPtr), PathPosition.class);
        transitionActiveSignal = Observable.create(nativeGetTransitionActiveSignal(navigatorPtr), Boolean.class);
    }

    public void next() {
        nativeNext(asyncNavigatorPtr);
    }

    public void previous() {
        nativePrevious(asyncNavigatorPtr);
    }

    /**
     * The step goes to the native sectionIndex parameter and the action to actionIndex, in that
     * order.
     */
    public void goToStep(int step, int action) {
        nativeGoTo(asyncNavigatorPtr, step, action);
    }

    /**
     * Goes through the async handle like the other movement commands; no result is returned to the
     * caller.
     */
    public void flyToObject(String objectId) {
        nativeFlyToObject(asyncNavigatorPtr, objectId);
    }

    public int getPathLength() {
        return nativeGetPathLength(navigatorPtr);
    }

    public int getCurrentStepIndex() {
        return nativeGetCurrentStepIndex(navigatorPtr);
    }

    public NativeObservable<PathPosition> getStepSignal() {
        return stepSignal;
    }

    public NativeObservable<Boolean> getTransitionActiveSignal() {
        return transitionActiveSignal;
    }

    /**
     * The step index is passed straight through with no range check on the Java side.
     */
    public int getActionCount(int stepIndex) {
        return nativeGetActionCount(navigatorPtr, stepIndex);
    }
    public int getCurrentActionIndex() {
        return nativeGetCurrentActionIndex(navigatorPtr);
    }

    private native int nativeGetCurrentActionIndex(long navigatorPtr);

    private native void nativeNext(long asyncNavigatorPtr);

    private native void nativePrevious(long asyncNavigatorPtr);

    private native void nativeGoTo(long asyncNavigatorPtr, int sectionIndex, int actionIndex);

    private native void nativeFlyToObject(long asyncNavigatorPtr, String objectId);

    private native int nativeGetPathLength(long navigatorPtr);

    private native int nativeGetCurrentStepIndex(long navigatorPtr);

    private native long nativeGetStepSignal(long navigatorPtr);

    private native long nativeGetTransitionActiveSignal(long navigatorPtr);

    private native int nativeGetActionCount(long navigatorPtr, int stepIndex);
}
