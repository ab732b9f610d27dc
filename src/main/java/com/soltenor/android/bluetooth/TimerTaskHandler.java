/*
 * Runs timers on a java.util.Timer background thread and delivers each expiry to the subclass's
 * onTimeIsUp on the Handler's thread. Every timer gets a random long id from SecureRandom, and the
 * id maps to its TimerTask so it can be cancelled later. Delays and intervals are given in seconds
 * as doubles.
 */
package com.soltenor.android.bluetooth;

import android.os.Handler;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

public abstract class TimerTaskHandler {

	Timer timer = new Timer();

	Handler handler;

	LongSparseArray<TimerTask> timerTasks = new LongSparseArray<TimerTask>();

	protected SecureRandom secureRandom = new SecureRandom();

	public TimerTaskHandler(Handler handler) {
		this.handler = handler;
		secureRandom.setSeed(handler.hashCode());
	}

	protected abstract void onTimeIsUp(long id);

	@NonNull
	private TimerTask getTimeIsUpTask(final long timerId) {
		return new TimerTask() {
			@Override
			public void run() {
				// The task runs on the Timer thread, so posting moves onTimeIsUp to the handler's
				// thread. A cancel that arrives after this post is queued does not withdraw it.
				handler.post(new Runnable() {
					@Override
					public void run() {
						onTimeIsUp(timerId);
					}
				});
			}
		};
	}

	protected void cancelAllTimers() {
		// Always takes index 0 because each cancelTimer removes that entry; stepping an index
		// forward while removing would skip entries.
		while (timerTasks.size() > 0) {
			cancelTimer(timerTasks.keyAt(0));
		}
	}

	protected void cancelTimer(long timerId) {
		TimerTask timerTask = timerTasks.get(timerId);
		if (timerTask != null) {
			timerTask.cancel();
			// Entries leave the map only here, including one-shot timers that have already fired.
			timerTasks.remove(timerId);
		}
	}

	protected long startTimer(double delay, boolean repeats, double interval) {
		long timerId = secureRandom.nextLong();

		TimerTask timerTask = getTimeIsUpTask(timerId);

		timerTasks.put(timerId, timerTask);

		if (repeats) {
			// A repeating timer needs an interval of at least 0.001 s, because a period that
			// truncates to 0 ms makes scheduleAtFixedRate throw IllegalArgumentException.
			timer.scheduleAtFixedRate(timerTask, convertToMillis(delay), convertToMillis(interval));
		} else {
			timer.schedule(timerTask, convertToMillis(delay));
		}

		return timerId;
	}

	private long convertToMillis(double delay) {
		// Truncates toward zero: 1.5 becomes 1500 ms and 0.0009 becomes 0 ms. A negative result
		// makes Timer scheduling throw IllegalArgumentException.
		return (long) (delay * 1000);
	}
}
