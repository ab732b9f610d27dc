/*
 * Holds host-name constants; Service uses every one except APP_HOST to build its endpoint URLs.
 */
package com.soltenor.android.base.network;

public class Host {
    public static final String SOLTENOR_HOST = "service.example";
    public static final String FOLLOWSERVICE_HOST = "follow.service.example";
    public static final String APP_HOST = "android-app";
    public static final String CONTACTS_HOST = "contacts.service.example";
    public static final String FONT_HOST = "fonts-cdn.example";
}
