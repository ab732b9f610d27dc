package com.soltenor.android.ble.follower;

import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Finds a BLE device matching a given soltenor and keeps a connection to it.
 */
public interface BleFollower {

    void closeConnection();

    void destroyConnection();

    Controller getBluetoothController();

    void setClickerConnectionStatusListener(ClickerConnectionStatusListener listener);

    void startScan(SoltenorDescription soltenorDescription);

    void stopScan(boolean scanPeriodExpired);
}
