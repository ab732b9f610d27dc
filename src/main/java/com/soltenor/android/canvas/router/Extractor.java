/*
 * Turns deep-link input into an oid or an auth key. Intent-based methods read the intent's data
 * URI only when the intent has a scheme. A taps.io host carries values as query parameters. Other
 * hosts are parsed by path shape. The Tapstream methods read a JSON payload instead, and both
 * kinds share one parser that takes the named custom parameter from the last hit. Every path
 * returns null when nothing can be extracted, rather than throwing.
 */
package com.soltenor.android.canvas.router;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extracting oid (id to open) from link, and from tapstream data (auth token).
 */
public class Extractor {

    private static final String TAG = Extractor.class.getSimpleName();
    private static final String OID = "oid";
    private static final String AUTH_KEY = "auth_key";

    public static String oidFromStartingUri(Intent startingIntent) {
        logIntent(startingIntent);
        final String oidToOpen = oidFromBrowserIntent(startingIntent);
        Log.i(TAG, "Oid to open from uri [" + oidToOpen + ']');
        return oidToOpen;
    }

    private static void logIntent(Intent startingIntent) {
    }

    /**
     * Extracts the oid from a link: the "oid" query parameter of taps.io links or links without path,
     * a 12 character first path segment, or the segment following a known path prefix.
     */
    private static String oidFromBrowserIntent(Intent startingIntent) {
        String action;
        Uri data;

        // An intent with no scheme is treated as having no data, so it yields null.
        action = startingIntent.getScheme();
        data = null;
        if (action != null) {
            data = startingIntent.getData();
        }
        if (data == null) {
            return null;
        }
        String result = null;
        // On taps.io only the query counts. On other hosts the path decides.
        if ("taps.io".equals(data.getHost())) {
            result = data.getQueryParameter(OID);
        } else {
            List<String> urlPartList = data.getPathSegments();
            String firstPart;
            if (urlPartList.size() > 0) {
                firstPart = urlPartList.get(0);
                // A 12-character first segment is taken as the oid whatever follows it. For
                // example, the path /abcdefghijkl/x gives "abcdefghijkl".
                if (firstPart.length() == 12) {
                    result = firstPart;
                } else if ("m".equals(firstPart) || "p".equals(firstPart)) {
                    // For a prefix link the oid is the second segment: /p/xyz gives "xyz", and a
                    // bare /p gives null.
                    result = urlPartList.size() > 1 ? urlPartList.get(1) : null;
                } else if ("open_on_android".equals(firstPart)) {
                    result = data.getQueryParameter(OID);

                } else if ("live".equals(firstPart)) {
                    result = urlPartList.size() > 1 ? urlPartList.get(1) : null;
                } else {
                    Log.w(TAG, "Unknown form of soltenor link, can not extract oid: " + data);
                }
            } else {
                // A link with no path segments falls back to the oid query parameter.
                firstPart = data.getQueryParameter(OID);
                result = firstPart;
            }
        }
        return result;
    }

    public static String oidFromTapstreamData(String query) {
        return getParameterValueFromTapstreamJson(query, OID);
    }

    @Nullable
    private static String getParameterValueFromTapstreamJson(String query, String parameterName) {
        final String parameterValue;

        if (query == null) {
            Log.i(TAG, "No deeplinking happened");
            return null;
        }

        try {
            JSONObject deepLinkData = new JSONObject(query);
            JSONArray hits = deepLinkData.getJSONArray("hits");
            if (hits.length() < 1) {
                Log.d(TAG, "Empty 'hits' in deeplink info");
                return null;
            }
            JSONObject deeplinkHit = hits.getJSONObject(hits.length() - 1);
            JSONObject customParameters = deeplinkHit.getJSONObject("custom_parameters");
            parameterValue = customParameters.getString(parameterName);
        } catch (JSONException e) {
            CrashReporterFacade.logException(e);
            return null;
        }
        return parameterValue;
    }

    public static String authKeyFromTapstreamIntent(Intent startingIntent) {
        String action;
        Uri data;

        action = startingIntent.getScheme();
        data = null;
        if (action != null) {
            data = startingIntent.getData();
        }
        if (data == null) {
            return null;
        }

        // Auth keys come only from taps.io links. Any other host gives null even when it has an
        // auth_key parameter.
        if ("taps.io".equals(data.getHost())) {
            return data.getQueryParameter(AUTH_KEY);
        }
        return null;
    }

    public static String authKeyFromTapstreamData(String query) {
        return getParameterValueFromTapstreamJson(query, AUTH_KEY);
    }
}
