/*
 * Gets an oid string from a deep-link JSON text, from an intent's data URI query, or from a
 * notification JSON extra. extractLatestOid reads the last entry of the "hits" array;
 * extractOidFromStartingUri tries the intent URI first and falls back to the notification extra.
 * The JSON paths return null, not an exception, when input is missing, empty or malformed, and
 * each lookup is logged.
 */
package com.soltenor.android.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OidExtractor {
    private static final Logger LOG = LoggerFactory.getLogger(OidExtractor.class);

    public static String extractLatestOid(String urlsJsonString) {
        if (urlsJsonString == null) {
            LOG.info("No deeplinking happened");
            return null;
        }
        try {
            final JSONObject deepLinkInfo = new JSONObject(urlsJsonString);
            final JSONArray hits = deepLinkInfo.getJSONArray("hits");
            // A JSON array length is never negative, so this branch means "hits" is empty.
            if (hits.length() <= 0) {
                LOG.error("Empty 'hits' in deeplink info");
                return null;
            }
            // The last element is taken as the latest; with three hits that is index 2.
            final JSONObject latestResult = hits.getJSONObject(hits.length() - 1);
            final JSONObject customParameters = latestResult.getJSONObject("custom_parameters");
            // A missing custom_parameters object or oid field throws JSONException, which the
            // catch below turns into null.
            final String oid = customParameters.getString("oid");
            return oid;
        } catch (JSONException e) {
            LOG.error("Malformed deeplink info <{}>", urlsJsonString);
            return null;
        }
    }

    public static String extractOidFromStartingUri(Intent intent) {
        logIntent(intent);

        // When both sources are present, the browser URI's oid wins.
        String oid = getSoltenorOidFromBrowserIntent(intent);
        if (oid == null) {
            oid = getSoltenorOidFromNotificationIntent(intent);
        }
        LOG.info("Oid to open from uri [{}]", oid);
        return oid;
    }

    private static String getSoltenorOidFromNotificationIntent(Intent notificationIntent) {
        String soltenorOid = null;
        Bundle extras = notificationIntent.getExtras();
        if (extras != null) {
            // The payload is JSON in the com.parse.Data extra. Only its soltenorOid field is read.
            String jsonData = extras.getString("com.parse.Data");
            if (jsonData != null) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    JsonNode parsedJson = mapper.readTree(jsonData);
                    // get returns null when the field is absent, and asText gives the text form of
                    // any node type.
                    JsonNode soltenorOidNode = parsedJson.get("soltenorOid");
                    if (soltenorOidNode != null) {
                        soltenorOid = soltenorOidNode.asText();
                    }
                } catch (IOException e) {
                    // On a parse failure the oid stays null.
                    LOG.warn("Problem parsing json from notification intent. Json: [{}], exception: [{}]", jsonData, e);
                }
            }
        }
        return soltenorOid;
    }

    private static String getSoltenorOidFromBrowserIntent(Intent intent) {
        String soltenorOid = null;
        String scheme = intent.getScheme();
        // The data URI is read only when the intent has a scheme; for example, a query of oid=abc
        // yields "abc".
        if (scheme != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String params = uri.getQueryParameter("oid");
                if (params != null) {
                    soltenorOid = params;
                }
            }
        }
        return soltenorOid;
    }

    private static void logIntent(Intent intent) {
        // The extras are walked and the string is built only when debug logging is on.
        if (LOG.isDebugEnabled()) {
            Bundle extras = intent.getExtras();
            StringBuilder extrasDescription = new StringBuilder();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    extrasDescription.append("[").append(key).append("] -> [").append(extras.get(key)).append("], ");
                }
                // drop the trailing separator
                if (extrasDescription.length() >= 2) {
                    // Each entry ends with ", ", so cutting two characters turns "[a] -> [1], "
                    // into "[a] -> [1]"; with empty extras the builder is empty and the length
                    // check skips the cut.
                    extrasDescription.setLength(extrasDescription.length()-2);
                }
            }
            LOG.debug("Intent: [{}], extras: [{}]", intent, extrasDescription);
        }
    }
}
