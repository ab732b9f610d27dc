/*
 * Immutable holder for the values PusherLiveClient needs to connect: app key, cluster, auth
 * endpoint suffix, channel id and the custom parameters sent with channel authorization, plus a
 * token.
 */
package com.soltenor.android.live;

import java.util.HashMap;

public final class LiveServiceInfo {
    private final String appCluster;
    private final String appKey;
    private final String authEndpoint;
    private final String channelId;
    private final String prezilinkToken;
    private final HashMap<String, String> customAuthorizationParams;

    /**
     * Parameter order differs from field order: channelId and prezilinkToken come before
     * authEndpoint, so positional callers must match this order.
     */
    public LiveServiceInfo(String appCluster,
                    String appKey,
                    String channelId,
                    String prezilinkToken,
                    String authEndpoint,
                    HashMap<String, String> customAuthorizationParams) {
        this.appCluster = appCluster;
        this.appKey = appKey;
        this.channelId = channelId;
        this.prezilinkToken = prezilinkToken;
        this.authEndpoint = authEndpoint;
        // The map is stored as given, not copied, and the getter returns that same instance, so
        // later changes by the caller are seen here.
        this.customAuthorizationParams = customAuthorizationParams;
    }

  public String getAppCluster() {
    return appCluster;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getAuthEndpoint() {
    return authEndpoint;
  }

  public String getChannelId() {
    return channelId;
  }

  public HashMap<String, String> getCustomAuthorizationParams() {
    return customAuthorizationParams;
  }

  public String getPrezilinkToken() {
    return prezilinkToken;
  }
}
