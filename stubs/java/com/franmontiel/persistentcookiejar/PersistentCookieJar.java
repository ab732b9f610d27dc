// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served): okhttp3 cookie jar kept in a cache and a persistor.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps every cookie in the cache; cookies with an expiry date (persistent ones) are also written
 * to the persistor, and the cache starts from what the persistor holds. Expired cookies are dropped
 * from both when they are met.
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private final CookieCache cache;
    private final CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        List<Cookie> gone = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (!cookie.persistent()) {
                continue;
            }
            if (cookie.expiresAt() <= System.currentTimeMillis()) {
                // A cookie sent already expired deletes the stored one of the same identity.
                gone.add(cookie);
            } else {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
        persistor.removeAll(gone);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return matching;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
