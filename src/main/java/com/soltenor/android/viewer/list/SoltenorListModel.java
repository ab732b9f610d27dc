/*
 * Returns a list of SoltenorDescription values either from the DualCache or by download. getAll
 * and getAllForceRefresh both fall through to updateDescriptions, which queues the callback on the
 * single CompositeNetListener and starts a download only if the queue was empty. That listener
 * then writes the cache, stamps lastUpdateTime and drains the queue. The queue and lastUpdateTime
 * are the state shared between the calling side and the download's callbacks.
 */
package com.soltenor.android.viewer.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.SoltenorListDownloader;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds one user's list of soltenor descriptions. A cached list is served for up to a minute after a
 * successful download; otherwise one download is made and its result is shared by every caller
 * waiting on it.
 */
public class SoltenorListModel {


    static final String TAG = SoltenorListModel.class.getSimpleName();

    public static final String SOLTENOR_LIST_KEY = "prezilist";

    /**
     * 60,000,000,000 ns is 60 s, measured against getCurrentTime.
     */
    public static final long CACHE_EXPIRE_NANOS = 60000000000L;

    private CompositeNetListener compositeListener = new CompositeNetListener();

    private SoltenorListDownloader listDownloader;

    @VisibleForTesting
    DualCache<List<SoltenorDescription>> cache;

    private String userId;

    /**
     * Zero until the first successful cache write, so a list already sitting in the cache is not
     * served by getAll until a fresh download succeeds.
     */
    @VisibleForTesting
    long lastUpdateTime = 0;


    public SoltenorListModel(SoltenorListDownloader listDownloader, DualCache<List<SoltenorDescription>> cache, String userId) {
        this.listDownloader = listDownloader;
        this.cache = cache;
        this.userId = userId;
    }


    public void getAll(NetworkCallback<List<SoltenorDescription>> netCallback) {
        List<SoltenorDescription> cachedValue = getAllFromCache();
        // Both freshness and a non-null value are needed: after a download at time t, a call at
        // t+30 s is answered from the cache, but a call at t+61 s downloads again.
        if (isCacheValid() && cachedValue != null) {
            netCallback.onSuccess(cachedValue);
        } else {
            updateDescriptions(netCallback);
        }
    }

    public void getAllForceRefresh(NetworkCallback<List<SoltenorDescription>> netCallback) {
        updateDescriptions(netCallback);
    }

    @Nullable
    public List<SoltenorDescription> getAllFromCache() {
        // Any read failure is logged and reported as null, the same as a miss.
        try {
            return cache.a(getCacheKey());
        } catch (Exception e) {
            CrashReporterFacade.logException(e);
            return null;
        }
    }

    private void updateDescriptions(NetworkCallback<List<SoltenorDescription>> netCallback) {
        // A non-empty queue means a download is pending; the callback joins it and gets that
        // download's result without a second request.
        if (compositeListener.isRequestInProgress()) {
            compositeListener.addListener(netCallback);
        } else {
            // Queuing before getList makes later callers see the request as in progress for as
            // long as this callback waits.
            compositeListener.addListener(netCallback);
            listDownloader.getList(compositeListener);
        }
    }

    @VisibleForTesting
    String getCacheKey() {
        // User ids that differ only in case share one entry; a null userId throws here.
        return listDownloader.getType() + "_" + userId.toLowerCase();
    }


    private boolean isCacheValid() {
        return lastUpdateTime != 0 && (lastUpdateTime + CACHE_EXPIRE_NANOS > getCurrentTime());
    }

    @VisibleForTesting
    protected long getCurrentTime() {
        return System.nanoTime();
    }


    class CompositeNetListener extends NetworkCallback<List<SoltenorDescription>> {

        ConcurrentLinkedQueue<NetworkCallback<List<SoltenorDescription>>> listeners = new ConcurrentLinkedQueue<>();

        boolean isRequestInProgress(){
            return !listeners.isEmpty();
        }

        void addListener(NetworkCallback<List<SoltenorDescription>> netCallback){
            listeners.add(netCallback);
        }

        @Override
        public void onSuccess(@NonNull List<SoltenorDescription> desc) {
            try {
                // Cache and timestamp are set before any callback runs, so a callback that calls
                // getAll is served this list.
                cache.a(getCacheKey(), desc);
                lastUpdateTime = getCurrentTime();
            } catch (NullPointerException e) {
                // a failing put turns off the disk part of the cache
                if (cache != null) {
                    // lastUpdateTime is left unchanged on this path, so the next getAll downloads
                    // again.
                    cache.a(DualCache.DualCacheDiskMode.DISABLE);
                    CrashReporterFacade.logi(TAG, "NullPointerException happened in cache put");
                } else {
                    CrashReporterFacade.logi(TAG, "Cache is null");
                }

            }

            while(!listeners.isEmpty()){
                listeners.poll().onSuccess(desc);
            }
        }


        @Override
        public void onFailure(@NonNull Throwable throwable) {
            // Nothing is cached or stamped; each waiting callback gets the same throwable, and the
            // emptied queue lets the next call start a new download.
            while(!listeners.isEmpty()){
                listeners.poll().onFailure(throwable);
            }
        }
    }

}
