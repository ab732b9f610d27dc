/*
 * Enforces a minimum time between schedule() and the action passed to run(). If enough time has
 * passed, run() executes the action at once; otherwise it posts the action on a Handler for the
 * time left. cancel() removes a pending post.
 */
package com.soltenor.android.viewer.utils;

import android.os.Handler;
import android.view.animation.AnimationUtils;

public class TimedRunnable {
	private final long minimumDelay;
	private long startTime;
	/**
	 * Non-null only while a delayed action is pending, which also makes it the busy flag.
	 */
	private Handler handler;
	private Runnable wrappedRunnable;

	public TimedRunnable(long minimumDelay) {
		this.minimumDelay = minimumDelay;
	}

	public void cancel() {
		if (handler != null) {
			handler.removeCallbacks(wrappedRunnable);
			handler = null;
			wrappedRunnable = null;
		}
	}

	public void run(final Runnable runnable) {
		// While one action is pending, further run() calls are dropped, not queued.
		if (handler != null) {
			return;
		}
		// Example: minimumDelay 500, schedule() at 1000 and run() at 1200 give a delayLeft of 300,
		// so the action is posted. Without any schedule() call, startTime is 0, the elapsed time
		// is large and the action usually runs at once.
		long delay = AnimationUtils.currentAnimationTimeMillis() - startTime;
		long delayLeft = minimumDelay - delay;
		if (delayLeft <= 0) {
			runnable.run();
		} else {
			wrappedRunnable = new Runnable() {
				@Override
				public void run() {
					// Cleared before the action runs, so the action can call run() again.
					handler = null;
					runnable.run();
				}
			};
			// A Handler created this way binds to the calling thread's Looper, so run() must be
			// called on a thread that has one.
			handler = new Handler();
			handler.postDelayed(wrappedRunnable, delayLeft);
		}
	}

	public void schedule() {
		startTime = AnimationUtils.currentAnimationTimeMillis();
	}
}
