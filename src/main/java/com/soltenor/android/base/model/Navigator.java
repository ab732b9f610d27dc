/*
 * Walks a path of steps, each step holding a number of actions, one action at a time with next()
 * and previous(). Each move, and each reaching or leaving of the path's beginning or end, is
 * reported to every registered listener. The position is the pair currentStep and
 * currentActionCount, and inside step i the count runs from 0 up to and including
 * actionCounts.get(i). For counts [1, 2] the positions are (0,0), (0,1), (1,0), (1,1) and (1,2),
 * and (1,2) is the end.
 */
package com.soltenor.android.base.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Navigator {

  /**
   * Holds the highest action count for each step; the constructor keeps the caller's list
   * reference.
   */
  private List<Integer> actionCounts = new ArrayList<Integer>();

  protected int currentStep = 0;
	protected int currentActionCount = 0;

  /**
   * Because this is a set, a listener registered twice is notified once, and HashSet iteration
   * gives no fixed notification order.
   */
  private HashSet<NavigatorListener> listeners = new HashSet<Navigator.NavigatorListener>();

	public interface NavigatorListener {
		public void previous();
		public void next();
		public void endLeft();
		public void beginningLeft();
		public void beginningReached();
		public void afterEndReached();
	}

	public Navigator(List<Integer> actionCounts) {
		this.actionCounts = actionCounts;
	}

	public void registerNavigationListener(NavigatorListener listener) {
		listeners.add(listener);
	}

	public void unregisterNavigationListener(NavigatorListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	public void next() {
		if (!isAtTheEnd()) {
			if (isAtTheBeginning())
				notifyBeginningLeft();

			// At a step's highest count the move crosses into the next step at count 0; with
			// counts [1, 2], (0,1) becomes (1,0).
			if (currentActionCount == actionCounts.get(currentStep)) {
				currentStep++;
				currentActionCount = 0;
			} else
				currentActionCount++;

			notifyNextAction();
		} else
			notifyAfterEndReached();
	}

	public void previous() {
		if (!isAtTheBeginning()) {
			if (isAtTheEnd())
				notifyEndLeft();

			// Stepping back from count 0 lands on the previous step's highest count, so (1,0)
			// becomes (0,1).
			if (currentActionCount == 0) {
				currentStep--;
				currentActionCount = actionCounts.get(currentStep);
			} else
				currentActionCount--;

			if (isAtTheBeginning())
				notifyBeginningReached();

			notifyPreviousAction();
		}
	}

	public boolean isAtTheBeginning() {
		return (currentStep == 0 && currentActionCount == 0);
	}

	public boolean isAtTheEnd() {
	  // An empty path counts as already at the end, so next() only reports afterEndReached.
	  if (actionCounts.size() == 0) {
	    return true;
	  }
		return (currentStep == (actionCounts.size() - 1) && currentActionCount == actionCounts.get(currentStep));
	}

	public int getPathStepsCounts() {
		return actionCounts.size();
	}

	public boolean hasPathSteps() {
		return actionCounts.size() > 1;
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public int getCurrentActionCount() {
		return currentActionCount;
	}

	/**
	 * Stores the position as given, then reports either beginning reached or beginning left, and
	 * reports end left when the position is not the end.
	 */
	public void setState(int currentStep, int currentActionCount) {
		this.currentStep = currentStep;
		this.currentActionCount = currentActionCount;

		if (isAtTheBeginning())
			notifyBeginningReached();
		else
			notifyBeginningLeft();

		if (!isAtTheEnd())
			notifyEndLeft();
	}

	private void notifyBeginningLeft() {
		for (NavigatorListener listener : listeners) {
			listener.beginningLeft();
		}
	}

	private void notifyBeginningReached() {
		for (NavigatorListener listener : listeners) {
			listener.beginningReached();
		}
	}

	private void notifyEndLeft() {
		for (NavigatorListener listener : listeners) {
			listener.endLeft();
		}
	}

	private void notifyNextAction() {
		for (NavigatorListener listener : listeners) {
			listener.next();
		}
	}

	private void notifyPreviousAction() {
		for (NavigatorListener listener : listeners) {
			listener.previous();
		}
	}

	private void notifyAfterEndReached() {
		for (NavigatorListener listener : listeners) {
			listener.afterEndReached();
		}
	}
}
