/*
 * Receives a scanned device whose advertisement matched the expected payload.
 */
package com.soltenor.android.ble.follower;

import android.bluetooth.BluetoothDevice;

interface OnDeviceFoundCallback {
    void onDeviceFound(BluetoothDevice device);
}
