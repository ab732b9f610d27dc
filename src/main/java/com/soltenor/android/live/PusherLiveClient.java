/*
 * Implements LiveClient with the Pusher client library. connect builds a Pusher instance that uses
 * an HTTP authorizer, opens the connection and subscribes to one presence channel.
 * Connection-state changes go to the ConnectionListener, but connected is only reported once the
 * subscription succeeds. bindEvents and sendEvent use the channel that connect stores, so connect
 * must run first.
 */
package com.soltenor.android.live;

import android.util.Log;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PresenceChannel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.pusher.client.util.UrlEncodedConnectionFactory;

import java.util.List;

/**
 * Serves as its own channel listener: it is passed to subscribePresence(...) on connect and to bind(...) for each
 * bound event, so events arrive in onEvent.
 */
class PusherLiveClient extends PresenceChannelEventListenerAdapter implements LiveClient {
  private static final String TAG = PusherLiveClient.class.getSimpleName();

  private static final String LIVE_AUTH_ENDPOINT_PREFIX = System.getProperty("soltenor.live.auth.url", "https://live.example");

  private Pusher pusher;
  private PresenceChannel channel;

  private MessageListener messageListener;
  private ConnectionListener connectionListener;
  private LiveServiceInfo liveServiceInfo;

  /**
   * Set by disconnect. If CONNECTED arrives afterwards, the handler repeats the disconnect() call that
   * disconnect made and clears the flag.
   */
  private boolean disconnectCalled;

  private ConnectionEventListener createConnectionEventListener(final ConnectionListener listener) {
    return new ConnectionEventListener() {
      @Override
      public void onConnectionStateChange(ConnectionStateChange connectionStateChange) {
        Log.d(TAG, "onConnectionStateChange: " + connectionStateChange.getCurrentState());

        // CONNECTED is not forwarded, because success is reported from onSubscriptionSucceeded.
        // Any state not listed here does nothing, since there is no default case.
        switch(connectionStateChange.getCurrentState()){
          case CONNECTED:
            if (disconnectCalled) {
              pusher.disconnect();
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
        // Only the message is logged; the code and the exception are dropped and no listener is
        // told.
        Log.d(TAG, "onError: " + message);
      }
    };
  }

  private PusherOptions createOptions(LiveServiceInfo serviceInfo) {
    PusherOptions options = new PusherOptions();
    String authEndpoint = LIVE_AUTH_ENDPOINT_PREFIX + serviceInfo.getAuthEndpoint();
    // The custom parameters are URL-encoded and sent with each channel authorization request.
    UrlEncodedConnectionFactory requestParams = new UrlEncodedConnectionFactory(serviceInfo.getCustomAuthorizationParams());
    HttpAuthorizer authorizer = new HttpAuthorizer(authEndpoint, requestParams);
    options.setAuthorizer(authorizer);
    options.setEncrypted(true);
    options.setCluster(serviceInfo.getAppCluster());
    return options;
  }

  @Override
  public void bindEvents(List<String> eventNames) {
    // channel is null until connect runs; an empty list binds nothing.
    for (String eventName: eventNames) {
      channel.bind(eventName, this);
    }
  }

  @Override
  public void connect(LiveServiceInfo serviceInfo, ConnectionListener connectListener, MessageListener messageListener) {
    this.connectionListener = connectListener;
    this.messageListener = messageListener;
    this.liveServiceInfo = serviceInfo;
    // Cleared so that a flag left by an earlier disconnect does not tear down this new connection
    // on its first CONNECTED.
    disconnectCalled = false;

    pusher = new Pusher(serviceInfo.getAppKey(), createOptions(serviceInfo));
    pusher.connect(createConnectionEventListener(connectListener));

    channel = pusher.subscribePresence(serviceInfo.getChannelId(), this);
  }

  @Override
  public void disconnect() {
    // Before any connect, pusher is null and the call does nothing.
    if (pusher != null) {
      Log.d(TAG, "(" + this + ") disconnect");

      disconnectCalled = true;
      // Unsubscribes by the same channel id that connect subscribed to.
      pusher.unsubscribe(liveServiceInfo.getChannelId());
      pusher.disconnect();
    }
  }

  @Override
  public void onAuthenticationFailure(String message, Exception e) {
    if (connectionListener != null) {
      // Every authentication failure maps to CONNECTION_ERROR_ACCESS_CODE_REQUIRED (0), whatever
      // the message says.
      connectionListener.failedToConnect(LiveSession.CONNECTION_ERROR_ACCESS_CODE_REQUIRED);
    }
  }

  @Override
  public void onEvent(PusherEvent channelEvent) {
    String channelName = channelEvent.getChannelName();
    String eventName = channelEvent.getEventName();
    String data = channelEvent.getData();
    Log.d(TAG, "(" + this + ") onEvent() called with: channelName = [" + channelName + "], eventName = [" + eventName + "], data = [" + data + "]");
    // The channel name is only logged; the listener gets just the event name and the raw data.
    messageListener.messageReceived(eventName, data);
  }

  @Override
  public void onSubscriptionSucceeded(String channelName) {
    // getMe() is this client's own member in the presence channel, and its id is passed up as the
    // socket id.
    connectionListener.connected(channel.getMe().getId());
  }

  @Override
  public void sendEvent(String eventName, String payload) {
    // Uses the channel stored by connect.
    channel.trigger(eventName, payload);
  }
}
