/*
 * Returns the rounded-drawable loader before Lollipop, otherwise the plain loader; both use the
 * thumbnail cache folder.
 */
package com.soltenor.android.viewer.thumbnail;

import android.os.Build;

public class ThumbnailLoaderFactory {
    public static ThumbnailLoader getThumbnailLoader() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return new RoundedThumbnailLoader();
        } else {
            return new ThumbnailLoader();
        }
    }
}
