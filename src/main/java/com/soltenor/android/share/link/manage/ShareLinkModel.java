/*
 * Keeps the current user's share links for one soltenor id in a DualCache and calls
 * SoltenorLinkService to create, list and update them. getAll answers from the cache while the
 * last full fetch is under ten seconds old; otherwise it goes through updateLinks, which lets
 * concurrent callers share one list request through the composite listener. That listener drops
 * revoked links, writes the result to the cache and stamps lastUpdateTime, which isCacheValid and
 * isEmpty read. create and update patch the cached list in place after a successful call, but only
 * when a list is already cached.
 */
package com.soltenor.android.share.link.manage;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.RevocableShareRequestBody;
import com.soltenor.android.network.share.RevocableShareUpdateRequestBody;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ShareLinkModel implements ShareLinkContract.Model {

    /**
     * 10 * 1000 * 1000L * 1000 = 10,000,000,000 nanoseconds, so a fetched list counts as fresh for
     * ten seconds; the L literal turns the product into long arithmetic before it leaves int
     * range.
     */
    public static final long CACHE_EXPIRE_NANOS = 10 * 1000 * 1000L * 1000;
    public static final String SHARE_LINK_LIST_KEY = "sharelinklist";
    private final ShareLinkUserLogger logger;
    DualCache<List<RevocableShareLinkInfo>> cache;
    /**
     * Shared across calls, so list requests made while one is pending join its queue instead of
     * starting another.
     */
    RevokedFilterCompositListener compositeListener = new RevokedFilterCompositListener();
    /**
     * Nano time of the last successful list fetch; 0 means none yet, which isCacheValid treats as
     * stale.
     */
    long lastUpdateTime = 0;
    private SoltenorLinkService soltenorLinkService;
    private String userId;
    private String soltenorOid;

    public ShareLinkModel(SoltenorLinkService soltenorLinkService,
            DualCache<List<RevocableShareLinkInfo>> cache,
            String userId,
            String soltenorOid,
            ShareLinkUserLogger logger) {
        this.soltenorLinkService = soltenorLinkService;
        this.cache = cache;
        this.userId = userId;
        this.soltenorOid = soltenorOid;
        this.logger = logger;
    }

    @Override
    public void create(final String providedName,
            String description,
            final boolean visibleOnAnalytics,
            final boolean viewerIdentificationNeeded,
            final NetworkCallback<RevocableShareLinkInfo> callback) {

        RevocableShareRequestBody requestBody = new RevocableShareRequestBody(
                providedName,
                description,
                visibleOnAnalytics,
                viewerIdentificationNeeded);

        soltenorLinkService.generateRevocableShareLink(requestBody).enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
            @Override
            public void onFailure(@NonNull Throwable t) {
                callback.onFailure(t);
                logger.logCreateLinkStatus(null,
                        providedName,
                        visibleOnAnalytics,
                        viewerIdentificationNeeded,
                        UserLogging.Status.FAIL);
            }

            @Override
            public void onSuccess(@NonNull RevocableShareLinkInfo generatedLink) {
                // Appends the new link to the cached list so getAll can return it without
                // refetching; with no cached list the cache is left untouched.
                List<RevocableShareLinkInfo> list = cache.get(getCacheKey());
                if (list != null) {
                    list.add(generatedLink);
                    cache.put(getCacheKey(), list);
                }
                callback.onSuccess(generatedLink);
                logger.logCreateLinkStatus(generatedLink.getLinkId(),
                        providedName,
                        visibleOnAnalytics,
                        viewerIdentificationNeeded,
                        UserLogging.Status.SUCCESSFUL);
            }
        });
    }

    @Override
    public void getAll(NetworkCallback<List<RevocableShareLinkInfo>> callback) {

        List<RevocableShareLinkInfo> cachedLinks = getAllFromCache();

        // A cached list is returned only when it is both fresh and present; if either fails, the
        // request goes to the network.
        if (isCacheValid() && cachedLinks != null) {
            callback.onSuccess(cachedLinks);
        } else {
            updateLinks(callback);
        }
    }

    private List<RevocableShareLinkInfo> getAllFromCache() {
        return cache.get(getCacheKey());
    }

    private boolean isCacheValid() {
        // Example: fetched at 5,000,000,000 ns, the cache stays valid while the current time is
        // below 15,000,000,000 ns; the zero check covers the never-fetched state.
        return lastUpdateTime != 0 && lastUpdateTime + CACHE_EXPIRE_NANOS > getCurrentNanoTime();
    }

    private void updateLinks(NetworkCallback<List<RevocableShareLinkInfo>> callback) {

        // A non-empty listener queue is the only sign that a fetch is pending, so the new callback
        // just waits on it.
        if (compositeListener.isRequestInProgress()) {
            compositeListener.addListener(callback);
        } else {

            // Adding the callback before enqueueing makes isRequestInProgress true at once, so a
            // second call that arrives before the response does not start a duplicate request.
            compositeListener.addListener(callback);

            soltenorLinkService.getRevocableShareLinkList(
                    soltenorOid).enqueue(compositeListener);
        }
    }

    protected String getCacheKey() {
        // The user id hash plus the lowercased soltenor id gives one entry per user and soltenor,
        // whatever case the id arrives in.
        return userId.hashCode() + "_" + soltenorOid.toLowerCase();
    }

    /**
     * Overridable clock, so tests can set the time that isCacheValid compares against.
     */
    @VisibleForTesting
    protected long getCurrentNanoTime() {
        return System.nanoTime();
    }

    @Override
    public boolean isEmpty() {
        // True only when the data is stale and nothing is cached; a stale but present list still
        // counts as non-empty.
        return !isCacheValid() && getAllFromCache() == null;
    }

    /**
     * Removes the first entry whose link id matches element's, matching by id rather than by
     * object.
     */
    void removeElement(List<RevocableShareLinkInfo> list, RevocableShareLinkInfo element) {
        for (RevocableShareLinkInfo item : list) {
            if (item.getLinkId().equals(element.getLinkId())) {
                list.remove(item);
                // Stopping right after the removal keeps the for-each iterator from advancing over
                // the modified list.
                break;
            }
        }
    }

    /**
     * Swaps each entry with a matching link id for element at the same index, so list order is
     * kept; for example [A, B, C] with an updated B becomes [A, B', C].
     */
    void replaceElementById(List<RevocableShareLinkInfo> list, RevocableShareLinkInfo element) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLinkId().equals(element.getLinkId())) {
                list.remove(list.get(i));
                list.add(i, element);
            }
        }
    }

    @Override
    public void update(final String linkId,
            final String name,
            String soltenorOid,
            boolean isRevoked,
            final boolean visibleOnAnalytics,
            final boolean viewerIdentificationNeeded,
            final NetworkCallback<RevocableShareLinkInfo> callback) {

        RevocableShareUpdateRequestBody requestBody = new RevocableShareUpdateRequestBody(
                name,
                isRevoked,
                visibleOnAnalytics,
                viewerIdentificationNeeded);

        soltenorLinkService.updateRevocableShareLink(linkId,
                requestBody).enqueue(new NetworkCallback<RevocableShareLinkInfo>() {
            @Override
            public void onFailure(@NonNull Throwable t) {
                callback.onFailure(t);
                logger.logUpdateLinkRequestStatus(linkId,
                        name,
                        visibleOnAnalytics,
                        viewerIdentificationNeeded,
                        UserLogging.Status.FAIL);

            }

            @Override
            public void onSuccess(@NonNull RevocableShareLinkInfo response) {

                List<RevocableShareLinkInfo> list = cache.get(getCacheKey());

                // if need to revoke link, remove it from cached list,
                // otherwise replace its older instance in cached list by updated version of it
                if (list != null) {
                    if (response.isRevoked()) {
                        removeElement(list, response);
                    } else {
                        replaceElementById(list, response);
                    }

                    // Writes the modified list back so the cache holds the change.
                    cache.put(getCacheKey(), list);
                }

                callback.onSuccess(response);
                logger.logUpdateLinkRequestStatus(linkId,
                        name,
                        visibleOnAnalytics,
                        viewerIdentificationNeeded,
                        UserLogging.Status.SUCCESSFUL);
            }
        });
    }

    /**
     * Single callback for the list request that fans the result out to every queued caller.
     */
    class RevokedFilterCompositListener extends NetworkCallback<List<RevocableShareLinkInfo>> {

        ConcurrentLinkedQueue<NetworkCallback<List<RevocableShareLinkInfo>>> listeners =
                new ConcurrentLinkedQueue<>();

        void addListener(NetworkCallback<List<RevocableShareLinkInfo>> listener) {
            listeners.add(listener);
        }

        boolean isRequestInProgress() {
            return !listeners.isEmpty();
        }

        @Override
        public void onFailure(@NonNull Throwable t) {
            // Polling until empty delivers the error to each waiting caller and clears the queue,
            // so the next getAll starts a fresh request; lastUpdateTime is left as it was.
            while (!listeners.isEmpty()) {
                listeners.poll().onFailure(t);
            }
        }

        @Override
        public void onSuccess(@NonNull List<RevocableShareLinkInfo> response) {

            // Revoked links are dropped before caching; for example a response [L1 revoked, L2
            // active] is cached and delivered as [L2].
            List<RevocableShareLinkInfo> unRevokedList = new ArrayList<>();

            for (RevocableShareLinkInfo link : response) {
                if (!link.isRevoked()) {
                    unRevokedList.add(link);
                }
            }

            cache.put(getCacheKey(), unRevokedList);
            // Starts the ten-second freshness window; the queued callers all receive this same
            // list instance.
            lastUpdateTime = getCurrentNanoTime();

            while (!listeners.isEmpty()) {
                listeners.poll().onSuccess(unRevokedList);
            }
        }
    }
}
