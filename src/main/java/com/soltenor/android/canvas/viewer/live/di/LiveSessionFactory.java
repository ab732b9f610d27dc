/*
 * Creates LiveSession objects from a user name, HTTP client and live navigator, giving injected
 * code one place to build sessions.
 */
package com.soltenor.android.canvas.viewer.live.di;

import com.soltenor.android.live.HttpClient;
import com.soltenor.android.live.LiveSession;
import com.soltenor.android.live.navigation.LiveNavigator;

public class LiveSessionFactory {
    public LiveSession createLiveSession(String username, HttpClient httpClient, LiveNavigator liveNavigator) {
        return new LiveSession(username, httpClient, liveNavigator);
    }
}
