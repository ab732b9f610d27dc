/*
 * Keeps a list of recent searches in a DualCache, under a key built from the current user name and
 * the product type. save() replaces any earlier entry for the same oid with one stamped with the
 * current time. getList() returns up to the requested number of matching descriptions, newest
 * first. Every change is written back to the cache with put, so the next read sees it.
 */
package com.soltenor.android.search.recent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.session.ProductType;
import com.soltenor.android.viewer.session.UserData;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a cached list of saved soltenor oids with save times, per user name and product type.
 */
public class RecentSearchModel {
    /**
     * This constant is not used by any method shown here. The cache keys come from getCacheKey.
     */
    public static final String RECENT_SEARCH_KEY = "recentsearch";
    private DualCache<List<RecentSearchItem>> cache;
    private UserData userData;

    public RecentSearchModel(DualCache<List<RecentSearchItem>> cache, UserData userData) {
        this.cache = cache;
        this.userData = userData;
    }


    private RecentSearchItem getItemFromCache(String prziOid, ProductType dataType) {
        // The timestamp of 0 is only a placeholder, because equals compares oids only. The loop
        // below then returns the stored instance, which has the real timestamp.
        RecentSearchItem item = new RecentSearchItem(prziOid, 0);
        List<RecentSearchItem> list = getListFromCache(dataType);
        if(list != null && list.contains(item)) {
            for(RecentSearchItem i: list) {
                if(i.equals(item)) return i;
            }
        }
        return null;
    }

    private List<RecentSearchItem> getListFromCache(ProductType dataType) {
        return cache.get(getCacheKey(dataType));
    }

    @NonNull
    @VisibleForTesting
    String getCacheKey(ProductType dataType) {
        // The key is the user name's hashCode joined by + with the product type id and turned into
        // a String. Different users and product types therefore read and write separate lists, and
        // getUserName() must not return null.
        return String.valueOf(userData.getUserName().hashCode() + dataType.getId());
    }

    public List<SoltenorDescription> getList(Integer numberOfRecords, ProductType productType,List<SoltenorDescription> availablePrezis) {
        List<SoltenorDescription> recentSearchList = new ArrayList<>();
        List<RecentSearchItem> soltenorList = getListFromCache(productType);
        // A missing list and an empty list both give an empty result.
        if(soltenorList != null &&  soltenorList.size() > 0) {
            // Sorts the cached list in ascending timestamp order, so walking from the end visits
            // the newest items first. For example, A@10, B@30 and C@20 become A, C, B, and with
            // numberOfRecords 2 the result is the descriptions of B and then C.
            Collections.sort(soltenorList);
            for (int i = soltenorList.size() - 1; i >= 0; i--) {
                RecentSearchItem item = soltenorList.get(i);
                // Only the first description with a matching oid is added. Cached oids that have
                // no match in availablePrezis are skipped and do not count toward the limit.
                for (SoltenorDescription description: availablePrezis) {
                    if (description.getOid().equals(item.getSoltenorOid())) {
                        recentSearchList.add(description);
                        break;
                    }
                }
                // numberOfRecords is unboxed here, so it must not be null.
                if (recentSearchList.size() >= numberOfRecords) break;
            }
        }
        return recentSearchList;
    }

    void remove(RecentSearchItem item, ProductType productType) {
        List<RecentSearchItem> recentSearchList = getListFromCache(productType);
        if(recentSearchList != null) {
            // List.remove matches by equals, which means any item with the same oid is removed,
            // whatever its timestamp.
            recentSearchList.remove(item);
            cache.put(getCacheKey(productType), recentSearchList);
        }
    }

    public void save(SoltenorDescription description, ProductType productType) {
        RecentSearchItem existingItem = getItemFromCache(description.getOid(), productType);
        // The old entry is removed and written back first, so the list read on the next line no
        // longer holds it. After save, each oid appears once under its key.
        if(existingItem != null) remove(existingItem, productType);
        RecentSearchItem recentItem = new RecentSearchItem(description.getOid(), System.currentTimeMillis());
        List<RecentSearchItem> recentSearchList = getListFromCache(productType);
        if(recentSearchList == null) recentSearchList = new ArrayList<>();
        recentSearchList.add(recentItem);
        cache.put(getCacheKey(productType), recentSearchList);
    }
}
