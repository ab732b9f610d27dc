/*
 * Keeps a small recency-ordered list of soltenor oids per category, persisted as one
 * space-separated line in a file. Every operation loads the whole list from the file into an
 * LruCache bounded by maxSize, applies at most one change and writes it back, so no list is kept
 * in memory between calls. Keys are the oids and every stored value is an empty string, so only
 * the keys and their order matter.
 */
package com.soltenor.android.service;

import android.util.LruCache;

import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CachedSoltenorRegistry {
    private static final Logger LOG = LoggerFactory.getLogger(CachedSoltenorRegistry.class);
    public static final String CATEGORY_OWN_SOLTENOR_LIST = "offline_own_soltenor_list";
    public static final String CATEGORY_EXPLORE_SOLTENOR_LIST = "offline_explore_soltenor_list";
    public static final int OWN_SOLTENOR_LIST_MAX_SIZE = 5;
    public static final int EXPLORE_SOLTENOR_LIST_MAX_SIZE = 5;

    private String filePath;
    private int maxSize;

    public CachedSoltenorRegistry(String userDIR, String category, int maxSize) {
        this.maxSize = maxSize;
        // Own lists get a per-user file by prefixing userDIR to the file name, explore lists share
        // a single file, and any other category leaves filePath null.
        if (CATEGORY_OWN_SOLTENOR_LIST.equals(category)) {
            filePath = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userDIR + "owned_soltenor_list_cache.db");
        } else if (CATEGORY_EXPLORE_SOLTENOR_LIST.equals(category)) {
            filePath = AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, "explore_soltenor_list_cache.db");
        }
    }

    // Returns the key evicted by this insertion, or null if nothing was evicted.
    public String add(String soltenor_oid) {
        LruCache<String, String> cache = loadLruCache();
        // The keys are copied before the put; removeAll then strips every key still present,
        // leaving only the evicted one. For example, with maxSize 5 holding a,b,c,d,e (a least
        // recent), adding f leaves {a}.
        Set<String> candidateForRemoval = new HashSet<>(cache.snapshot().keySet());
        cache.put(soltenor_oid, ""); //Soltenor item = key
        boolean deleteCandidate = candidateForRemoval.removeAll(cache.snapshot().keySet());
        storeLruCache(cache);
        // removeAll is false only when the set was empty before; re-adding a key already present
        // evicts nothing, so the set empties and null is returned.
        if (deleteCandidate && candidateForRemoval.iterator().hasNext()) {
            return candidateForRemoval.iterator().next();
        }
        return null;
    }

    public void remove(String soltenor_oid) {
        LruCache<String, String> cache = loadLruCache();
        cache.remove(soltenor_oid);
        storeLruCache(cache);
    }

    public String access(String soltenor_oid) {
        LruCache<String, String> cache = loadLruCache();
        // get marks the oid as most recently used, so the cache is stored again to persist that
        // new order; the result is "" when present and null when absent.
        String item = cache.get(soltenor_oid); //Soltenor item = key
        storeLruCache(cache);
        return item;
    }

    void storeLruCache(LruCache<String, String> cache) {
        String stringToWrite = lruCacheKeysAsString(cache);
        try {
            // A write error is only logged: the change is not persisted and the caller is not
            // told.
            AppStorage.saveFile(filePath, stringToWrite);
        } catch (IOException e) {
            LOG.error("Error writing offline soltenor list into {}. Error: {}", filePath, e);
        }
    }

    private LruCache<String, String> loadLruCache() {
        String fileContentString = null;
        try {
            // A read error leaves the string null, which gives an empty cache, so the next store
            // overwrites the file with only the new contents.
            fileContentString = AppStorage.getFileContent(filePath);
        } catch (IOException e) {
            LOG.error("Error reading offline soltenor list from {}. Error: {}", filePath, e);
        }
        return lruCacheFromString(fileContentString);
    }

    LruCache<String, String> lruCacheFromString(String fileContentString) {
        LruCache<String, String> cache = new LruCache<>(maxSize);
        if (fileContentString != null) {
            // Items are put in file order, so the last oid becomes most recent; if the file holds
            // more than maxSize oids, the earliest ones are evicted while loading.
            String[] items = fileContentString.split(" ");
            for (int i = 0; i < items.length; i++) {
                // Consecutive or edge spaces yield empty pieces, which are skipped so no blank key
                // enters the cache.
                if (!items[i].trim().isEmpty()) {
                    cache.put(items[i], ""); //Soltenor item = key
                }
            }
        }
        return cache;
    }

    String lruCacheKeysAsString(LruCache<String, String> cache) {
        StringBuilder stringBuilder = new StringBuilder();
        // snapshot iterates from least to most recently used, the same order lruCacheFromString
        // re-inserts, so recency survives the round trip through the file.
        for (Map.Entry<String, String> entry : cache.snapshot().entrySet()) {
            stringBuilder.append(entry.getKey()).append(' ');
        }
        // The trailing space is dropped; for example, keys a and b give "a b", and an empty cache
        // gives "".
        return stringBuilder.length() != 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }

    int size() {
        return loadLruCache().size();
    }

    public boolean hasItem(String soltenor_oid) {
        // containsKey on a snapshot, unlike get, leaves the recency order unchanged and writes
        // nothing back.
        return loadLruCache().snapshot().containsKey(soltenor_oid);
    }

    Set<Map.Entry<String, String>> entries() {
        return loadLruCache().snapshot().entrySet();
    }
}
