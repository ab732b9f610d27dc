package com.soltenor.android.viewer.utils;

import android.net.Uri;

public final class UriUtils {

    private UriUtils() {
    }

    public static Uri withAppendedQueryParameter(Uri uri, String key, String value) {
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }
}
