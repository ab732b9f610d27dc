// Stand-in for play-services app indexing (play-services-appindexing, not served): parses android-app:// URIs.
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.List;

/**
 * An android-app URI: android-app://{package}[/{scheme}[/{host}[/{path}...]]][?query][#fragment].
 * The package is its host; the optional rest names the deep link scheme://host/path.
 */
public final class AndroidAppUri {

    private final Uri uri;

    private AndroidAppUri(Uri uri) {
        this.uri = uri;
    }

    /** @throws IllegalArgumentException when the URI is not an android-app URI with a package */
    public static AndroidAppUri newAndroidAppUri(Uri uri) {
        if (uri == null || !"android-app".equals(uri.getScheme())) {
            throw new IllegalArgumentException("not an android-app URI: " + uri);
        }
        String packageName = uri.getHost();
        if (packageName == null || packageName.isEmpty()) {
            throw new IllegalArgumentException("android-app URI without a package: " + uri);
        }
        return new AndroidAppUri(uri);
    }

    public String getPackageName() {
        return uri.getHost();
    }

    /** The deep link, or null when the URI names only the package. */
    public Uri getDeepLinkUri() {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme(segments.get(0));
        if (segments.size() > 1) {
            builder.authority(segments.get(1));
            for (int i = 2; i < segments.size(); i++) {
                builder.appendPath(segments.get(i));
            }
        }
        builder.encodedQuery(uri.getEncodedQuery());
        builder.encodedFragment(uri.getEncodedFragment());
        return builder.build();
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}
