/*
 * Contract for a live messaging transport: connect with service info and two listeners for
 * connection-state changes and named events, then bind events, send events or disconnect.
 */
package com.soltenor.android.live;

import java.util.List;

public interface LiveClient {

  interface MessageListener {
    void messageReceived(String eventName, String data);
  }

  interface ConnectionListener {
    void connected(String socketId);
    void connecting();
    void disconnected();
    void reconnecting();

    void failedToConnect(int errorCode);
  }

  void connect(LiveServiceInfo serviceInfo, ConnectionListener connectListener, MessageListener messageListener);

  void disconnect();

  void sendEvent(String eventName, String payload);

  void bindEvents(List<String> eventNames);
}
