/*
 * No-op BleFollower: every method does nothing and getBluetoothController() returns null, so code
 * holding this instance must handle a null controller.
 */
package com.soltenor.android.ble.follower;

import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class BleFollowerDummy implements BleFollower {

    @Override
    public void closeConnection() {

    }

    @Override
    public void destroyConnection() {

    }

    @Override
    public Controller getBluetoothController() {
        // Unlike BleFollowerImpl, no clicker exists here to supply a controller.
        return null;
    }

    @Override
    public void setClickerConnectionStatusListener(ClickerConnectionStatusListener listener) {

    }

    @Override
    public void startScan(SoltenorDescription soltenorDescription) {

    }

    @Override
    public void stopScan(boolean scanPeriodExpired) {

    }
}
