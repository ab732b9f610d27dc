/*
 * Sizes a ThumbnailRequest subclass uses to choose which thumbnail to fetch.
 */
package com.soltenor.android.base.network.request;

public enum ThumbnailRequest$Resolution {
    HIGH,
    MEDIUM,
    LOW
}
