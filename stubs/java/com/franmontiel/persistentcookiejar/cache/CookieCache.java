// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served): the in-memory side of the jar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** In-memory cookies; iteration supports remove(). */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a held one with the same name, domain, path and flags. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
