/*
 * Callback contract for being told when network connectivity is gained or lost.
 */
package com.soltenor.android.base.network;

public interface INetworkListener {

    void onNetworkConnected();

    void onNetworkDisconnect();

}
