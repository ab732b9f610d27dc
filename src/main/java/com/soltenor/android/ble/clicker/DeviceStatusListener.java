package com.soltenor.android.ble.clicker;

/**
 * Listener for device connection status
 */
public interface DeviceStatusListener {
    /**
     * Invoked if the device is connected
     */
    void onDeviceConnected();

    /**
     * Invoked when the connection disconnect completely from the device
     */
    void onDeviceDetached();

    /**
     * Invoked if the device is disconnected
     */
    void onDeviceDisconnected();
}
