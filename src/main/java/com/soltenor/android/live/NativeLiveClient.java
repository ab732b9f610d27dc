/*
 * Bridges native code and a LiveClient in both directions. Native code drives the private connect,
 * bindEvents and sendEvent methods, which forward to the client; connect passes this object as
 * both the connection and the message listener. Each listener callback is then relayed to a native
 * overload of the same name that takes cPtr first. While cPtr is 0, before bindNativeImpl or after
 * unbindNativeImpl, every callback is dropped silently.
 */
package com.soltenor.android.live;

import java.util.List;

class NativeLiveClient implements LiveClient.ConnectionListener, LiveClient.MessageListener {
    private long cPtr;

    private LiveClient client;

    NativeLiveClient(LiveClient client) {
        this.client = client;
    }

    private void bindEvents(List<String> eventNames) {
        client.bindEvents(eventNames);
    }

    private void bindNativeImpl(long cPtr) {
        this.cPtr = cPtr;
    }

    /**
     * This object is passed twice, so the client reports both state changes and messages back
     * here.
     */
    private void connect(LiveServiceInfo serviceInfo) {
        client.connect(serviceInfo, this, this);
    }

    private void sendEvent(String eventName, String payload) {
        client.sendEvent(eventName, payload);
    }

    private void unbindNativeImpl() {
        this.cPtr = 0;
    }

    @Override
    public void connected(String socketId) {
        if (cPtr != 0) {
            connected(cPtr, socketId);
        }
    }

    @Override
    public void connecting() {
        if (cPtr != 0) {
            connecting(cPtr);
        }
    }

    /**
     * Unlike the other forwarding methods this one is public, and it does not depend on cPtr.
     */
    public void disconnect() {
        client.disconnect();
    }

    @Override
    public void disconnected() {
        if (cPtr != 0) {
            disconnected(cPtr);
        }
    }

    @Override
    public void failedToConnect(int errorCode) {
        if (cPtr != 0) {
            failedToConnect(cPtr, errorCode);
        }
    }

    @Override
    public void messageReceived(String messageType, String payload) {
        if (cPtr != 0) {
            // The Java method and its native overload share a name and differ only by the leading
            // long pointer.
            messageReceived(cPtr, messageType, payload);
        }
    }

    @Override
    public void reconnecting() {
        if (cPtr != 0) {
            reconnecting(cPtr);
        }
    }

    private native void connected(long ptr, String socketId);
    private native void connecting(long ptr);
    private native void disconnected(long ptr);
    private native void failedToConnect(long ptr, int errorCode);
    private native void messageReceived(long ptr, String messageType, String payload);
    private native void reconnecting(long ptr);
}
