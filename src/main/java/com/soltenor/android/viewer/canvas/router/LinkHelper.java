/*
 * Reads soltenor link shapes such as revocable share links, present links and comment links from
 * the intent URI. Every method goes through getUri, which falls back to Uri.EMPTY when the intent
 * has no scheme or data, so an absent value comes back as an empty string or false rather than
 * null. prepareStorageTokenUrl is the exception, working on a given URL rather than the intent.
 */
package com.soltenor.android.viewer.canvas.router;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Reads soltenor link shapes from the intent URI. getUri never returns null, so callers can query it
 * directly.
 */
public class LinkHelper {

    private static final String PRESENT_LINK_UNIQUE_PART = "present";
    private static final String PRESENT_LINK_AUTH_TOKEN = "auth_key";
    private static final String REDIRECT_PRESENT_LINK_AUTH_TOKEN = "token";
    private static final String OPEN_IN_APP_ACTION = "open-";
    private static final String OPEN_COMMENT_THREAD = "open_comment_thread";

    public static String getTokenFromRevocableShareLink(Intent intent) {
        Uri uri = getUri(intent);
        List<String> pathSegments = uri.getPathSegments();
        // A path /view/T yields T; this does not check that the first segment is view, and with
        // fewer than two segments the result is empty.
        return pathSegments.size() > 1 ? pathSegments.get(1) : "";
    }

    public static boolean isOpenCommentLink(Intent intent) {
        Uri uri = getUri(intent);
        for (String path : uri.getPathSegments()) {
            // A substring match, so a segment or query that merely contains open_comment_thread
            // also counts.
            if (path.contains(OPEN_COMMENT_THREAD)) {
                return true;
            }
        }
        return uri.getQuery() != null && uri.getQuery().contains(OPEN_COMMENT_THREAD);
    }

    public static boolean isFromRevocableShareLink(Intent intent) {
        Uri uri = getUri(intent);
        List<String> pathSegments = uri.getPathSegments();
        return pathSegments.size() > 1 && "view".equals(pathSegments.get(0));
    }

    public static boolean isFromPresentLink(Intent intent) {
        Uri uri = getUri(intent);
        boolean isTapStreamPresentLink = PRESENT_LINK_UNIQUE_PART.equals(uri.getHost());
        // True if the host is present or any path segment is exactly present, for example
        // /x/present/y.
        return uri.getPathSegments().contains(PRESENT_LINK_UNIQUE_PART) || isTapStreamPresentLink;
    }

    public static String getAuthToken(Intent intent) {
        Uri uri = getUri(intent);

        // The redirect parameter token wins when both it and auth_key are present.
        String authToken = uri.getQueryParameter(REDIRECT_PRESENT_LINK_AUTH_TOKEN);
        if (authToken == null) {
            authToken = uri.getQueryParameter(PRESENT_LINK_AUTH_TOKEN);
        }

        return authToken != null ? authToken : "";
    }

    public static String prepareStorageTokenUrl(String url, String authToken) {
        // The token is encoded and appended after any query the URL already has, under the
        // auth_key name.
        return Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(PRESENT_LINK_AUTH_TOKEN, authToken)
                .build()
                .toString();
    }

    public static String extractCommentId(Intent intent) {
        Uri uri = getUri(intent);
        List<String> pathSegments = uri.getPathSegments();
        // For /x/c1/open_comment_thread the last segment is the action, so c1 is taken; an id
        // containing open- is rejected as an in-app action and gives an empty string.
        String id = pathSegments.isEmpty() ? "" : pathSegments.get(pathSegments.size() - 1);
        if (id.contains(OPEN_COMMENT_THREAD)) {
            id = pathSegments.size() > 1 ? pathSegments.get(pathSegments.size() - 2) : "";
        }
        return id.contains(OPEN_IN_APP_ACTION) ? "" : id;
    }

    public static Uri getUri(Intent intent) {
        Uri uri = null;
        // Checking the coming Intent to determine whether the presentation was opened using setScheme and setData
        if (intent.getScheme() != null) {
            uri = intent.getData();
        }
        return uri != null ? uri : Uri.EMPTY;
    }
}
