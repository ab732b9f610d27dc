/*
 * Extracts a live presentation room name from incoming links and decides whether a link is a live
 * one. Intent links come in two forms: a path form containing LIVE_LINK, and a query form carrying
 * the room parameter. A separate JSON deep-link payload is read for the same parameter in its last
 * hit.
 */
package com.soltenor.android.canvas.viewer.live;

import android.content.Intent;
import android.net.Uri;

import com.soltenor.android.canvas.router.LinkHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresentationHelper {

    /**
     * Matched with a plain substring test on the whole URI string, not as a host and path
     * comparison.
     */
    public static final String LIVE_LINK = "soltenor.com/live/";
    private static final String LIVE_LINK_ROOM_PARAMETER = "liveSoltenorUsername";

    public static String getLivePresentationRoomName(Intent intent) {
        Uri uri = LinkHelper.getUri(intent);
        // Two link forms: a link containing LIVE_LINK takes its last path segment, so
        // ".../live/room1" gives "room1". Any other link takes the liveSoltenorUsername query value,
        // which is null if absent.
        return uri.toString().contains(LIVE_LINK)?
                uri.getLastPathSegment() :
                uri.getQueryParameter(LIVE_LINK_ROOM_PARAMETER);
    }

    /**
     * Null input, malformed JSON, a missing key or an empty hits array all give null. With several
     * hits only the last counts:
     * {"hits":[{...},{"custom_parameters":{"liveSoltenorUsername":"r2"}}]} returns "r2".
     */
    public static String getLivePresentationRoomNameFromTapstream(String deepLinkData) {
        if (deepLinkData != null) {
            try {
                JSONObject jsonObject = new JSONObject(deepLinkData);
                JSONArray hits = jsonObject.getJSONArray("hits");
                if (hits.length() > 0) {
                    JSONObject lastHit = hits.getJSONObject(hits.length() - 1);
                    return lastHit.getJSONObject("custom_parameters").getString(LIVE_LINK_ROOM_PARAMETER);
                }
            } catch (JSONException ignore) {
            }
        }
        return null;
    }

    public static boolean isFromLiveLink(Intent intent) {
        Uri uri = LinkHelper.getUri(intent);
        // Accepts the same two forms that getLivePresentationRoomName reads. In the query form,
        // the parameter's presence is enough, even with an empty value.
        return uri.toString().contains(LIVE_LINK) || uri.getQueryParameterNames().contains(LIVE_LINK_ROOM_PARAMETER);
    }
}
