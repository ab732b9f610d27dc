/*
 * Five platform constants. Each renders as its own name through toString.
 */
package com.soltenor.analytics.android.generated;

public enum OpenedLogin$BodyLoginScreenPlatform {
    WEB,
    MAC,
    WINDOWS,
    IOS,
    ANDROID,
}
