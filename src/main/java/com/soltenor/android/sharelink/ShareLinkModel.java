/*
 * Keeps a per-user, per-soltenor list of non-revoked share links in a DualCache and serves it for
 * ten seconds after each successful fetch. getAll answers from the cache while that window is open
 * and otherwise goes through updateLinks, where the shared RevokedFilterCompositListener queues
 * every caller so overlapping requests share one getRevocableShareLinkList call. create and update
 * send their own request, then patch the cached list in place without moving the expiry time. The
 * composite listener's queue doubles as the in-progress flag and is emptied on every response.
 */
package com.soltenor.android.sharelink;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.RevocableShareRequestBody;
import com.soltenor.android.network.share.RevocableShareUpdateRequestBody;
import com.soltenor.android.sharelink.list.ShareLinkContract;
import com.soltenor.android.sharelink.logging.ShareLinkUserLogger;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Caches a user's non-revoked share links for one soltenor and merges concurrent list requests into a
 * single network call.
 */
public class ShareLinkModel implements ShareLinkContract.Model {
    public static final String SHARE_LINK_LIST_KEY = "sharelinklist";
    /**
     * 10 × 10^9 ns is ten seconds; the cast makes the product a long, since 10 000 000 000 would
     * overflow an int.
     */
    public static final long CACHE_EXPIRE_NANOS = 10 * (long) 1000000000;

    private SoltenorLinkService soltenorLinkService;
    DualCache<LinkedList<RevocableShareLinkInfo>> cache;
    private String userId;
    private String soltenorOid;

    /**
     * One instance serves every list request of this model; its queue holds the callers waiting
     * for the current response.
     */
    RevokedFilterCompositListener compositeListener = new RevokedFilterCompositListener();
    /**
     * System.nanoTime of the last successful fetch; 0 means nothing has been fetched yet and makes
     * isCacheValid false.
     */
    long lastUpdateTime = 0;

    public ShareLinkModel(SoltenorLinkService soltenorLinkService,
                          DualCache<LinkedList<RevocableShareLinkInfo>> cache,
                          String userId,
                          String soltenorOid)
    {
        this.soltenorLinkService = soltenorLinkService;
        this.cache = cache;
        this.userId = userId;
        this.soltenorOid = soltenorOid;
    }

    @Override
    public boolean isEmpty() {
        // Inside the window the cache counts as filled; after it, any stored list, even an expired
        // or empty one, gives false, so true means nothing is stored under the key.
        if (isCacheValid()) {
            return false;
        } else {
            List<RevocableShareLinkInfo> cachedLinks = getAllFromCache();
            return cachedLinks == null;
        }
    }

    @Override
    public void getAll(final NetworkCallback<List<RevocableShareLinkInfo>> callback) {
        List<RevocableShareLinkInfo> cachedShareLinks = getAllFromCache();
        // A stored list outside the window, or an open window whose entry is gone from the cache,
        // falls through to a network fetch; the cached path calls back synchronously.
        if (isCacheValid() && cachedShareLinks != null) {
            callback.onSuccess(cachedShareLinks);
        } else {
            updateLinks(callback);
        }
    }

