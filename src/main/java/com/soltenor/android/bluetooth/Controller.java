package com.soltenor.android.bluetooth;

import android.os.Handler;

import rx.Observable;
import rx.subjects.PublishSubject;

public class Controller {
	private final long cPtr;
	private final Handler handler;

	private PublishSubject<PathPosition> pathPublisher = PublishSubject.create();

	public Controller(long cPtr, Handler handler) {
		this.cPtr = cPtr;
		this.handler = handler;
		// The same handle is passed to every native call made later.
		initialize(cPtr);
	}

	private native void initialize(long nativeController);

	private native void nativeGoToPath(long nativeController, int step, int action);

	private void onPathChanged(int currentStep, int currentAction) {
		pathPublisher.onNext(new PathPosition(currentStep, currentAction));
	}

	public Observable<PathPosition> getPathSignal() {
		return pathPublisher;
	}

	/**
	 * Start a presentation path by jumping to the specified action
	 * @param step Index of the step to start
	 * @param action Index of the path action to begin with
	 */
	public void goToPath(final int step, final int action) {
		// The native jump runs on the handler's thread, so goToPath returns before the jump
		// happens.
		handler.post(new Runnable() {
			@Override
			public void run() {
				nativeGoToPath(cPtr, step, action);
			}
		});
	}

	public class PathPosition {
		int stepIndex, actionIndex;
		PathPosition(int stepIndex, int actionIndex) {
			this.stepIndex = stepIndex;
			this.actionIndex = actionIndex;
		}
		public int getActionIndex() { return actionIndex; }
		public int getStepIndex() { return stepIndex; }
	}
}
