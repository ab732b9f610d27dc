package com.soltenor.android.utility;

import java.net.HttpCookie;

public class OfflineTestingUtils {

    public static final String FAKE_CSRF_TOKEN = "abcdefgh12345678ABCDEFGH";

    // CSRF cookie with a fake token; a max age of 0 expires it
    public static HttpCookie createCSRFCookie(boolean active) {
        HttpCookie csrftoken = new HttpCookie("csrftoken", FAKE_CSRF_TOKEN);
        // Max age is in seconds, so an active cookie lasts 20000 s, about 5.5 hours.
        csrftoken.setMaxAge(active ? 20000 : 0);
        return csrftoken;
    }
}
