/*
 * Checks Bluetooth permissions and capabilities through a stored Context. Permission checks pick
 * the permission set for the running SDK level and report which of them are not granted;
 * isBluetoothPermissionsGranted is true only when that list is empty. Capability checks fetch the
 * adapter from the BluetoothManager system service on each call and answer false when there is no
 * adapter.
 */
package com.soltenor.android.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BluetoothCompat {

    /**
     * Runtime permissions checked from API 31 (Android 12) on, for connecting and advertising.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private static final String[] BLUETOOTH_PERMISSIONS_SDK31 = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE};
    /**
     * Permissions checked below API 31.
     */
    private static final String[] BLUETOOTH_PERMISSIONS_LOWER_SDK = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

    private final Context context;

    public BluetoothCompat(Context context) {
        this.context = context;
    }

    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /*
    Returns the Bluetooth permissions required on this SDK version that are not granted yet.
     */
    public List<String> getMissingBluetoothPermissions() {
        // Example: on API 33 only BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE are checked; on API 30
        // only BLUETOOTH and BLUETOOTH_ADMIN.
        String[] bluetoothPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? BLUETOOTH_PERMISSIONS_SDK31 : BLUETOOTH_PERMISSIONS_LOWER_SDK;
        // A new list on each call, empty when every permission in the set is granted.
        List<String> missingPermissions = new ArrayList<>();
        for (String permission : bluetoothPermissions) {
            if (isPermissionDenied(permission)) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    public boolean isBleAdvertiseSupported() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // Without an adapter or the BLE system feature, advertising is reported as unsupported.
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }

        try {
            // True when an advertiser is available, or when Bluetooth is off, since
            // getBluetoothLeAdvertiser returns null then. If this throws, the answer falls back to
            // isMultipleAdvertisementSupported, and to false if that throws too.
            return adapter.getBluetoothLeAdvertiser() != null || !isBluetoothEnabled();
        } catch (Exception e) {
            try {
                return adapter.isMultipleAdvertisementSupported();
            } catch (Exception ex) {
                return false;
            }
        }
    }

    public boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();

        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothPermissionsGranted() {
        return getMissingBluetoothPermissions().isEmpty();
    }
}
