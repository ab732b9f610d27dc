package com.soltenor.android.application.migration.cookies;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;

/**
 * Builds the Cookie request header OkHttp would send for the given cookies, to find stored cookies
 * that OkHttp rejects as header values.
 */
class OkHttpHeaderCheck {

    /**
     * Throws IllegalArgumentException when the header OkHttp builds from the cookies is invalid.
     */
    static void tryBuildCookieHeader(List<Cookie> cookies) {
        StringBuilder header = new StringBuilder();
        for (int i = 0; i < cookies.size(); i++) {
            if (i > 0) {
                header.append("; ");
            }
            Cookie cookie = cookies.get(i);
            header.append(cookie.name()).append('=').append(cookie.value());
        }
        new Headers.Builder().add("Cookie", header.toString());
    }

    static boolean isBuildingAValidCookieHeader(List<Cookie> cookies) {
        try {
            tryBuildCookieHeader(cookies);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
