/*
 * Moves cookies kept in encrypted preferences, keyed by URL string, into an OkHttp CookieJar as a
 * one-off migration step. isPending reports work while the preferences hold any entry at all.
 * execute walks every key, parses its string set with OldCookieParser and hands accepted lists to
 * the jar, then clears all preferences. A failure on one key is logged to the crash reporter and
 * does not stop the others. The clear runs afterwards regardless, so entries that failed to load
 * are dropped, not retried.
 */
package com.soltenor.android.application.migration.cookies;

import com.soltenor.android.application.migration.MigrationTask;
import com.soltenor.android.viewer.securepreferences.EncryptedPreferences;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MigrateOldCookiesTask implements MigrationTask {

    private final CookieJar cookieJar;
    private final EncryptedPreferences encryptedPreferences;

    public MigrateOldCookiesTask(EncryptedPreferences encryptedPreferences, CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        this.encryptedPreferences = encryptedPreferences;
    }

    @Override
    public boolean isPending() {
        return isOldCookiesInPreferences();
    }

    @Override
    public void execute() {
        // Loading must come before clearing, since clearing first would leave nothing to parse.
        parseAndLoadOldCookies();
        clearOldCookiePreferences();
    }

    private boolean isOldCookiesInPreferences() {
        return !(encryptedPreferences.getAll().isEmpty());
    }

    private void parseAndLoadOldCookies() {
        for (Map.Entry<String, ?> entry : encryptedPreferences.getAll().entrySet()) {
            try {
                tryLoadCookiesForURI(entry.getKey());
            } catch (Exception e){
                CrashReporterFacade.logException(e);
            }
        }
    }

    private void tryLoadCookiesForURI(String uri) {
        final List<Cookie> cookies = new ArrayList<>();
        final HttpUrl urlForUrl = HttpUrl.parse(uri);
        if (urlForUrl != null) {
            final Set<String> cookiesStringForUrl = encryptedPreferences.getStringSet(uri, null);

            if (cookiesStringForUrl != null) {
                for (String cookieString : cookiesStringForUrl) {
                    final Cookie cookie = OldCookieParser.parse(urlForUrl, cookieString);
                    if (cookie != null) {
                        cookies.add(cookie);
                    }
                }

                // Cookies for a URL are saved only if the list is non-empty and OkHttpHeaderCheck
                // accepts it; otherwise every cookie for that URL is skipped.
                if (!cookies.isEmpty() && OkHttpHeaderCheck.isBuildingAValidCookieHeader(cookies)) {
                    cookieJar.saveFromResponse(urlForUrl, cookies);
                }
            }
        }
    }

    private void clearOldCookiePreferences() {
        encryptedPreferences.edit().clear().apply();
    }
}
