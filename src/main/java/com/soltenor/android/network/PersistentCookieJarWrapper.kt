package com.soltenor.android.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor

/**
 * The app's cookie jar: a PersistentCookieJar, so CookieManager.removeCookies can clear it as a
 * ClearableCookieJar.
 */
class PersistentCookieJarWrapper(cache: CookieCache, persistor: CookiePersistor) : PersistentCookieJar(cache, persistor)
