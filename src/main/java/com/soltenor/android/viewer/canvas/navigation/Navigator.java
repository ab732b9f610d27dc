/*
 * Wraps the native SoltenorNavigator obtained from a provider and turns its position changes and
 * move requests into listener callbacks. initialize must run first; before it and after destroy,
 * moves are ignored and queries return false or 0. The native step signal feeds two subscriptions:
 * one reports beginningReached and pathChanged, the other compares previous and current positions
 * for beginningLeft and endLeft. next, previous and goToStep notify listeners directly after
 * calling the native navigator. Listeners are kept in sets, so one registered twice is notified
 * once and the order of notification is not fixed.
 */
package com.soltenor.android.viewer.canvas.navigation;

import androidx.annotation.NonNull;

import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.ObservableAdapter;
import com.soltenor.android.viewer.SubscriberWithErrorReporting;
import com.soltenor.android.viewer.bindings.PathPosition;
import com.soltenor.android.viewer.bindings.SoltenorNavigator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import rx.a_2;
import rx.f_2;

public class Navigator {

	/**
	 * Queried on every call rather than cached, so each operation uses whatever navigator the
	 * provider returns at that moment.
	 */
	private NativeNavigatorProvider navigatorProvider;

	private HashSet<NavigatorListener> navigatorListeners = new HashSet<>();
	private HashSet<PathChangedListener> pathChangedListeners = new HashSet<>();
	/**
	 * Kept so destroy can unsubscribe each stream created by initializeSignals.
	 */
	private List<f_2> subscriptions = new ArrayList<>();

	private boolean initialized;

	public interface NativeNavigatorProvider {
		SoltenorNavigator getNavigator();
	}

	public interface NavigatorListener {
		void next();

		void previous();

		void goToStep();

		void afterEndReached();

		void endLeft();

		void beginningReached();

		void beginningLeft();
	}

	public interface PathChangedListener {
		void pathChanged(int index, int action, int stepsCount);
	}

	/**
	 * The provider is stored before subscribing because initializeSignals reads the native
	 * navigator through it.
	 */
	public void initialize(@NonNull NativeNavigatorProvider provider) {
		navigatorProvider = provider;
		initializeSignals();
		initialized = true;
	}

	private void initializeSignals() {
		a_2 pathPositionObservable = ObservableAdapter
				.create(CompositeNativeObserver.subscribe(getNativeNavigator().getStepSignal()))
				.a(rx.a.b.a_2.a());

		subscriptions.add(pathPositionObservable.b(new SubscriberWithErrorReporting<PathPosition>() {
			@Override
			public void onNext(PathPosition pathPosition) {
				int stepIndex = pathPosition.getPathStepIndex();
				int actionCount = pathPosition.getPathActionIndex();
				if (isAtTheBeginning(stepIndex, actionCount)) {
					notifyBeginningReached();
				}
				notifyPathChanged(stepIndex, actionCount);
			}
		}));

		// emits the previous and the current position as a pair
		a_2 pathPositionPairObservable = pathPositionObservable
				.b(new PathPosition(0, 0)).a(2, 1);
		subscriptions.add(pathPositionPairObservable.b(new SubscriberWithErrorReporting<List<PathPosition>>() {
			// Each list holds the previous position at index 0 and the current one at index 1.
			@Override
			public void onNext(List<PathPosition> pathPositionPairs) {
				if (isBeginningLeft(pathPositionPairs)) {
					notifyBeginningLeft();
				}
				if (isEndLeft(pathPositionPairs)) {
					notifyEndLeft();
				}
			}
		}));
	}

	private SoltenorNavigator getNativeNavigator() {
		return navigatorProvider.getNavigator();
	}

	/**
	 * True only on the move away from the first position, not while staying away from it;
	 * isEndLeft works the same way for the end.
	 */
	private boolean isBeginningLeft(List<PathPosition> positionPairs) {
		PathPosition first = positionPairs.get(0);
		PathPosition second = positionPairs.get(1);
		return isAtTheBeginning(first.getPathStepIndex(), first.getPathActionIndex()) &&
				!isAtTheBeginning(second.getPathStepIndex(), second.getPathActionIndex());
	}

	private boolean isEndLeft(List<PathPosition> positionPairs) {
		PathPosition first = positionPairs.get(0);
		PathPosition second = positionPairs.get(1);
		return isAtTheEnd(first.getPathStepIndex(), first.getPathActionIndex()) &&
				!isAtTheEnd(second.getPathStepIndex(), second.getPathActionIndex());
	}

