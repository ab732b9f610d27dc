/*
 * Legacy scan callback reporting a device when its raw scan record, minus its first 4 bytes,
 * equals the expected payload byte for byte.
 */
package com.soltenor.android.ble.follower;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

class BleLeScanCallback implements BluetoothAdapter.LeScanCallback {

    private OnDeviceFoundCallback callback;
    private byte[] payload;

    BleLeScanCallback(byte[] payload, OnDeviceFoundCallback callback) {
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // A record shorter than 4 bytes makes copyOfRange throw.
        byte[] foundPayload = Arrays.copyOfRange(scanRecord, 4, scanRecord.length);
        if (Arrays.equals(foundPayload, payload)) {
            callback.onDeviceFound(device);
        }
    }
}
