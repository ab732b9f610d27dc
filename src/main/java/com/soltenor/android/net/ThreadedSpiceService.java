package com.soltenor.android.net;

import android.app.Application;

import com.octo.android.robospice.f;
import com.octo.android.robospice.persistence.a_2;

public class ThreadedSpiceService extends f {

    /**
     * Public so other code can read the same count that getThreadCount reports.
     */
    public final static int THREAD_COUNT = 10;

    @Override
    public a_2 createCacheManager(Application application) {
        return new a_2();
    }

    @Override
    public int getThreadCount() {
        return THREAD_COUNT;
    }
}
