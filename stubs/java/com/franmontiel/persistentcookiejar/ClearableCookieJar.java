// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served): a cookie jar that can be emptied.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar whose cookies can all be removed at once. */
public interface ClearableCookieJar extends CookieJar {

    /** Removes every cookie, from memory and from storage. */
    void clear();
}
