package com.soltenor.android.net;

import android.app.Application;

import com.octo.android.robospice.f;
import com.octo.android.robospice.persistence.b_2;

/**
 * Reports a fixed count of ten worker threads and creates a new cache manager on each call.
 */
public class MultiThreadedSpiceService extends f {

	public static final int THREAD_COUNT = 10;

	@Override
	public b_2 createCacheManager(Application application) {
		return new b_2();
	}
	
	@Override
	public int getThreadCount() {
		return THREAD_COUNT;
	}
}
