/*
 * Static helpers that read a deep-link intent's URI to find comment ids, path segments and link
 * shapes, and that add an auth token to a URL. getUri is the shared entry point: it returns
 * Uri.EMPTY in place of null, so the other helpers can read path segments and query without null
 * checks on the URI.
 */
package com.soltenor.android.canvas.router;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class LinkHelper {
    private static final String OPEN_IN_APP_ACTION = "open-";
    private static final String PRESENT_LINK_AUTH_TOKEN = "auth_key";
    private static final String REDIRECT_PRESENT_LINK_AUTH_TOKEN = "token";
    private static final String PRESENT_LINK_UNIQUE_PART = "present";
    private static final String OPEN_COMMENT_THREAD = "open_comment_thread";

    /**
     * Takes the last path segment, or the one before it when the last contains the comment-thread
     * marker. For /s/123/open_comment_thread this gives "123". It returns "" when there are no
     * segments or the chosen segment contains "open-".
     */
    public static String extractCommentId(Intent intent) {
        Uri uri = getUri(intent);
        List<String> spl = uri.getPathSegments();
        String lastPart = spl.isEmpty() ? "" : spl.get(spl.size() - 1);
        if (lastPart.contains(OPEN_COMMENT_THREAD)) {
            lastPart = spl.size() > 1 ? spl.get(spl.size() - 2) : "";
        }
        return lastPart.contains(OPEN_IN_APP_ACTION) ? "" : lastPart;
    }

    /* Gets the path segment at the given position, or an empty string if there is none. */
    public static String getPathSegment(int position, Intent intent) {

        int requestedPosition = position;
        Uri uri = getUri(intent);
        List<String> pathSegments = uri.getPathSegments();
        boolean isSegmentAvailable = pathSegments.size() > requestedPosition;

        return isSegmentAvailable ? (pathSegments.get(requestedPosition)) : ("");
    }

    public static Uri getUri(Intent intent) {
        Uri uri = null;
        if (intent.getScheme() != null) {
            uri = intent.getData();
        }
        if (uri == null) {
            uri = Uri.EMPTY;
        }
        return uri;
    }

    static boolean isFromAppShortcut(Intent intent){
        return intent.getBooleanExtra("EXTRA_OPENED_VIA_APP_SHORTCUTS", false);
    }

    /**
     * True if any path segment or the raw query contains the comment-thread marker.
     */
    public static boolean isOpenCommentLink(Intent intent) {
        Uri uri = getUri(intent);
        for (String pathSegments : uri.getPathSegments()) {
            if (pathSegments.contains(OPEN_COMMENT_THREAD))
                return true;
        }
        return uri.getQuery() != null && uri.getQuery().contains(OPEN_COMMENT_THREAD);
    }

    /**
     * A simple link has exactly one path segment of 12 characters, no query and no trailing slash.
     * Any exception during the checks counts as not simple.
     */
    public static boolean isSimpleLink(Intent intent) {
        // Extremally simple detection simple/fancy.
        try {

            return getPathSegment(1, intent).isEmpty()
                    && getPathSegment(0, intent).length() == 12
                    && getUri(intent).getQuery() == null        // We don't support parameters for fancy link
                    && getUri(intent).getEncodedPath() != null && !getUri(intent).getEncodedPath().endsWith("/"); // We don't treat simple links with tailing slash
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Differs from isSimpleLink in that it requires the trailing slash and ignores the query.
     */
    public static boolean isSimpleSoltenorLink(Intent intent) {
        // Extremely simple detection simple/fancy.
        try {

            return getPathSegment(1, intent).isEmpty()
                    && getPathSegment(0, intent).length() == 12
                    && getUri(intent).getEncodedPath() != null && getUri(intent).getEncodedPath().endsWith("/"); // Only links with trailing slash
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Appends the token as the auth_key query parameter, encoded by Uri.Builder. Parameters
     * already in the URL are kept.
     */
    public static String prepareStorageTokenUrl(String url, String token) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("auth_key", token);
        uri = builder.build();
        return uri.toString();
    }
}
