package com.soltenor.android.service;

import android.util.LruCache;

import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.base.storage.SoltenorStorage;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineSoltenorRegistry {

    public static final String CATEGORY_OWN_SOLTENOR_LIST = "offline_own_soltenor_list";
    public static final String CATEGORY_EXPLORE_SOLTENOR_LIST = "offline_explore_soltenor_list";
    public static final String CATEGORY_SHARED_SOLTENOR_LIST = "offline_shared_soltenor_list";
    public static final int OWN_SOLTENOR_LIST_MAX_SIZE = 10;
    public static final int EXPLORE_SOLTENOR_LIST_MAX_SIZE = 5;
    public static final int SHARED_SOLTENOR_LIST_MAX_SIZE = 5;

    private String filePath;
    private int maxSize;
    private static final Logger LOG = LoggerFactory.getLogger(OfflineSoltenorRegistry.class);

    /**
     * The own and shared list files are per account through the file-name prefix, while the
     * explore list file is common to all accounts. An unrecognised category leaves filePath null.
     */
    public OfflineSoltenorRegistry(String accountName, String category, int maxSize) {
        this.maxSize = maxSize;
        if (CATEGORY_OWN_SOLTENOR_LIST.equals(category)) {
            filePath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, accountName + "owned_soltenor_list_cache.db");
        } else if (CATEGORY_EXPLORE_SOLTENOR_LIST.equals(category)) {
            filePath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, "explore_soltenor_list_cache.db");
        } else if (CATEGORY_SHARED_SOLTENOR_LIST.equals(category)) {
            filePath = SoltenorStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, accountName + "shared_soltenor_list_cache.db");
        }
    }

    /**
     * Adds the given value to the registry and returns with the removed old item (if size is already greater than maxSize). The inserted key will be identical to the given value
     *
     * @param value
     * @return the removed value (Can be null if the cache didn't fill up yet and NO value is removed)
     */
    public String add(String value) {
        String removedValue = null;

        // Every call reloads from the file and writes back, so the file is the only state between
        // calls.
        LruCache<String, String> cache = loadLruCache();

        // Compares the key sets before and after the put: a key present before but gone after was
        // evicted. For example, with maxSize 2 and keys a, b, adding c evicts and returns "a".
        // Re-adding an existing key evicts nothing and returns null.
        Set<String> previousHashes = new HashSet<String>(cache.snapshot().keySet());
        cache.put(value, "");
        boolean changed = previousHashes.removeAll(cache.snapshot().keySet());

        storeLruCache(cache);

        // changed is true whenever any earlier key survives, so only the non-empty remainder
        // decides whether something was evicted.
        if (changed && previousHashes.iterator().hasNext()) {
            removedValue = previousHashes.iterator().next();
        }

        return removedValue;
    }

    /**
     * Accesses the item with the given key, and returns with the access value
     * @param key
     * @return the access value
     */
    public String access(String key) {
        LruCache<String, String> cache = loadLruCache();
        String value = cache.get(key);
        // Written back because get makes the key the most recently used, and the saved order must
        // reflect that.
        storeLruCache(cache);
        return value;
    }

    /**
     * Write errors are only logged, so the change made in memory is lost on the next load.
     */
    void storeLruCache(LruCache<String, String> cache) {
        String contentToWrite = lruCacheKeysAsString(cache);
        try {
            SoltenorStorage.saveFile(filePath, contentToWrite);
        } catch (IOException e) {
            LOG.error("Error writing offline soltenor list into {}. Error: {}", filePath, e);
        }
    }

    /**
     * Read errors are logged and treated as an empty registry.
     */
    private LruCache<String, String> loadLruCache() {
        String fileContent = null;
        try {
            fileContent = SoltenorStorage.getFileContent(filePath);
        } catch (IOException e) {
            LOG.error("Error reading offline soltenor list from {}. Error: {}", filePath, e);
        }
        return lruCacheFromString(fileContent);
    }

    /**
     * Keys are written space-separated from least to most recently used, so reloading them in file
     * order restores recency. A key containing a space would split into two keys.
     */
    String lruCacheKeysAsString(LruCache<String, String> cache) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : cache.snapshot().entrySet()) {
            sb.append(entry.getKey()).append(" ");
        }

        if (sb.length() == 0) {
            return "";
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Null content gives an empty cache, and blank tokens from repeated spaces are skipped. If the
     * file holds more than maxSize keys, the oldest are evicted while loading.
     */
    LruCache<String, String> lruCacheFromString(String cacheAsString) {
        LruCache<String, String> cache = new LruCache<String, String>(maxSize);
        if (cacheAsString == null) {
            return cache;
        }
        String[] keyValues = cacheAsString.split(" ");
        for (int i = 0; i < keyValues.length; i++) {
            if (!keyValues[i].trim().isEmpty()) {
                cache.put(keyValues[i], "");
            }
        }

        return cache;
    }

    int size() {
        return loadLruCache().size();
    }

    Set<Map.Entry<String, String>> entries() {
        return loadLruCache().snapshot().entrySet();
    }

    /**
     * Checks whether the given hash exists in the registry or not
     * @param value
     * @return true if the value is stored inside the registry
     */
    public boolean hasItem(String value) {
        // Reads a snapshot, so the check neither changes recency nor writes back.
        return loadLruCache().snapshot().containsKey(value);
    }
}
