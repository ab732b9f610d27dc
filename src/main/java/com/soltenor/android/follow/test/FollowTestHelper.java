/*
 * Returns the host address for follow tests from a private preferences file, falling back to
 * DEFAULT_HOST when no host has been saved.
 */
package com.soltenor.android.follow.test;

import android.content.Context;
import android.content.SharedPreferences;

public class FollowTestHelper {

    private static final String PREFERENCES_FILE_NAME = "FollowTestPrefs";
    private static final String HOST_KEY = "host_url";
    private static final String DEFAULT_HOST = "10.0.2.2";

    public static final String PORT = ":9100";

    public static String getHost(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
        return prefs.getString(HOST_KEY, DEFAULT_HOST);
    }
}
