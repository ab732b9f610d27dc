package com.soltenor.android.start;

import stubs.server.ReplacementServer;

/** Points every host the app reaches at the replacement server (system properties the app reads). */
public final class Settings {
    private Settings() {
    }

    public static void pointAt(ReplacementServer server) {
        String url = server.url();
        String host = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        System.setProperty("soltenor.base.url", url);
        System.setProperty("soltenor.contacts.url", url);
        System.setProperty("soltenor.analytics.url", url);
        System.setProperty("soltenor.live.auth.url", host);
        System.setProperty("soltenor.saml.url", host);
        FirebaseHosts.pointAt(url);
    }
}
