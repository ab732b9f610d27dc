/*
 * Reads a present-link intent's data URI: checks whether its host is "present" and gets its token
 * and session query parameters. It also appends an auth token to a URL as the auth_key parameter.
 * getUri substitutes Uri.EMPTY when the intent has no scheme or no data, so callers never get a
 * null URI.
 */
package com.soltenor.android.viewer;

import android.content.Intent;
import android.net.Uri;

public class PresentLinkHelper {

	private static final String PRESENT_LINK_HOST = "present";
	private static final String PRESENT_LINK_AUTH_TOKEN = "token";
	private static final String PRESENT_LINK_SESSION = "session";
    private static final String STORAGE_LINK_AUTH_TOKEN = "auth_key";
    public static boolean isFromPresentLink(Intent intent) {
		// For an intent without a scheme, Uri.EMPTY has a null host, and calling equals on the
		// constant then gives false rather than throwing.
		return PRESENT_LINK_HOST.equals(getUri(intent).getHost());
	}

	public static String getAuthToken(Intent intent) {
		return getUri(intent).getQueryParameter(PRESENT_LINK_AUTH_TOKEN);
	}

	public static String getSessionId(Intent intent) {
		return getUri(intent).getQueryParameter(PRESENT_LINK_SESSION);
	}

	public static String prepareStorageTokenUrl(String url, String authToken) {
		Uri baseUri = Uri.parse(url);
		// Adds auth_key with the given token to any query already present in the URL, and the
		// parameter is encoded by the builder.
		return baseUri.buildUpon().appendQueryParameter(STORAGE_LINK_AUTH_TOKEN, authToken).build().toString();
	}

    private static Uri getUri(Intent intent) {
        Uri uri = null;
        String scheme = intent.getScheme();
        if (scheme != null) {
            uri = intent.getData();
        }
        return uri != null ? uri : Uri.EMPTY;
    }

}
