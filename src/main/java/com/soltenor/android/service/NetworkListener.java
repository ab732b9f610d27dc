package com.soltenor.android.service;

/**
 * Connectivity callbacks from NetworkInformation: one for connect and one for disconnect.
 */
public interface NetworkListener {
    void onNetworkConnected();
    void onNetworkDisconnect();
}