    @Override
    public void create(final String name, String soltenorOid, final boolean isStats, final boolean isNameVisible, final NetworkCallback<RevocableShareLinkInfo> callback) {
        RevocableShareRequestBody body = RevocableShareRequestBody.with(name, soltenorOid, isStats, isNameVisible);
        soltenorLinkService.generateRevocableShareLink(body).enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
            @Override
            public void onSuccess(@NonNull RevocableShareLinkInfo linkInfo) {
                // Only an existing cached list is patched; with none, the new link shows up at the
                // next fetch. The link goes to the front, and lastUpdateTime is left alone, so the
                // expiry window does not restart.
                final LinkedList<RevocableShareLinkInfo> shareLinkInfoList = cache.get(getCacheKey());
                if (shareLinkInfoList != null) {
                    shareLinkInfoList.addFirst(linkInfo);
                    cache.put(getCacheKey(), shareLinkInfoList);
                }

                callback.onSuccess(linkInfo);

                ShareLinkUserLogger.logCreateLinkStatus(name, isStats, isNameVisible, "successful");
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                callback.onFailure(error);
                ShareLinkUserLogger.logCreateLinkStatus(name, isStats, isNameVisible, "fail");
            }
        });
    }

    @Override
    public void update(final String linkId, final String name, String soltenor, boolean isRevoked, final boolean isStats, final boolean isNameVisible, final NetworkCallback<RevocableShareLinkInfo> callback) {
        RevocableShareUpdateRequestBody body = RevocableShareUpdateRequestBody.with(name, isRevoked, isStats, isNameVisible);
        soltenorLinkService.updateRevocableShareLink(linkId, body).enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
            @Override
            public void onSuccess(@NonNull RevocableShareLinkInfo linkInfo) {
                LinkedList<RevocableShareLinkInfo> shareLinkInfoList = cache.get(getCacheKey());

                if (shareLinkInfoList != null) {
                    // Revoked links are dropped so the cache keeps the rule set in the listener's
                    // onSuccess that it holds only non-revoked links; others are swapped in at
                    // their current position.
                    if (linkInfo.isRevoked()) {
                        removeElement(shareLinkInfoList, linkInfo);
                    } else {
                        replaceElementById(shareLinkInfoList, linkInfo);
                    }

                    cache.put(getCacheKey(), shareLinkInfoList);
                }

                callback.onSuccess(linkInfo);

                ShareLinkUserLogger.logUpdateLinkRequestStatus(linkId, name, isStats, isNameVisible, "successful");
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                callback.onFailure(error);

                ShareLinkUserLogger.logUpdateLinkRequestStatus(linkId, name, isStats, isNameVisible, "fail");
            }
        });
    }

    /**
     * Replaces every entry whose link id matches, at the same index: with [a, b, c] and an updated
     * b2, removing b gives [a, c] and adding at 1 gives [a, b2, c]. No match leaves the list
     * unchanged.
     */
    void replaceElementById(LinkedList<RevocableShareLinkInfo> shareLinkInfoList, RevocableShareLinkInfo linkInfo) {
        for (int i = 0; i < shareLinkInfoList.size(); i++) {
            if (shareLinkInfoList.get(i).getLinkId().equals(linkInfo.getLinkId())) {
                shareLinkInfoList.remove(shareLinkInfoList.get(i));
                shareLinkInfoList.add(i, linkInfo);
            }
        }
    }

    /**
     * Removes only the first entry with the same link id; breaking right after the removal stops
     * the for-each iterator from going on over a list changed under it, which can throw
     * ConcurrentModificationException.
     */
    void removeElement(LinkedList<RevocableShareLinkInfo> shareLinkInfoList, RevocableShareLinkInfo linkInfo) {
        for (RevocableShareLinkInfo currentLinkInfo : shareLinkInfoList) {
            if (currentLinkInfo.getLinkId().equals(linkInfo.getLinkId())) {
                shareLinkInfoList.remove(currentLinkInfo);
                break;
            }
        }
    }

    private List<RevocableShareLinkInfo> getAllFromCache() {
        return cache.get(getCacheKey());
    }

    private void updateLinks(NetworkCallback<List<RevocableShareLinkInfo>> caller) {
        // A non-empty queue means a fetch is already pending, so the caller only joins it and
        // receives that fetch's result.
        if (compositeListener.isRequestInProgress()) {
            compositeListener.addListener(caller);
        } else {
            compositeListener.addListener(caller);
            // Uses this model's soltenorOid, not the one passed to create.
            soltenorLinkService.getRevocableShareLinkList(soltenorOid).enqueue(compositeListener);
        }
    }

    /**
     * getAll, create, update and the listener all build the key here, so they read and write the
     * same cache entry.
     */
    protected String getCacheKey() {
        // Example: user "u" and soltenor "AbC" give "117_abc", so the soltenor id is case-insensitive in
        // the key.
        return String.valueOf(userId.hashCode()) + "_" + soltenorOid.toLowerCase();
    }

    private boolean isCacheValid() {
        // Valid from a fetch at time T until just before T + CACHE_EXPIRE_NANOS: with T = 5 000
        // 000 000 and now = 14 000 000 000, 15 000 000 000 > 14 000 000 000 holds, so the cache is
        // valid.
        return lastUpdateTime != 0 && lastUpdateTime + CACHE_EXPIRE_NANOS > getCurrentNanoTime();
    }

    /**
     * Clock that tests can override; nanoTime values only mean something as differences, which is
     * how isCacheValid uses them.
     */
    @VisibleForTesting
    protected long getCurrentNanoTime() {
        return System.nanoTime();
    }

    /**
     * Callback attached to every list request; it stores the filtered list and hands the single
     * outcome to all queued callers.
     */
    class RevokedFilterCompositListener extends NetworkCallback<List<RevocableShareLinkInfo>> {
        ConcurrentLinkedQueue<NetworkCallback<List<RevocableShareLinkInfo>>> listeners = new ConcurrentLinkedQueue<>();

        boolean isRequestInProgress() {
            return !listeners.isEmpty();
        }

        void addListener(NetworkCallback<List<RevocableShareLinkInfo>> listener) {
            listeners.add(listener);
        }

        @Override
        public void onSuccess(@NonNull List<RevocableShareLinkInfo> shareLinkInfoList) {
            LinkedList<RevocableShareLinkInfo> linkList = new LinkedList<>();

            for (RevocableShareLinkInfo link : shareLinkInfoList) {
                if (!link.isRevoked()) {
                    linkList.add(link);
                }
            }

            // The filtered list is stored as a LinkedList, which create's addFirst relies on.
            // Cache and timestamp are set before anyone is notified, so a caller that calls getAll
            // from its callback gets the cached list instead of starting another fetch.
            cache.put(getCacheKey(), linkList);
            lastUpdateTime = getCurrentNanoTime();

            // Polling until empty drains the queue, which also clears the in-progress state so the
            // next updateLinks starts a fresh request.
            while (!listeners.isEmpty()) {
                listeners.poll().onSuccess(linkList);
            }
        }

        @Override
        public void onFailure(@NonNull Throwable error) {
            // Failure leaves the cache and lastUpdateTime untouched, so the next getAll retries
            // the network.
            while (!listeners.isEmpty()) {
                listeners.poll().onFailure(error);
            }
        }
    }
}
