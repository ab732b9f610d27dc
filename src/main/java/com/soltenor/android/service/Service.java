package com.soltenor.android.service;

/**
 * Hosts the current version builds its backends on. The URL comes from the system property named
 * by each constant; without it, the production host applies. Callers append paths that start
 * with "/", so a trailing "/" of the setting is dropped.
 */
public enum Service {
    /**
     * Default: the production host of the older base.network.Service (Host.SOLTENOR_HOST).
     */
    BASE("soltenor.base.url", "https://service.example");

    private final String property;
    private final String defaultUrl;

    Service(String property, String defaultUrl) {
        this.property = property;
        this.defaultUrl = defaultUrl;
    }

    public String getUrl() {
        String url = System.getProperty(property, defaultUrl);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
