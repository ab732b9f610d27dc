/*
 * Configures the request service to run ten worker threads and returns a freshly built
 * CacheManager with nothing added to it here.
 */
package com.soltenor.android.net;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;

public class ThreadedSpiceService extends SpiceService {

    public final static int THREAD_COUNT = 10;

    @Override
    public CacheManager createCacheManager(Application application) {
        return new CacheManager();
    }

    @Override
    public int getThreadCount() {
        return THREAD_COUNT;
    }
}
