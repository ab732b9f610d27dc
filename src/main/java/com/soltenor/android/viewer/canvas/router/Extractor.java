/*
 * Finds a soltenor oid or auth key in incoming links. For an intent, the URI data is read first
 * and the notification extras only if that gives nothing. For Tapstream data, the JSON is parsed
 * and the value is taken from the custom_parameters of the last entry in its hits array. The URI
 * rules depend on the host and on the first path segment, as traced in the comments below.
 */
package com.soltenor.android.viewer.canvas.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that pull a soltenor oid or auth key from intents and Tapstream data; they return
 * null when nothing is found.
 */
public class Extractor {

    private static final String OID = "oid";
    private static final String AUTH_KEY = "auth_key";
    private static final Logger LOG = LoggerFactory.getLogger(Extractor.class);

    /**
     * Extracts a soltenor oid from Tapstream deeplink data.
     *
     * @return oid string
     */
    public static String oidFromTapstreamData(String data) {
        return getParameterValueFromTapstreamJson(data, OID);
    }

    @Nullable
    private static String getParameterValueFromTapstreamJson(String data, String paramKey) {
        // Stays null for null data, an empty hits array or JSON that cannot be parsed; missing
        // hits, custom_parameters or key also throw JSONException and end in the catch, which logs
        // them as malformed.
        String result = null;
        if (data == null) {
            LOG.info("No deeplinking happened");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray hits = jsonObject.getJSONArray("hits");
                if (hits.length() < 1) {
                    LOG.error("Empty 'hits' in deeplink info");
                } else {
                    // The last hit wins, so with three hits the entry at index 2 is used.
                    JSONObject lastHit = hits.getJSONObject(hits.length() - 1);
                    result = lastHit.getJSONObject("custom_parameters").getString(paramKey);
                }
            } catch (JSONException e) {
                LOG.error("Malformed deeplink info <{}>", data);
            }
        }
        return result;
    }

    /**
     * Extracts oid from an intent.
     *
     * @return oid string
     */
    public static String oidFromStartingUri(Intent intent) {
        logIntent(intent);

        // A browser URI takes precedence; the notification extras are consulted only when it
        // yields no oid.
        String oid = oidFromBrowserIntent(intent);
        if (oid == null) {
            oid = oidFromNotificationIntent(intent);
        }

        LOG.info("Oid to open from uri [{}]", oid);

        return oid;
    }

    private static String oidFromNotificationIntent(Intent intent) {
        String oid = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The notification payload is a JSON string in this extra; a missing extra or missing
            // soltenorOid field leaves the result null.
            String jsonString = extras.getString("com.parse.Data");
            if (jsonString != null) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    JsonNode json = mapper.readTree(jsonString);
                    JsonNode soltenorOidNode = json.get("soltenorOid");
                    if (soltenorOidNode != null) {
                        // asText also turns a non-text value into text, so a number 5 in the
                        // payload becomes the string 5.
                        oid = soltenorOidNode.asText();
                    }
                } catch (IOException e) {
                    LOG.warn("Problem parsing json from notification intent. Json: [{}], exception: [{}]", jsonString, e);
                }
            }
        }
        return oid;
    }

    private static String oidFromBrowserIntent(Intent intent) {
        String oid = null;

        // An intent without a scheme is treated as having no link, and its data URI is ignored.
        if (intent.getScheme() != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Tapstream redirect links carry the oid as a query parameter rather than in the
                // path.
                if ("taps.io".equals(uri.getHost())) {
                    String uid = uri.getQueryParameter(OID);
                    oid = uid;
                } else {
                    List<String> segmentList = uri.getPathSegments();
                    if (segmentList.size() > 0) {
                        String firstSegment = segmentList.get(0);
                        // Checked before the keyword branches, but none of the keywords is 12
                        // characters long, so they never collide; a path of /abcdefghijkl/edit
                        // yields abcdefghijkl.
                        if (firstSegment.length() == 12) { // if the first path segment is a 12 character oid
                            oid = firstSegment;
                        } else if ("m".equals(firstSegment) || "p".equals(firstSegment)) {
                            // A path /m/X or /p/X yields X, while a bare /m or /p yields null.
                            String uid = segmentList.size() > 1 ? segmentList.get(1) : null; // in case of a deep link the uid is the 2nd path segment
                            oid = uid;
                        } else if ("open_on_android".equals(firstSegment)) {
                            String uid = uri.getQueryParameter(OID);
                            oid = uid;
                        } else if ("live".equals(firstSegment)) {
                            String uid = segmentList.size() > 1 ? segmentList.get(1) : null;
                            oid = uid;
                        } else {
                            LOG.warn("Unknown form of soltenor link, can not extract oid: [{}]", uri);
                            oid = null;
                        }
                    } else {
                        // A URI with no path segments falls back to the oid query parameter, which
                        // is null when absent.
                        String uid = uri.getQueryParameter(OID);
                        oid = uid;
                    }

                }
            }
        }
        return oid;
    }

    private static void logIntent(Intent intent) {
        // The extras text is built only when debug logging is enabled, so the loop costs nothing
        // otherwise.
        if (LOG.isDebugEnabled()) {
            Bundle bundle = intent.getExtras();
            StringBuilder builder = new StringBuilder();
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    builder.append('[').append(key).append("] -> [").append(bundle.get(key)).append("], ");
                }
                if (builder.length() > 0) {
                    // Removes the trailing two characters left by the last entry, so two extras
                    // print as [a] -> [1], [b] -> [2].
                    builder.setLength(builder.length() - 2);
                }
            }
            LOG.debug("Intent: [{}], extras: [{}]", intent, builder);
        }
    }

    public static String authKeyFromTapstreamIntent(Intent intent) {
        String authToken = null;

        // Checking the coming Intent to determine whether the presentation was opened using Tapstream redirect
        if (intent.getScheme() != null) {
            Uri uri = intent.getData();
            // Only taps.io URIs are searched for an auth key; every other link returns null.
            if (uri != null && "taps.io".equals(uri.getHost())) {
                authToken = uri.getQueryParameter(AUTH_KEY);
            }
        }
        return authToken;
    }

    public static String authKeyFromTapstreamData(String data) {
        return getParameterValueFromTapstreamJson(data, AUTH_KEY);
    }
}
