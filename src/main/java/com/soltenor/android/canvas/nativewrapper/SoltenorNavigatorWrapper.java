/*
 * Wraps a SoltenorNavigator so that commands which move the view or control video are posted to
 * the viewer thread handler, while queries read the navigator directly on the caller's thread. The
 * constructor subscribes a composite observer to the navigator's step signal once, and every
 * getStepSignal call wraps that same observer in an Observable delivered on the Android main
 * thread. Navigable indexes and step/action pairs are converted through PathPosition.
 */
package com.soltenor.android.canvas.nativewrapper;

import com.soltenor.android.core.observer.CompositeNativeObserver;
import com.soltenor.android.core.observer.ObservableAdapter;
import com.soltenor.android.viewer.PathPosition;
import com.soltenor.android.viewer.SoltenorNavigator;
import com.soltenor.android.viewer.Vector2D;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SoltenorNavigatorWrapper {

	private final SoltenorNavigator navigator;
	private final SoltenorViewerWrapper.ViewerThreadHandler viewerThreadHandler;
	/**
	 * Created once per wrapper and shared by every Observable that getStepSignal returns.
	 */
	private final CompositeNativeObserver<PathPosition> compositePathSignal;

	/**
	 * Package-private, so wrappers are created only by code in this package.
	 */
	SoltenorNavigatorWrapper(SoltenorNavigator navigator, SoltenorViewerWrapper.ViewerThreadHandler viewerThreadHandler) {
		this.navigator = navigator;
		this.viewerThreadHandler = viewerThreadHandler;
		this.compositePathSignal = CompositeNativeObserver.subscribe(navigator.getStepSignal());
	}

	/**
	 * Returns as soon as the command is posted, before the navigator has moved.
	 */
	public void flyToObject(final String objectId) {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.flyToObject(objectId);
					}
				}
		);
	}

	/**
	 * Query methods like this one call the navigator directly, without posting to the viewer
	 * thread.
	 */
	public int getActionCount(final int stepIndex) {
		return navigator.getActionCount(stepIndex);
	}

	public int getCurrentActionIndex() {
		return navigator.getCurrentActionIndex();
	}

	/**
	 * Converts the current step and action into a navigable index, in the same way as
	 * getNavigableStepIndex.
	 */
	public int getCurrentNavigableStepIndex() {
		return getNavigableStepIndex(navigator.getCurrentStepIndex(), navigator.getCurrentActionIndex());
	}

	public String getCurrentPresenterNote() {
		return navigator.getCurrentPresenterNote();
	}

	public int getCurrentStepIndex() {
		return navigator.getCurrentStepIndex();
	}

	public String getFocusObjectId() {
		return navigator.getFocusObjectId();
	}

	public String getFocusObjectIdForPathPosition(final PathPosition pathPosition) {
		return navigator.getFocusObjectIdForPathPosition(pathPosition);
	}

	public int getNavigablePathLength() {
		return navigator.getNavigablePathLength();
	}

	public PathPosition getNavigablePathPosition(final int navigableStepIndex) {
		return navigator.getNavigablePathPosition(navigableStepIndex);
	}

	/**
	 * For example, step 3 and action 1 become PathPosition(3, 1), and the navigator returns that
	 * position's navigable index.
	 */
	public int getNavigableStepIndex(int stepIndex, final int actionIndex) {
		return navigator.getNavigablePathIndex(new PathPosition(stepIndex, actionIndex));
	}

	public int getPathLength() {
		return navigator.getPathLength();
	}

	public String getPresenterNote(final PathPosition pathPosition) {
		return navigator.getPresenterNote(pathPosition);
	}

	public PathPosition getStartPathPosition() {
		return navigator.getStartPathPosition();
	}

	public Observable<PathPosition> getStepSignal() {
		// Each call builds a new Observable over the shared observer, and observeOn makes
		// subscribers receive positions on the main thread.
		return ObservableAdapter.create(compositePathSignal).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * actionCount is passed unchanged as the navigator's second goToStep argument.
	 */
	public void goToStep(final int stepIndex, final int actionCount) {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.goToStep(stepIndex, actionCount);
					}
				}
		);
	}

	public void next() {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.next();
					}
				}
		);
	}

	public void pauseVideo() {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.pauseVideo();
					}
				}
		);
	}

	public void previous() {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.previous();
					}
				}
		);
	}

	public void resumeVideo() {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.resumeVideo();
					}
				}
		);
	}

	/**
	 * Public, so callers can queue their own work in order with the posted commands.
	 */
	public void runOnViewerThread(Runnable runnable) {
		viewerThreadHandler.post(runnable);
	}

	/**
	 * The time is in seconds and is passed unchanged to the navigator.
	 */
	public void seekVideo(final int timeInSec) {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.seekVideo(timeInSec);
					}
				}
		);

	}

	/**
	 * All arguments are captured at call time and used when the posted runnable runs.
	 */
	public void setNavigationStateFocused(
			final PathPosition position,
			final String objectId,
			final boolean isCreating,
			final int mode,
			final float zoomOut) {
		runOnViewerThread(
				new Runnable() {
					@Override
					public void run() {
						navigator.setNavigationStateFocused(position, objectId, isCreating, mode, zoomOut);
					}
				}
		);
	}

	/**
	 * Like the focused variant, this is posted, and its captured arguments are applied later on
	 * the viewer thread.
	 */
	public void setNavigationStateFree(
			final PathPosition position,
			final Vector2D center,
			final float angle,
			final Vector2D zoom,
			final boolean immediate,
			final boolean isForContext) {
		runOnViewerThread(new Runnable() {
			@Override
			public void run() {
				navigator.setNavigationStateFree(position, center, angle, zoom, immediate, isForContext);
			}
		});
	}
}
