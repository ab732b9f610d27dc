/*
 * Pulls an oid out of either a JSON deeplink-info string or a starting Intent, returning null
 * whenever none can be found. extractLatestOid reads the last entry of a "hits" array.
 * extractOidFromStartingUri first logs the intent, then tries the intent's data URI, and falls
 * back to the JSON held in its extras only when the URI gives null. All methods are static and
 * share only the logger and the "oid" key constant; parse failures are logged rather than thrown.
 */
package com.soltenor.android.viewer.canvas.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OidExtractor {
    private final static Logger LOG = LoggerFactory.getLogger(OidExtractor.class);

    /**
     * Key used both inside a deeplink hit's custom_parameters and as the URI query parameter name.
     */
    private static final String OID = "oid";

    /**
     * Returns the "oid" of the last element in "hits", or null. A null input, an empty array, or
     * any JSONException is logged and yields null; the exception covers unparsable text and a
     * missing "hits", "custom_parameters" or "oid". For
     * {"hits":[{"custom_parameters":{"oid":"a"}},{"custom_parameters":{"oid":"b"}}]} the result is
     * "b".
     */
    public static String extractLatestOid(String deeplinkInfo) {
        String oid = null;

        if (deeplinkInfo == null) {
            LOG.info("No deeplinking happened");
        } else {
            try {
                JSONObject deepLinkInfoJson = new JSONObject(deeplinkInfo);
                JSONArray hits = deepLinkInfoJson.getJSONArray("hits");
                if (hits.length() < 1) {
                    LOG.error("Empty 'hits' in deeplink info");
                } else {
                    // Index length - 1 picks the final element, which is treated as the newest
                    // hit.
                    JSONObject newestHit = hits.getJSONObject(hits.length() - 1);
                    JSONObject customParams = newestHit.getJSONObject("custom_parameters");
                    oid = customParams.getString(OID);
                }
            } catch (JSONException e) {
                LOG.error("Malformed deeplink info <{}>", deeplinkInfo);
            }
        }
        return oid;
    }

    /**
     * The URI is tried first, so when an intent carries both a usable data URI and a notification
     * extra, the URI wins. The intent must be non-null, and it is logged even when both lookups
     * come back null.
     */
    public static String extractOidFromStartingUri(Intent intent) {
        logIntent(intent);
        String oid = getSoltenorOidFromBrowserIntent(intent);
        if (oid == null) {
            oid = getSoltenorOidFromNotificationIntent(intent);
        }

        LOG.info("Oid to open from uri [{}]", oid);
        return oid;
    }

    /**
     * Reads the "soltenorOid" field from the JSON string in the "com.parse.Data" extra. A missing
     * extra, a missing field or unparsable JSON gives null.
     */
    private static String getSoltenorOidFromNotificationIntent(Intent intent) {
        String oid = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String parseData = extras.getString("com.parse.Data");
            if (parseData != null) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    JsonNode jsonObject = mapper.readTree(parseData);

                    JsonNode clickableOid = jsonObject.get("soltenorOid");
                    if (clickableOid != null) {
                        // asText gives the string form of non-text nodes too, so
                        // {"soltenorOid":12} yields "12".
                        oid = clickableOid.asText();
                    }
                } catch (IOException e) {
                    LOG.warn("Problem parsing json from notification intent. Json: [{}], exception: [{}]", parseData, e);
                }
            }
        }
        return oid;
    }

    /**
     * Returns null unless the intent has a scheme and a data URI. For the one listed host, the oid
     * is the "oid" query parameter. Otherwise the first path segment decides: a 12-character
     * segment is the oid itself, "m", "p" or "live" take the second segment, and "open_on_android"
     * uses the query parameter. A URI with no path segments also uses the query parameter. For
     * /p/xyz the result is "xyz"; for /m alone no branch matches, so a warning is logged and null
     * is returned.
     */
    private static String getSoltenorOidFromBrowserIntent(Intent intent) {
        String oid = null;
        if (intent.getScheme() != null) {
            Uri data = intent.getData();
            if (data != null) {
                if ("taps.io".equals(data.getHost())) {
                    oid = data.getQueryParameter(OID);
                } else {
                    List<String> pathSegments = data.getPathSegments();
                    if (pathSegments.size() > 0) {
                        String lead = pathSegments.get(0);
                        // This check runs before the keyword branches, but none of those keywords
                        // is 12 characters long, so it never hides them.
                        if (lead.length() == 12) { // first segment is oid itself
                            oid = lead;
                        } else if (("m".equals(lead) || "p".equals(lead)) && pathSegments.size() > 1) {
                            oid = pathSegments.get(1);
                        } else if ("open_on_android".equals(lead)) {
                            oid = data.getQueryParameter(OID);
                        } else if ("live".equals(lead) && pathSegments.size() > 1) {
                            oid = pathSegments.get(1);
                        } else {
                            LOG.warn("Unknown form of soltenor link, can not extract oid: [{}]", data);
                        }
                    } else {
                        oid = data.getQueryParameter(OID);
                    }
                }
            }
        }
        return oid;
    }

    /**
     * The extras text is built only when debug logging is on, so the bundle walk is skipped
     * otherwise.
     */
    private static void logIntent(Intent intent) {
        if (LOG.isDebugEnabled()) {
            Bundle extras = intent.getExtras();
            StringBuilder b = new StringBuilder();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    b.append('[').append(key).append("] -> [").append(extras.get(key)).append("], ");
                }
                // Drops the trailing ", " after the last pair, so extras {a=1} turn "[a] -> [1], "
                // into "[a] -> [1]". With no keys the builder stays empty, and this guard keeps
                // setLength from going negative.
                if (b.length() >= 2) {
                    b.setLength(b.length() - 2);
                }
            }
            LOG.debug("Intent: [{}], extras: [{}]", intent, b);
        }
    }
}
