/*
 * Adapts the bound native navigator and viewer wrappers into a Java API and fans out their step
 * signal to two listener sets. bind stores the wrappers, subscribes to the step signal and then
 * announces readiness; unbind cancels the subscriptions. Between those two calls, getters forward
 * to the native side, and movement methods drive the native navigator and then notify listeners.
 * Boundary events (beginning reached, beginning left, end left) are derived from the step signal,
 * while afterEndReached comes from next being called at the end.
 */
package com.soltenor.android.canvas.navigation;

import androidx.annotation.NonNull;

import com.soltenor.android.canvas.nativewrapper.SoltenorNavigatorWrapper;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerWrapper;
import com.soltenor.android.viewer.PathPosition;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.Vector2D;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Navigator wraps the native navigator and viewer and notifies registered
 * listeners about navigation and path changes. All calls are ignored while
 * no native navigator is bound.
 */
public class Navigator {
    /**
     * HashSets, so registering the same listener twice has no effect, and notification order is
     * unspecified.
     */
    private final HashSet<NavigatorListener> navigatorListeners = new HashSet<>();
    private final HashSet<PathChangedListener> pathChangedListeners = new HashSet<>();
    /**
     * Filled by initializeSignals and emptied by unbind after each subscription is cancelled.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();

    /**
     * The gate checked before forwarding; unbind resets only this flag and does not clear the
     * wrapper references.
     */
    private boolean nativeNavigatorBound;
    private SoltenorNavigatorWrapper nativeNavigator;
    private SoltenorViewerWrapper nativeViewer;

    /**
     * next, previous and goToStep fire after the matching native call is issued; afterEndReached
     * fires when next is requested at the end; the boundary callbacks come from the step signal.
     */
    public interface NavigatorListener {
        void next();

        void previous();

        void goToStep();

        void afterEndReached();

        void onNavigatorReady();

        void beginningLeft();

        void beginningReached();

        void endLeft();
    }

    public void registerNavigationListener(NavigatorListener listener) {
        navigatorListeners.add(listener);
    }

    /**
     * Removing a listener that was never registered is a no-op.
     */
    public void unregisterNavigationListener(NavigatorListener listener) {
        if (navigatorListeners.contains(listener)) {
            navigatorListeners.remove(listener);
        }
    }

    public interface PathChangedListener {
        void pathChanged(int stepIndex, int actionIndex, int pathStepLength);
    }

    public void registerPathStepChangedListener(PathChangedListener listener) {
        pathChangedListeners.add(listener);
    }

    public void unregisterPathStepChangedListener(PathChangedListener listener) {
        if (pathChangedListeners.contains(listener)) {
            pathChangedListeners.remove(listener);
        }
    }

    /**
     * Reads nativeNavigator, so bind assigns the wrappers before calling it. Two subscriptions
     * share one step signal: the first reports reaching (0,0) and then passes the new position to
     * path listeners; the second pairs each position with the one before it.
     */
    private void initializeSignals() {
        // Listen for step or action changes
        Observable<PathPosition> stepSignal = nativeNavigator.getStepSignal();

        // Signal notifies navigation listeners of when the beginning is reached
        // and notifies path change listeners
        subscriptions.add(stepSignal.subscribe(new SubscriberWithErrorReporting<PathPosition>() {
            @Override
            public void onNext(PathPosition pathPosition) {
                int stepIndex = pathPosition.getPathStepIndex();
                int actionIndex = pathPosition.getPathActionIndex();

                if (isAtTheBeginning(stepIndex, actionIndex)) {
                    notifyBeginningReached();
                }

                notifyPathChanged(stepIndex, actionIndex);
            }
        }));

        // Buffer step signal in order to keep track of the previous step as well
        // We need it for signalling if the beginning or end is left
        Observable<List<PathPosition>> pathPositionsSignal = stepSignal
                .startWith(new PathPosition(nativeNavigator.getCurrentStepIndex(), nativeNavigator.getCurrentActionIndex()))
                .buffer(2, 1);

        // startWith seeds the stream with the position current at bind time, and buffer(2, 1)
        // emits overlapping pairs: seed A, then B and C, give [A,B] and [B,C], so the first real
        // step already has a predecessor.
        subscriptions.add(pathPositionsSignal.subscribe(new SubscriberWithErrorReporting<List<PathPosition>>() {
            @Override
            public void onNext(List<PathPosition> buffer) {
                if (isBeginningLeft(buffer)) {
                    notifyBeginningLeft();
                }

                if (isEndLeft(buffer)) {
                    notifyEndLeft();
                }
            }
        }));
    }

    /**
     * True only for a move from exactly (0,0) to any other position.
     */
    private boolean isBeginningLeft(List<PathPosition> buffer) {
        PathPosition previousPathPosition = buffer.get(0);
        PathPosition currentPathPosition = buffer.get(1);

        return isAtTheBeginning(previousPathPosition.getPathStepIndex(), previousPathPosition.getPathActionIndex())
                && !isAtTheBeginning(currentPathPosition.getPathStepIndex(), currentPathPosition.getPathActionIndex());
    }

