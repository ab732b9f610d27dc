/*
 * Recognizes intents that open a live presentation and extracts the room name, either from the
 * intent's URI or from a JSON log string. A URI counts when it contains LIVE_LINK, with the room
 * name taken from the last path segment, or when it has a liveSoltenorUsername query parameter.
 */
package com.soltenor.android.viewer.live;

import android.content.Intent;
import android.net.Uri;

import com.soltenor.android.viewer.canvas.router.LinkHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePresentationHelper {
    public static final String LIVE_LINK = "soltenor.com/live/";
    private static final String LIVE_LINK_ROOM_PARAMETER = "liveSoltenorUsername";

    public static boolean isFromLiveLink(Intent intent) {
        Uri uri = LinkHelper.getUri(intent);
        // Two link forms count: URIs containing `LIVE_LINK` anywhere, or any URI with a
        // `liveSoltenorUsername` query parameter.
        return uri.toString().contains(LIVE_LINK) || uri.getQueryParameterNames().contains(LIVE_LINK_ROOM_PARAMETER);
    }

    public static String getLivePresentationRoomName(Intent intent) {
        Uri uri = LinkHelper.getUri(intent);
        // The LIVE_LINK check comes first, so a URI that matches both forms yields its last path
        // segment and ignores the query parameter.
        return uri.toString().contains(LIVE_LINK) ?
                uri.getLastPathSegment() :
                uri.getQueryParameter(LIVE_LINK_ROOM_PARAMETER);
    }

    /**
     * Reads the room name from the last entry of the "hits" array, under
     * custom_parameters.liveSoltenorUsername. A null input, an empty array, a missing key or
     * malformed JSON all return null, because getString and getJSONObject throw JSONException,
     * which is caught here.
     */
    public static String getLivePresentationRoomNameFromTapstream(String taplogString) {
        String roomName = null;
        if (taplogString != null) {
            try {
                JSONObject object = new JSONObject(taplogString);
                JSONArray array = object.getJSONArray("hits");
                if (array.length() > 0) {
                    roomName = array.getJSONObject(array.length() - 1)
                            .getJSONObject("custom_parameters")
                            .getString(LIVE_LINK_ROOM_PARAMETER);
                }
            } catch (JSONException e) {
            }
        }

        return roomName;
    }
}