	/**
	 * Listeners stay registered, so after a later initialize they receive events again.
	 */
	public void destroy() {
		if (initialized) {
			for (f_2 subscription : subscriptions) {
				subscription.unsubscribe();
			}
			subscriptions.clear();
			initialized = false;
		}
	}

	/**
	 * At the end the native navigator is not moved and listeners get afterEndReached instead of
	 * next; with an empty path this branch is always taken.
	 */
	public void next() {
		if (initialized) {
			if (!isAtTheEnd()) {
				getNativeNavigator().next();
				notifyNextAction();
			} else {
				notifyAfterEndReached();
			}
		}
	}

	/**
	 * At the beginning the call is dropped with no callback.
	 */
	public void previous() {
		if (initialized && !isAtTheBeginning()) {
			getNativeNavigator().previous();
			notifyPreviousAction();
		}
	}

	/**
	 * Indices go to the native navigator unchecked, and goToStep listeners are notified whatever
	 * the result.
	 */
	public void goToStep(int stepIndex, int actionIndex) {
		if (initialized) {
			getNativeNavigator().goToStep(stepIndex, actionIndex);
			notifyGoToStepAction();
		}
	}

	public void flyToObject(String objectId) {
		if (initialized) {
			getNativeNavigator().flyToObject(objectId);
		}
	}

	public boolean isAtTheBeginning() {
		if (initialized) {
			SoltenorNavigator nativeNavigator = getNativeNavigator();
			return isAtTheBeginning(nativeNavigator.getCurrentStepIndex(), nativeNavigator.getCurrentActionIndex());
		} else {
			return false;
		}
	}

	private boolean isAtTheBeginning(int stepIndex, int actionIndex) {
		return stepIndex == 0 && actionIndex == 0;
	}

	public boolean isAtTheEnd() {
		if (initialized) {
			SoltenorNavigator nativeNavigator = getNativeNavigator();
			return isAtTheEnd(nativeNavigator.getCurrentStepIndex(), nativeNavigator.getCurrentActionIndex());
		} else {
			return false;
		}
	}

	/**
	 * The end is the last step at an action index equal to that step's action count. Example: 4
	 * steps with 2 actions on step 3 put the end at (3, 2). An empty path counts as already at the
	 * end.
	 */
	private boolean isAtTheEnd(int stepIndex, int actionIndex) {
		SoltenorNavigator nativeNavigator = getNativeNavigator();
		int pathLength = nativeNavigator.getPathLength();
		if (pathLength != 0) {
			return stepIndex == pathLength - 1
					&& actionIndex == nativeNavigator.getActionCount(pathLength - 1);
		}
		return true;
	}

	public int getPathStepsCounts() {
		return initialized ? getNativeNavigator().getPathLength() : 0;
	}

	/**
	 * A one-step path returns false, so presenters treat it as having nothing to navigate.
	 */
	public boolean hasPathSteps() {
		return initialized && getNativeNavigator().getPathLength() > 1;
	}

	public int getCurrentStep() {
		return initialized ? getNativeNavigator().getCurrentStepIndex() : 0;
	}

	public int getCurrentActionCount() {
		return initialized ? getNativeNavigator().getCurrentActionIndex() : 0;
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

	private void notifyNextAction() {
		for (NavigatorListener listener : navigatorListeners) {
			listener.next();
		}
	}

	private void notifyPreviousAction() {
		for (NavigatorListener listener : navigatorListeners) {
			listener.previous();
		}
	}

	private void notifyGoToStepAction() {
		for (NavigatorListener listener : navigatorListeners) {
			listener.goToStep();
		}
	}

	private void notifyAfterEndReached() {
		for (NavigatorListener listener : navigatorListeners) {
			listener.afterEndReached();
		}
	}

	/**
	 * The step count is read for each listener call, so it reflects the native path length at
	 * notification time.
	 */
	private void notifyPathChanged(int stepIndex, int actionIndex) {
		for (PathChangedListener listener : pathChangedListeners) {
			listener.pathChanged(stepIndex, actionIndex, getPathStepsCounts());
		}
	}

	public void registerNavigationListener(NavigatorListener listener) {
		navigatorListeners.add(listener);
	}

	public void unregisterNavigationListener(NavigatorListener listener) {
		if (navigatorListeners.contains(listener)) {
			navigatorListeners.remove(listener);
		}
	}

	public void registerPathStepChangedListener(PathChangedListener listener) {
		pathChangedListeners.add(listener);
	}

	public void unregisterPathStepChangedListener(PathChangedListener listener) {
		if (pathChangedListeners.contains(listener)) {
			pathChangedListeners.remove(listener);
		}
	}

}