    /**
     * True for a move from an end position, as judged by the private isAtTheEnd, to one that is
     * not an end position.
     */
    private boolean isEndLeft(List<PathPosition> buffer) {
        PathPosition previousPathPosition = buffer.get(0);
        PathPosition currentPathPosition = buffer.get(1);

        return isAtTheEnd(previousPathPosition.getPathStepIndex(), previousPathPosition.getPathActionIndex())
                && !isAtTheEnd(currentPathPosition.getPathStepIndex(), currentPathPosition.getPathActionIndex());
    }

    private void notifyAfterEndReached() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.afterEndReached();
        }
    }

    private void notifyBeginningLeft() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.beginningLeft();
        }
    }

    private void notifyBeginningReached() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.beginningReached();
        }
    }

    private void notifyEndLeft() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.endLeft();
        }
    }

    private void notifyGoToStepAction() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.goToStep();
        }
    }

    private void notifyNavigatorReady() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.onNavigatorReady();
        }
    }

    private void notifyNextAction() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.next();
        }
    }

    /**
     * Each listener receives the indices along with the path length, read from getPathStepsCounts
     * at the moment of each call.
     */
    private void notifyPathChanged(int stepIndex, int actionIndex) {
        for (PathChangedListener listener : pathChangedListeners) {
            listener.pathChanged(stepIndex, actionIndex, getPathStepsCounts());
        }
    }

    private void notifyPreviousAction() {
        for (NavigatorListener listener : navigatorListeners) {
            listener.previous();
        }
    }

    /**
     * Order matters: the wrappers must be set and the flag raised before initializeSignals reads
     * the current indices, and before listeners react to onNavigatorReady, because their calls to
     * isReady and the getters would otherwise see an unbound navigator.
     */
    public void bind(@NonNull SoltenorNavigatorWrapper nativeNavigator, @NonNull SoltenorViewerWrapper nativeViewer) {
        this.nativeNavigator = nativeNavigator;
        this.nativeViewer = nativeViewer;
        nativeNavigatorBound = true;

        initializeSignals();

        notifyNavigatorReady();
    }

    /**
     * Only the Rx subscriptions are cancelled; registered listeners stay registered.
     */
    public void unbind() {
        if (nativeNavigatorBound) {
            for (Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
            subscriptions.clear();

            nativeNavigatorBound = false;
        }
    }

    public void flyToObject(String objectId) {
        if (nativeNavigatorBound) {
            nativeNavigator.flyToObject(objectId);
        }
    }

    /**
     * When unbound, the getters return fixed defaults: volume 1, indices and counts 0, empty
     * notes, null object ids, and a start position of (0,0).
     */
    public float getAudioVolume() {
        return nativeNavigatorBound ? nativeViewer.getAudioVolume() : 1f;
    }

    public int getCurrentActionIndex() {
        return nativeNavigatorBound ? nativeNavigator.getCurrentActionIndex() : 0;
    }

    public String getCurrentPresenterNote() {
        return nativeNavigatorBound ? nativeNavigator.getCurrentPresenterNote() : "";
    }

    public int getCurrentSeekableStepIndex() {
        return nativeNavigatorBound ? nativeNavigator.getCurrentNavigableStepIndex() : 0;
    }

    public int getCurrentStep() {
        return nativeNavigatorBound ? nativeNavigator.getCurrentStepIndex() : 0;
    }

    public String getFocusObjectId() {
        return nativeNavigatorBound ? nativeNavigator.getFocusObjectId() : null;
    }

    public String getFocusObjectIdForPathPosition(PathPosition pathPosition) {
        return nativeNavigatorBound ? nativeNavigator.getFocusObjectIdForPathPosition(pathPosition) : null;
    }

    public int getPathStepsCounts() {
        return nativeNavigatorBound ? nativeNavigator.getPathLength() : 0;
    }

    public String getPresenterNote(PathPosition pathPosition) {
        return nativeNavigatorBound ? nativeNavigator.getPresenterNote(pathPosition) : "";
    }

    /**
     * Transforms a step index and action index to the index among the
     * navigable steps.
     */
    public int getSeekableStepIndex(int stepIndex, int actionIndex) {
        return nativeNavigatorBound ? nativeNavigator.getNavigableStepIndex(stepIndex, actionIndex) : 0;
    }

    public int getSeekableStepsCount() {
        return nativeNavigatorBound ? nativeNavigator.getNavigablePathLength() : 0;
    }

    public PathPosition getStartPathPosition() {
        return nativeNavigatorBound ? nativeNavigator.getStartPathPosition() : new PathPosition(0, 0);
    }

    /**
     * Executes {@code goToStep} based on the returned {@link PathPosition} for the passed in {@code navigableStepIndex}
     */
    public void goToSeekableStepIndex(int navigableStepIndex) {
        if (nativeNavigatorBound) {
            // The native side maps the navigable index back to a step/action pair, and goToStep
            // then performs the jump and notifies listeners.
            PathPosition pathPosition = nativeNavigator.getNavigablePathPosition(navigableStepIndex);
            goToStep(pathPosition.getPathStepIndex(), pathPosition.getPathActionIndex());
        }
    }

    /**
     * Listeners hear goToStep right after the native jump is requested; the resulting position
     * arrives separately through the step signal.
     */
    public void goToStep(int stepIndex, int actionIndex) {
        if (nativeNavigatorBound) {
            nativeNavigator.goToStep(stepIndex, actionIndex);
            notifyGoToStepAction();
        }
    }

    /**
     * A path with a single step counts as having no path steps; only a length above one counts.
     */
    public boolean hasPathSteps() {
        return nativeNavigatorBound && nativeNavigator.getPathLength() > 1;
    }

    /**
     * Tells whether there is more than one navigable step.
     */
    public boolean hasSeekablePathSteps() {
        return getSeekableStepsCount() > 1;
    }

    public boolean hasStepsOrActions() {
        // Also true for a one-step path whose first step has at least one action. && binds tighter
        // than ||, so the action count is read only while bound.
        return hasPathSteps() || nativeNavigatorBound && nativeNavigator.getActionCount(0) > 0;
    }

    /**
     * Tells whether the first action of the first step is displayed.
     */
    public boolean isAtTheBeginning() {
        return nativeNavigatorBound && isAtTheBeginning(nativeNavigator.getCurrentStepIndex(), nativeNavigator.getCurrentActionIndex());
    }

    /**
     * Tells whether the last action of the last step is displayed.
     */
    public boolean isAtTheEnd() {
        return nativeNavigatorBound && isAtTheEnd(nativeNavigator.getCurrentStepIndex(), nativeNavigator.getCurrentActionIndex());
    }

    public boolean isReady() {
        return nativeNavigatorBound;
    }

    /**
     * Moves to the next position, or notifies listeners when already at the end.
     */
    public void next() {
        if (!nativeNavigatorBound) {
            return;
        }

        // At the end, no native call is made; listeners get afterEndReached instead.
        if (!isAtTheEnd()) {
            nativeNavigator.next();
            notifyNextAction();
        } else {
            notifyAfterEndReached();
        }
    }

    public void pauseVideo() {
        if (nativeNavigatorBound) {
            nativeNavigator.pauseVideo();
        }
    }

    public void playVideo() {
        if (nativeNavigatorBound) {
            nativeNavigator.resumeVideo();
        }
    }

    /**
     * Moves to the previous position unless already at the beginning.
     */
    public void previous() {
        if (!nativeNavigatorBound) {
            return;
        }

        // At the beginning the call is dropped, with neither a native call nor a listener
        // notification.
        if (!isAtTheBeginning()) {
            nativeNavigator.previous();
            notifyPreviousAction();
        }
    }

    /**
     * When unbound, the runnable is dropped without running.
     */
    public void runOnViewerThread(Runnable runnable) {
        if (nativeNavigatorBound) {
            nativeNavigator.runOnViewerThread(runnable);
        }
    }

    public void seekVideo(int seconds) {
        if (nativeNavigatorBound) {
            nativeNavigator.seekVideo(seconds);
        }
    }

    /**
     * Volume lives on the viewer wrapper, not on the navigator wrapper.
     */
    public void setAudioVolume(float volume) {
        if (nativeNavigatorBound) {
            nativeViewer.setAudioVolume(volume);
        }
    }

    public void setNavigationStateFocused(PathPosition pathPosition, String objectId, boolean ignorePath, int zoomLevel, float autoStride) {
        if (nativeNavigatorBound) {
            nativeNavigator.setNavigationStateFocused(pathPosition, objectId, ignorePath, zoomLevel, autoStride);
        }
    }

    public void setNavigationStateFree(PathPosition pathPosition, Vector2D center, float zoom, Vector2D rotation, boolean forcePathBackToSoltenor, boolean ignoreBounds) {
        if (nativeNavigatorBound) {
            nativeNavigator.setNavigationStateFree(pathPosition, center, zoom, rotation, forcePathBackToSoltenor, ignoreBounds);
        }
    }

    /**
     * The end is a step index at or past the last step (path length minus one) together with an
     * action index equal to the last step's action count. Example: a path of length 3 whose step 2
     * has 4 actions is at the end at (2, 4), but not at (2, 3).
     */
    private boolean isAtTheEnd(int stepIndex, int actionIndex) {
        int lastPathStepIndex = nativeNavigator.getPathLength() - 1;
        return stepIndex >= lastPathStepIndex && actionIndex == nativeNavigator.getActionCount(lastPathStepIndex);
    }

    /**
     * Only the exact pair (0,0) counts, so no native query is needed.
     */
    private boolean isAtTheBeginning(int stepIndex, int actionIndex) {
        return stepIndex == 0 && actionIndex == 0;
    }
}
