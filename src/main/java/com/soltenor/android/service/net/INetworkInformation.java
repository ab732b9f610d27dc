package com.soltenor.android.service.net;

import com.soltenor.android.service.NetworkListener;

/**
 * What callers need of the network state; NetworkInformation follows the device's.
 */
public interface INetworkInformation {

    boolean isAvailable();

    void addListener(NetworkListener listener);

    void removeListener(NetworkListener listener);

    void registerForConnectivityChanges();

    boolean unregisterForConnectivityChanges();
}
