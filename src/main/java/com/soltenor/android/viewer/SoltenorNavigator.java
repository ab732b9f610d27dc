/*
 * Java facade over a native navigator handle. Each public method forwards to one native method
 * with the stored handle and returns its result unchanged. Four native signal handles, for step,
 * transition activity, up-button state and focus object id, are wrapped into observables once at
 * construction. Their getters hand out those same instances. Position queries take or return
 * PathPosition values, and the two state setters pass all their arguments through unchanged.
 */
package com.soltenor.android.viewer;

import androidx.annotation.IntDef;

import com.soltenor.android.core.observer.NativeObservable;
import com.soltenor.android.core.observer.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoltenorNavigator {

    /**
     * Transition codes 0 to 2, grouped by the TransitionType annotation at the end of the class.
     */
    public static final int TRANSITION_PATH_EAGLE = 0;
    public static final int TRANSITION_FREE_EAGLE = 1;
    public static final int TRANSITION_INSTANT = 2;

    /**
     * Native navigator handle supplied by package code. This class never frees it, so the native
     * object must stay alive for as long as methods here are called.
     */
    private final long navigatorPtr;
    private final NativeObservable<PathPosition> stepSignal;
    private final NativeObservable<Boolean> transitionActiveSignal;
    private final NativeObservable<Boolean> upButtonEnabledSignal;
    private final NativeObservable<String> focusObjectIdSignal;

    /**
     * Package-private, so only code in this package can build a navigator from a native handle.
     * Each signal handle is fetched once and paired with the Java class of the values it carries.
     */
    SoltenorNavigator(long navigatorPtr) {
        this.navigatorPtr = navigatorPtr;
        this.stepSignal = Observable.create(
                nativeGetStepSignal(navigatorPtr), PathPosition.class);
        this.transitionActiveSignal = Observable.create(
                nativeGetTransitionActiveSignal(navigatorPtr), Boolean.class);
        this.upButtonEnabledSignal = Observable.create(
                nativeGetUpButtonEnabledSignal(navigatorPtr), Boolean.class);
        this.focusObjectIdSignal = Observable.create(
                nativeGetFocusObjectIdSignal(navigatorPtr), String.class);
    }

    /**
     * Returns the same observable instance on every call, as the other three signal getters do.
     */
    public NativeObservable<String> GetFocusObjectIdSignal() {
        return focusObjectIdSignal;
    }

    public void enableVideoAutoplay(boolean enable) {
        nativeEnableVideoAutoplay(navigatorPtr, enable);
    }

    public void flyToObject(final String elementId) {
        nativeFlyToObject(navigatorPtr, elementId);
    }

    /**
     * The index arguments here and in goToStep are passed straight through, with no range check on
     * the Java side.
     */
    public int getActionCount(final int stepIndex) {
        return nativeGetActionCount(navigatorPtr, stepIndex);
    }

    public int getCurrentActionIndex() {
        return nativeGetCurrentActionIndex(navigatorPtr);
    }

    public String getCurrentPresenterNote() {
        return nativeGetCurrentPresenterNote(navigatorPtr);
    }

    public int getCurrentStepIndex() {
        return nativeGetCurrentStepIndex(navigatorPtr);
    }

    public String getFocusObjectId() {
        return nativeGetFocusObjectId(navigatorPtr);
    }

    public String getFocusObjectIdForPathPosition(final PathPosition pathPosition) {
        return nativeGetFocusObjectIdForPathPosition(navigatorPtr, pathPosition);
    }

    /**
     * Returns an int index for a PathPosition, while getNavigablePathPosition takes an int and
     * returns a PathPosition. Neither method checks ranges in Java.
     */
    public int getNavigablePathIndex(final PathPosition pathPosition) {
        return nativeGetNavigablePathIndex(navigatorPtr, pathPosition);
    }

    public int getNavigablePathLength() {
        return nativeGetNavigablePathLength(navigatorPtr);
    }

    public PathPosition getNavigablePathPosition(final int position) {
        return nativeGetNavigablePathPosition(navigatorPtr, position);
    }

    /**
     * getPathLength and getNavigablePathLength come from separate native calls and are separate
     * values.
     */
    public int getPathLength() {
        return nativeGetPathLength(navigatorPtr);
    }

    public String getPresenterNote(final PathPosition pathPosition) {
        return nativeGetPresenterNote(navigatorPtr, pathPosition);
    }

    public PathPosition getStartPathPosition() {
        return nativeGetStartPathPosition(navigatorPtr);
    }

    public NativeObservable<PathPosition> getStepSignal() {
        return stepSignal;
    }

    public NativeObservable<Boolean> getTransitionActiveSignal() {
        return transitionActiveSignal;
    }

    public NativeObservable<Boolean> getUpButtonEnabledSignal() {
        return upButtonEnabledSignal;
    }

    public void goToEnd() {
        nativeGoToEnd(navigatorPtr);
    }

    public void goToStart() {
        nativeGoToStart(navigatorPtr);
    }

    /**
     * The Java name differs from the native one: this calls nativeGoTo with both indices.
     */
    public void goToStep(int stepIndex, int actionIndex) {
        nativeGoTo(navigatorPtr, stepIndex, actionIndex);
    }

    public boolean hasAudioAtPosition(final PathPosition pathPosition) {
        return nativeHasAudioAtPosition(navigatorPtr, pathPosition);
    }

    public void next() {
        nativeNext(navigatorPtr);
    }

    public void pauseVideo() {
        nativePauseVideo(navigatorPtr);
    }

    public void previous() {
        nativePrevious(navigatorPtr);
    }

    public void resumeVideo() {
        nativeResumeVideo(navigatorPtr);
    }

    public void seekVideo(final int videoTime) {
        nativeSeekVideo(navigatorPtr, videoTime);
    }

    /**
     * All five arguments go to native code unchanged; the Java side gives immediate and rotation
     * no meaning of its own.
     */
    public void setNavigationStateFocused(final PathPosition pathPosition,
                                          final String elementId,
                                          boolean immediate,
                                          final int videoTime,
                                          final float rotation) {
        nativeSetNavigationStateFocused(navigatorPtr, pathPosition, elementId,
                immediate, videoTime, rotation);
    }

    /**
     * position, zoom, pan and the two flags are forwarded as given, so any validation happens on
     * the native side.
     */
    public void setNavigationStateFree(final PathPosition pathPosition,
                                       final Vector2D position,
                                       final float zoom,
                                       final Vector2D pan,
                                       boolean immediate,
                                       boolean followFocusObjectId) {
        nativeSetNavigationStateFree(navigatorPtr, pathPosition, position,
                zoom, pan, immediate, followFocusObjectId);
    }

    /**
     * videoTime here, in seekVideo and in setNavigationStateFocused is an int forwarded unchanged,
     * with its units fixed by the native side.
     */
    public void startAutoplay(final int videoTime) {
        nativeStartAutoplay(navigatorPtr, videoTime);
    }

    public void startAutoplayWithVoiceover() {
        nativeStartAutoplayWithVoiceover(navigatorPtr);
    }

    public void stopAutoplay() {
        nativeStopAutoplay(navigatorPtr);
    }

    public void up() {
        nativeUp(navigatorPtr);
    }

    /**
     * Every native method takes the handle explicitly as its first argument, and each public
     * method above pairs with one of them.
     */
    private native void nativeEnableVideoAutoplay(long ptr, boolean enable);

    private native void nativeFlyToObject(long ptr, String elementId);

    private native int nativeGetActionCount(long ptr, int stepIndex);

    private native int nativeGetCurrentActionIndex(long ptr);

    private native String nativeGetCurrentPresenterNote(long ptr);

    private native int nativeGetCurrentStepIndex(long ptr);

    private native String nativeGetFocusObjectId(long ptr);

    private native String nativeGetFocusObjectIdForPathPosition(long ptr,
                                                                final PathPosition pathPosition);

    private native long nativeGetFocusObjectIdSignal(long ptr);

    private native int nativeGetNavigablePathIndex(long ptr, final PathPosition pathPosition);

    private native int nativeGetNavigablePathLength(long ptr);

    private native PathPosition nativeGetNavigablePathPosition(long ptr, int point);

    private native int nativeGetPathLength(long ptr);

    private native String nativeGetPresenterNote(long ptr, final PathPosition pathPosition);

    private native PathPosition nativeGetStartPathPosition(long ptr);

    private native long nativeGetStepSignal(long ptr);

    private native long nativeGetTransitionActiveSignal(long ptr);

    private native long nativeGetUpButtonEnabledSignal(long ptr);

    private native void nativeGoTo(long ptr, int stepIndex, int actionIndex);

    private native void nativeGoToEnd(long ptr);

    private native void nativeGoToStart(long ptr);

    private native boolean nativeHasAudioAtPosition(long ptr, final PathPosition pathPosition);

    private native void nativeNext(long ptr);

    private native void nativePauseVideo(long ptr);

    private native void nativePrevious(long ptr);

    private native void nativeResumeVideo(long ptr);

    private native void nativeSeekVideo(long ptr, final int videoTime);

    private native void nativeSetNavigationStateFocused(long ptr,
                                                        final PathPosition pathPosition,
                                                        final String elementId,
                                                        boolean immediate,
                                                        final int videoTime,
                                                        final float rotation);

    private native void nativeSetNavigationStateFree(long ptr,
                                                     final PathPosition pathPosition,
                                                     final Vector2D position,
                                                     final float zoom,
                                                     final Vector2D pan,
                                                     boolean immediate,
                                                     boolean followFocusObjectId);

    private native void nativeStartAutoplay(long ptr, final int videoTime);

    private native void nativeStartAutoplayWithVoiceover(long ptr);

    private native void nativeStopAutoplay(long ptr);

    private native void nativeUp(long ptr);

    /**
     * With SOURCE retention, only static checks see which of the three transition constants are
     * accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TRANSITION_FREE_EAGLE,
            TRANSITION_PATH_EAGLE,
            TRANSITION_INSTANT})
    public @interface TransitionType {
    }
}
