/*
 * Fans out the canvas activity's lifecycle and UI events to any number of registered listeners.
 * Each event kind has its own listener set and a matching register/unregister pair, and the
 * activity-facing methods such as onStart or onBackPressed loop over that set and call the
 * matching interface method. Nothing is stored apart from these sets, so a listener hears only the
 * events sent after it registers and before it unregisters. The listener interfaces nested at the
 * bottom define what each kind of listener receives.
 */
package com.soltenor.android.viewer.canvas;

import android.content.res.Configuration;

import java.util.HashSet;

public class CanvasLifeCycleHelper {

    /**
     * Each event kind keeps a separate HashSet, so a listener added twice (equal by
     * equals/hashCode) is stored and called once, and the order in which listeners are called is
     * unspecified.
     */
    private HashSet<OnBackPressedListener> backButtonListeners = new HashSet<>();
    private HashSet<OnConfigurationChanged> configurationChangedListeners = new HashSet<>();
    private HashSet<OnCanvasStartListener> canvasStartListeners = new HashSet<>();
    private HashSet<OnCanvasStopListener> canvasStopListeners = new HashSet<>();
    private HashSet<OnCanvasResumeListener> canvasResumeListeners = new HashSet<>();
    private HashSet<OnCanvasPauseListener> canvasPauseListeners = new HashSet<>();
    private HashSet<OnSoltenorInitialized> soltenorInitializedListeners = new HashSet<>();
    private HashSet<OnActionsVisibilityChanged> actionsVisibilityChangedListeners = new HashSet<>();

    public void registerOnBackPressedListener(OnBackPressedListener listener) {
        backButtonListeners.add(listener);
    }

    /**
     * Removing a listener that was never registered leaves the set unchanged; every unregister
     * method below follows this same pattern.
     */
    public void unregisterOnBackPressedListener(OnBackPressedListener listener) {
        if (backButtonListeners.contains(listener)) {
            backButtonListeners.remove(listener);
        }
    }

    public void registerOnConfigurationChangedListener(OnConfigurationChanged listener) {
        configurationChangedListeners.add(listener);
    }

    public void unregisterOnConfigurationChangedListener(OnConfigurationChanged listener) {
        if (configurationChangedListeners.contains(listener)) {
            configurationChangedListeners.remove(listener);
        }
    }

    public void registerOnStartListener(OnCanvasStartListener listener) {
        canvasStartListeners.add(listener);
    }

    public void unregisterOnStartListener(OnCanvasStartListener listener) {
        if (canvasStartListeners.contains(listener)) {
            canvasStartListeners.remove(listener);
        }
    }

    public void registerOnStopListener(OnCanvasStopListener listener) {
        canvasStopListeners.add(listener);
    }

    public void unregisterOnStopListener(OnCanvasStopListener listener) {
        if (canvasStopListeners.contains(listener)) {
            canvasStopListeners.remove(listener);
        }
    }

    public void registerOnPauseListener(OnCanvasPauseListener listener) {
        canvasPauseListeners.add(listener);
    }

    public void unregisterOnPauseListener(OnCanvasPauseListener listener) {
        if (canvasPauseListeners.contains(listener)) {
            canvasPauseListeners.remove(listener);
        }
    }

    public void registerOnResumeListener(OnCanvasResumeListener listener) {
        canvasResumeListeners.add(listener);
    }

    public void unregisterOnResumeListener(OnCanvasResumeListener listener) {
        if (canvasResumeListeners.contains(listener)) {
            canvasResumeListeners.remove(listener);
        }
    }

    public void registerOnSoltenorInitilizedListener(OnSoltenorInitialized listener) {
        soltenorInitializedListeners.add(listener);
    }

    public void unregisterOnSoltenorInitilizedListener(OnSoltenorInitialized listener) {
        if (soltenorInitializedListeners.contains(listener)) {
            soltenorInitializedListeners.remove(listener);
        }
    }

