/*
 * Finds and follows the BLE device for a given description and relays traffic between it and a
 * ClientClicker. startScan builds the clicker, listens for adapter state changes and runs a
 * low-power scan filtered by service UUID; a match reported through onDeviceFound stops the scan
 * and connects on the main looper. A successful connection gets a fresh BleFollowerRequestExecutor
 * and service discovery, after which the clicker is told the link is ready and notifications are
 * requested for its characteristics. Any disconnect, including adapter power changes, closes the
 * gatt and rescans one second later with the stored description.
 */
package com.soltenor.android.ble.follower;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.soltenor.android.ble.BluetoothCompat;
import com.soltenor.android.ble.RemoteServiceConstants;
import com.soltenor.android.ble.follower.executor.BleFollowerRequestExecutor;
import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.bluetooth.client.ClientClicker;
import com.soltenor.android.bluetooth.client.ClientClickerCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.BroadcastReceiverRegistrar;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Serves as its own GATT callback and as the OnDeviceFoundCallback handed to BleScanCallback, so
 * scan matches and connection events both arrive in this object.
 */
public class BleFollowerImpl extends BluetoothGattCallback implements BleFollower, OnDeviceFoundCallback {

    private static final String TAG = BleFollower.class.getSimpleName();
    private final Context context;
    private final BluetoothCompat bluetoothCompat;
    private final UserData userData;

    /**
     * Runs the connectGatt calls and the delayed rescan after a disconnect.
     */
    Handler mainLooperHandler;
    /**
     * Rebuilt on every startScan, including each rescan, and nulled by destroyConnection;
     * closeConnection, getBluetoothController, onCharacteristicRead/Write and onServicesDiscovered
     * use it without a null check, so they need startScan to have run.
     */
    ClientClicker clientClicker;
    /**
     * Replaced on each successful connection after the old one is stopped; the clicker's read,
     * write and notification requests are queued on it.
     */
    BleFollowerRequestExecutor bleRequestExecutor;
    // Keep the reference in order to be able to reconnect if lost
    SoltenorDescription soltenorDescription;
    // Receives Bluetooth adapter state changes
    private BroadcastReceiver broadcastReceiver;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * Keeps startScan from starting a second scan and makes stopScan do nothing when no scan runs.
     */
    private boolean isScanning;
    private BluetoothLeScanner bluetoothScanner;
    private BleScanCallback scanCallback;
    ClickerConnectionStatusListener clickerConnectionStatusListener;

    public BleFollowerImpl(Context context,
                           BluetoothCompat bluetoothCompat,
                           UserData userData,
                           Handler mainLooperHandler) {
        this.context = context;
        this.bluetoothCompat = bluetoothCompat;
        this.userData = userData;
        this.mainLooperHandler = mainLooperHandler;
    }

