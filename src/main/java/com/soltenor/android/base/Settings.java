/*
 * Holds fixed version and User-Agent strings; the format constant takes three %s arguments, and
 * the class cannot be instantiated.
 */
package com.soltenor.android.base;

/**
 * Static constant application values.
 */
public class Settings {

    public static final String DEFAULT_VERSION = "0.0";

    public static final String DEFAULT_HTTP_USER_AGENT = "Soltenor/"+DEFAULT_VERSION+" Android/Unknown";

    public static final String HTTP_USER_AGENT = "Soltenor/%s Android/%s %s";

    private Settings() {
    }

}
