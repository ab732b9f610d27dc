/*
 * Results reported by BleClicker: client connected with oid and device count, timeout stop, or
 * failure.
 */
package com.soltenor.android.ble.clicker;

public interface BleClickerCallback {
    void onOidCharacteristicWrite(String oid, int totalDevice);

    void onStopped(int reconnectNumber);

    void onFailed();
}
