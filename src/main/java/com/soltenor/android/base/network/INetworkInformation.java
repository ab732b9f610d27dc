/*
 * Reports network availability and connection type, lets listeners be added and removed, and
 * offers explicit calls to register and unregister for connectivity changes; it is also
 * Serializable.
 */
package com.soltenor.android.base.network;

import java.io.Serializable;

public interface INetworkInformation extends Serializable {

    static enum Type {
        DISCONNECTED,

        UNKNOWN,

        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,

        WIFI
    }

    boolean isAvailable();

    Type getNetworkType();

    void addListener(NetworkListener listener);

    void removeListener(NetworkListener listener);

    void registerForConnectivityChanges();

    boolean unregisterForConnectivityChanges();

}
