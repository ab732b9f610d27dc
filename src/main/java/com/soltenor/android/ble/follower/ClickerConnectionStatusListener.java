/*
 * Notified when the remote clicker server connects or disconnects.
 */
package com.soltenor.android.ble.follower;

public interface ClickerConnectionStatusListener {

    void onClickerConnected();

    void onClickerDisconnected();

}