    public void registerOnActionsVisibilityChangedListeners(OnActionsVisibilityChanged listener) {
        actionsVisibilityChangedListeners.add(listener);
    }

    public void unregisterActionsVisibilityChangedListeners(OnActionsVisibilityChanged listener) {
        if (actionsVisibilityChangedListeners.contains(listener)) {
            actionsVisibilityChangedListeners.remove(listener);
        }
    }

    /**
     * Returns true when at least one back listener reports that it handled the press; with no
     * listeners registered the result is false.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        for (OnBackPressedListener listener : backButtonListeners) {
            // The non-short-circuit |= means every listener is still called after one returns
            // true, so several listeners can all react to the same press.
            handled |= listener.backButtonPressed();
        }
        return handled;
    }

    /**
     * The activity is passed through unchanged so listeners can act on it with the new
     * configuration.
     */
    public void onConfigurationChanged(CanvasActivity activity, Configuration changedConfig) {
        for (OnConfigurationChanged listener : configurationChangedListeners) {
            listener.onConfigurationChanged(activity, changedConfig);
        }
    }

    /**
     * Dispatch iterates the live set, so a listener that registers or unregisters one of its own
     * kind from inside its callback can make the iterator throw ConcurrentModificationException.
     */
    public void onStart() {
        for (OnCanvasStartListener listener : canvasStartListeners) {
            listener.onStart();
        }
    }

    public void onStop() {
        for (OnCanvasStopListener listener : canvasStopListeners) {
            listener.onStop();
        }
    }

    public void onResume() {
        for (OnCanvasResumeListener listener : canvasResumeListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (OnCanvasPauseListener listener : canvasPauseListeners) {
            listener.onPause();
        }
    }

    public void onSoltenorInitialized() {
        for (OnSoltenorInitialized listener : soltenorInitializedListeners) {
            listener.onSoltenorInitialized();
        }
    }

    /**
     * Each listener flips its own actions state; this class keeps no visibility flag, so repeated
     * toggles depend entirely on the listeners' state.
     */
    public void toggleActionsVisibility() {
        for (OnActionsVisibilityChanged listener : actionsVisibilityChangedListeners) {
            listener.toggleActions();
        }
    }

    /**
     * Sends the same explicit visibility to every listener, unlike toggleActionsVisibility, which
     * lets each one invert its own state.
     */
    public void setActionsVisibility(boolean visible) {
        for (OnActionsVisibilityChanged listener : actionsVisibilityChangedListeners) {
            listener.setActionsVisibility(visible);
        }
    }

    /**
     * Forwards the lock flag only; whether a locked listener then ignores toggle or set calls is
     * up to each listener.
     */
    public void lockActionsVisibility(boolean locked) {
        for (OnActionsVisibilityChanged listener : actionsVisibilityChangedListeners) {
            listener.lockActionsVisibility(locked);
        }
    }


    /**
     * backButtonPressed returns true to report that the press was consumed, which makes
     * onBackPressed return true.
     */
    public interface OnBackPressedListener {
        boolean backButtonPressed();
    }

    public interface OnConfigurationChanged {
        void onConfigurationChanged(CanvasActivity activity, Configuration changedConfig);
    }

    public interface OnCanvasStartListener {
        void onStart();
    }

    public interface OnCanvasStopListener {
        void onStop();
    }

    public interface OnCanvasResumeListener {
        void onResume();
    }

    public interface OnCanvasPauseListener {
        void onPause();
    }

    public interface OnSoltenorInitialized {
        void onSoltenorInitialized();
    }

    /**
     * The three methods match toggleActionsVisibility, setActionsVisibility and
     * lockActionsVisibility in the helper, so one listener receives all three kinds of call.
     */
    public interface OnActionsVisibilityChanged {
        void toggleActions();

        void setActionsVisibility(boolean visible);

        void lockActionsVisibility(boolean locked);
    }
}
