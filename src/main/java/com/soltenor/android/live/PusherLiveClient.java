package com.soltenor.android.live;

import android.util.Log;

import f3.d_2;
import f3.e_2;

import g3.c_2;

import i3.b_2;

import java.util.List;

import n3.g_2;

/**
 * Serves as its own channel listener: it is passed to e(...) on connect and to h(...) for each
 * bound event, so events arrive in onEvent.
 */
class PusherLiveClient extends PresenceChannelEventListenerAdapter implements LiveClient {
  private static final String TAG = PusherLiveClient.class.getSimpleName();

  private static final String LIVE_AUTH_ENDPOINT_PREFIX = System.getProperty("soltenor.live.auth.url", "https://live.example");

  private d_2 pusher;
  private c_2 channel;

  private MessageListener messageListener;
  private ConnectionListener connectionListener;
  private LiveServiceInfo liveServiceInfo;

  /**
   * Set by disconnect. If CONNECTED arrives afterwards, the handler repeats the c() call that
   * disconnect made and clears the flag.
   */
  private boolean disconnectCalled;

  private b_2 createConnectionEventListener(final ConnectionListener listener) {
    return new b_2() {
      @Override
      public void onConnectionStateChange(i3.c_2 connectionStateChange) {
        Log.d(TAG, "onConnectionStateChange: " + connectionStateChange.a());

        switch(connectionStateChange.a()){
          // CONNECTED is not reported here; connected is sent from onSubscriptionSucceeded, with
          // the socket id, once the channel subscription succeeds.
          case CONNECTED:
            if (disconnectCalled) {
              pusher.c();
              disconnectCalled = false;
            }
            break;
          case DISCONNECTED:
            listener.disconnected();
            break;
          case CONNECTING:
            listener.connecting();
            break;
          case RECONNECTING:
            listener.reconnecting();
            break;
        }
      }

      @Override
      public void onError(String message, String code, Exception e) {
        Log.d(TAG, "onError: " + message);
      }
    };
  }

  private e_2 createOptions(LiveServiceInfo serviceInfo) {
    e_2 options = new e_2();
    String authEndpoint = LIVE_AUTH_ENDPOINT_PREFIX + serviceInfo.getAuthEndpoint();
    g_2 requestParams = new g_2(serviceInfo.getCustomAuthorizationParams());
    n3.e_2 authorizer = new n3.e_2(authEndpoint, requestParams);
    options.j(authorizer);
    options.m(true);
    options.l(serviceInfo.getAppCluster());
    return options;
  }

  @Override
  public void bindEvents(List<String> eventNames) {
    for (String eventName: eventNames) {
      channel.h(eventName, this);
    }
  }

  @Override
  public void connect(LiveServiceInfo serviceInfo, ConnectionListener connectListener, MessageListener messageListener) {
    // Listeners and settings are stored before the client is created, so callbacks raised during
    // setup can find them.
    this.connectionListener = connectListener;
    this.messageListener = messageListener;
    this.liveServiceInfo = serviceInfo;

    pusher = new d_2(serviceInfo.getAppKey(), createOptions(serviceInfo));
    pusher.b(createConnectionEventListener(connectListener));

    channel = pusher.e(serviceInfo.getChannelId(), this);
  }

  @Override
  public void disconnect() {
    // Does nothing before the first connect.
    if (pusher != null) {
      Log.d(TAG, "(" + this + ") disconnect");

      disconnectCalled = true;
      // Uses the channel id from the most recent connect.
      pusher.g(liveServiceInfo.getChannelId());
      pusher.c();
    }
  }

  @Override
  public void onAuthenticationFailure(String message, Exception e) {
    // Every authentication failure is reported as CONNECTION_ERROR_ACCESS_CODE_REQUIRED, whatever
    // the message says.
    if (connectionListener != null) {
      connectionListener.failedToConnect(LiveSession.CONNECTION_ERROR_ACCESS_CODE_REQUIRED);
    }
  }

  @Override
  public void onEvent(g3.g_2 channelEvent) {
    String channelName = channelEvent.b();
    String eventName = channelEvent.d();
    String data = channelEvent.c();
    Log.d(TAG, "(" + this + ") onEvent() called with: channelName = [" + channelName + "], eventName = [" + eventName + "], data = [" + data + "]");
    messageListener.messageReceived(eventName, data);
  }

  @Override
  public void onSubscriptionSucceeded(String channelName) {
    connectionListener.connected(channel.f().a());
  }

  @Override
  public void sendEvent(String eventName, String payload) {
    channel.i(eventName, payload);
  }
}
