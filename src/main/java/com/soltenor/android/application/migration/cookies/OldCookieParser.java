/*
 * Turns a stored cookie string into an OkHttp Cookie for a URL, returning null when either input
 * is null or Cookie.parse rejects the text. It first strips every double quote, and for cookies
 * naming one of three listed names it drops any attribute mentioning max-age.
 */
package com.soltenor.android.application.migration.cookies;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class OldCookieParser {

    public static Cookie parse(HttpUrl urlForUrl, String cookieString) {
        if(cookieString != null && urlForUrl != null) {
            String replacedCookieString = cookieString.replace("\"", "");
            String correctedCookieStringIfNeeded = correctMaxAgeIfNeeded(replacedCookieString);
            return Cookie.parse(urlForUrl, correctedCookieStringIfNeeded);
        }
        return null;
    }

    private static String correctMaxAgeIfNeeded(String cookieString) {
        String correctCookie = cookieString;
        String[] splittedByAttributes = cookieString.split(";");
        // For example "soltenor_mobile_splash=1; Max-Age=0; Path=/" matches a listed name, so it
        // is rejoined as "soltenor_mobile_splash=1; Path=/;".
        if (splittedByAttributes.length > 0 && isMaxAgeCorrectionNeeded(splittedByAttributes)) {
            correctCookie = joinAttributesWithout(splittedByAttributes, "max-age");
        }
        return correctCookie;
    }

    private static boolean isMaxAgeCorrectionNeeded(String[] attributesText) {
        return hasName(attributesText, "soltenor_mobile_referrer") || hasName(attributesText, "soltenor_mobile_splash") || hasName(attributesText, "_ptret");
    }

    private static boolean hasName(String[] attributesText, String name) {
        boolean hasName = false;
        for (int i = 0; i < attributesText.length; i++) {
            // This is a case-sensitive substring test on every attribute, so a name inside a value
            // also counts.
            if (attributesText[i].contains(name)) {
                hasName = true;
            }
        }
        return hasName;
    }

    private static String joinAttributesWithout(String[] attributesText, String attributeToDrop) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String attribute : attributesText) {
            // Unlike hasName this match ignores case, and each kept attribute gets a trailing
            // semicolon.
            if (!attribute.toLowerCase().contains(attributeToDrop.toLowerCase())) {
                stringBuilder.append(attribute).append(';');
            }
        }
        return stringBuilder.toString();
    }
}
