/*
 * Matches scan results by device name: a device whose name bytes equal the expected payload is
 * passed to the OnDeviceFoundCallback. Single results are checked as they arrive; a batch stops at
 * its first match, and scan failures are only logged.
 */
package com.soltenor.android.ble.follower;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class BleScanCallback extends ScanCallback {

    private static final String TAG = BleScanCallback.class.getSimpleName();

    private final OnDeviceFoundCallback callback;
    private final byte[] payload;

    BleScanCallback(byte[] payload, OnDeviceFoundCallback callback) {
        this.payload = payload;
        this.callback = callback;
    }

    private boolean onMatch(ScanResult result) {
        // getBytes() uses the platform default charset; devices that report no name never match.
        if (result.getDevice().getName() != null && Arrays.equals(result.getDevice().getName().getBytes(), payload)) {
            callback.onDeviceFound(result.getDevice());
            return true;
        }
        return false;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        Log.d(TAG, "BleFollower.onBatchScanResults");
        Log.d(TAG, "results = [" + results + "]");
        for (ScanResult result : results) {
            if (onMatch(result)) {
                break;
            }
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        Log.d(TAG, "BleFollower.onScanFailed");
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        Log.d(TAG, "BleFollower.onScanResult");
        Log.d(TAG, "callbackType = [" + callbackType + "], result = [" + result + "]");
        // Each matching result calls onDeviceFound again; BleFollowerImpl stops the scan on the
        // first one.
        onMatch(result);
    }
}