    /**
     * Results arrive in this object's onConnectionStateChange; autoConnect is false, and on API
     * 23+ TRANSPORT_LE forces a LE link to dual-mode devices.
     */
    private void connect(final BluetoothDevice bluetoothDevice) {

        mainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetoothDevice.connectGatt(context, false, BleFollowerImpl.this, BluetoothDevice.TRANSPORT_LE);
                } else {
                    bluetoothDevice.connectGatt(context, false, BleFollowerImpl.this);
                }
            }
        });
    }

    /**
     * Routes clicker events outward: connection changes go to the listener, a server disconnect
     * also runs destroyConnection, and characteristic reads and writes are queued on the current
     * executor or dropped while none exists.
     */
    private ClientClickerCallback createClientCallback() {
        return new ClientClickerCallback() {
            @Override
            public void onServerClickerConnected() {
                Log.d(TAG, "onServerClickerConnected() called");
                if (clickerConnectionStatusListener != null) {
                    clickerConnectionStatusListener.onClickerConnected();
                }
            }

            @Override
            public void onServerClickerDisconnected() {
                Log.d(TAG, "onServerClickerDisconnected() called");
                if (clickerConnectionStatusListener != null) {
                    clickerConnectionStatusListener.onClickerDisconnected();
                }

                destroyConnection();
            }

            @Override
            public void onServerClickerFailedToConnect() {
                Log.d(TAG, "onServerClickerFailedToConnect() called");
            }

            @Override
            public void readCharacteristicRequest(UUID uuid) {
                Log.v(TAG, "BleFollower.readCharacteristicRequest uuid: " + uuid);
                if (bleRequestExecutor != null) {
                    bleRequestExecutor.executeReadRequest(uuid);
                }
            }

            @Override
            public void writeCharacteristicRequest(UUID uuid, byte[] payload) {
                Log.v(TAG, String.format("BleFollower.writeCharacteristicRequest uuid: %s, payload: %s", uuid, payload));
                if (bleRequestExecutor != null) {
                    bleRequestExecutor.executeWriteRequest(uuid, payload);
                }
            }
        };
    }

    /**
     * Unregisters any earlier receiver first because startScan can run many times; an
     * IllegalArgumentException there means it was not registered and is only reported.
     */
    private void registerForBluetoothBroadcastEvent() {

        if (broadcastReceiver != null) {
            try {
                context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                CrashReporterFacade.logException(e);
            }
        }

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

                    // A missing extra yields ERROR, which matches no case and is ignored.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // Adapter off is handled as a GATT disconnect, which schedules a
                            // rescan. A running scan ends with the adapter.
                            isScanning = false;
                            onConnectionStateChange(bluetoothGatt, 0, BluetoothProfile.STATE_DISCONNECTED);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // Adapter on is handled like a disconnect, which schedules a rescan;
                            // a gatt from before the power cycle is not reused.
                            onConnectionStateChange(bluetoothGatt, 0, BluetoothProfile.STATE_DISCONNECTED);
                            break;
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        BroadcastReceiverRegistrar.INSTANCE.registerExportedReceiver(context, broadcastReceiver, filter);
    }

    private void setupClient(SoltenorDescription soltenorDescription) {
        // The user id must parse as a decimal long, otherwise NumberFormatException aborts
        // startScan before any scan starts.
        long hostId = Long.parseLong(userData.getUserId());
        // new Handler() binds to the calling thread's looper, so startScan must run on a thread
        // that has one; the rescan posts it on mainLooperHandler.
        clientClicker = new ClientClicker(new Handler(), hostId, soltenorDescription.getOid(), soltenorDescription.getCurrentVersion(), createClientCallback());
    }

    @Override
    public void closeConnection() {
        clientClicker.closeConnection();
    }

    /**
     * Tears down in order: scan, clicker, gatt (disconnect then close), executor, then the adapter
     * receiver. The bluetoothGatt and bleRequestExecutor fields still hold their old objects
     * afterwards.
     */
    @Override
    public void destroyConnection() {
        Log.v(TAG, "Destroying the current connection...");
        stopScan(false);

        if (clientClicker != null) {
            clientClicker.destroy();
            clientClicker = null;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        if (bleRequestExecutor != null) {
            bleRequestExecutor.stop();
        }
        if (broadcastReceiver != null) {
            try {
                context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                CrashReporterFacade.logException(e);
            }
            broadcastReceiver = null;
        }
    }

    @Override
    public Controller getBluetoothController() {
        return clientClicker.getController();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.v(TAG, "BleFollower.onCharacteristicChanged");
        Log.v(TAG, "characteristic uuid " + characteristic.getUuid());
        Log.v(TAG, "characteristic value " + Arrays.toString(characteristic.getValue()));

        // A local copy means a destroyConnection nulling the field between the check and the call
        // cannot cause a NullPointerException.
        ClientClicker clicker = clientClicker;
        if (clicker != null) {
            clicker.handleCharacteristicChanged(characteristic.getUuid(), characteristic.getValue());
        }


    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.v(TAG, "BleFollower.onCharacteristicRead");
        // Only successful reads reach the clicker, handled the same way as a notification.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            clientClicker.handleCharacteristicChanged(characteristic.getUuid(), characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.v(TAG, "BleFollower.onCharacteristicWrite");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            clientClicker.onBluetoothWriteSucceeded(characteristic.getUuid());
        } else {
            clientClicker.onBluetoothWriteFailed(characteristic.getUuid());
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        Log.v(TAG, String.format("BleFollower.onConnectionStateChange status: %d, state: %d", status, newState));
        // Counts as connected only with a non-null gatt and success status; the new executor is
        // bound to this gatt before discovery so onServicesDiscovered can queue notification
        // requests on it.
        if ((bluetoothGatt != null) && (status == BluetoothGatt.GATT_SUCCESS) && (newState == BluetoothProfile.STATE_CONNECTED)) {
            Log.v(TAG, "Successful connection to device!");
            this.bluetoothGatt = bluetoothGatt;

            if (bleRequestExecutor != null) {
                bleRequestExecutor.stop();
            }

            bleRequestExecutor = new BleFollowerRequestExecutor(bluetoothGatt);
            bleRequestExecutor.start();
            bluetoothGatt.discoverServices();

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.v(TAG, "disconnect from GATT. Trying to reconnect...");
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }

            // startScan rebuilds the clicker, then returns without scanning if Bluetooth is off or
            // a scan is already running.
            mainLooperHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startScan(soltenorDescription);
                }
            }, 1000);
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice) {
        // Stopping first clears isScanning and halts further scan results before connecting.
        stopScan(false);
        connect(bluetoothDevice);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.v(TAG, "BleFollower.onServicesDiscovered status: " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.v(TAG, "Successful gatt connection to device!");

            // The clicker learns the link is ready before notifications for each of its
            // characteristic UUIDs are queued on the executor.
            clientClicker.handleBluetoothConnectionFinished();

            for (UUID uuid : clientClicker.getCharacteristicsUuid()) {
                Log.v(TAG, "subscribeToNotifications uuid: " + uuid);
                bleRequestExecutor.executeNotificationRequest(uuid);
            }
        }
    }

    @Override
    public void setClickerConnectionStatusListener(ClickerConnectionStatusListener clickerConnectionStatusListener) {
        this.clickerConnectionStatusListener = clickerConnectionStatusListener;
    }

    @Override
    public void startScan(SoltenorDescription soltenorDescription) {
        // Stored and rebuilt even when the check below skips scanning, so a later adapter-on event
        // or rescan uses this description.
        this.soltenorDescription = soltenorDescription;
        setupClient(soltenorDescription);

        if (!bluetoothCompat.isBluetoothEnabled() || isScanning) {
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        registerForBluetoothBroadcastEvent();

        isScanning = true;

        final List<ScanFilter> filters = new ArrayList<>();
        bluetoothScanner = bluetoothAdapter.getBluetoothLeScanner();
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .build();
        // The filter passes only advertisements with the service UUID; BleScanCallback also
        // requires the device name to equal the clicker's advertise payload.
        filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(RemoteServiceConstants.SERVICE_UUID.toString())).build());
        scanCallback = new BleScanCallback(clientClicker.getAdvertisePayload(), this);
        bluetoothScanner.startScan(filters, settings, scanCallback);
    }

    @Override
    public void stopScan(boolean scanPeriodExpired) {
        // The early return makes repeated calls from onDeviceFound and destroyConnection have no
        // effect.
        if (!isScanning) {
            return;
        }

        isScanning = false;

        Log.v(TAG, "stopScan() called scanPeriodExpired: " + scanPeriodExpired);

        // Needs the scanner and callback stored by startScan, since the scan stops only for the
        // callback object it was started with.
        bluetoothScanner.stopScan(scanCallback);

        if (scanPeriodExpired) {
            Log.v(TAG, "scan period expired");
        }
    }
}
