/*
 * Declares callbacks for network connectivity gained and lost.
 */
package com.soltenor.android.base.network;

public interface NetworkListener {
    void onNetworkConnected();
    void onNetworkDisconnect();

}
