/*
 * Configures the RoboSpice service to run requests on ten threads, with a new CacheManager that
 * has no persisters added here.
 */
package com.soltenor.android.net;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;

public class MultiThreadedSpiceService extends SpiceService {

	public static final int THREAD_COUNT = 10;

	@Override
	public CacheManager createCacheManager(Application application) {
		return new CacheManager();
	}
	
	@Override
	public int getThreadCount() {
		return THREAD_COUNT;
	}
}
