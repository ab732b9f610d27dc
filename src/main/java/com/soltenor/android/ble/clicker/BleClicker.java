/*
 * Runs this device as a BLE peripheral that advertises a service UUID and hosts a GATT server
 * whose characteristics come from a ServerClicker built from the user id. advertise creates the
 * ServerClicker, opens the GATT server, starts a BleClickerResponseExecutor for responses and
 * notifications, and registers the service. It then renames the adapter to the clicker payload,
 * starts advertising and arms a 60-second timeout. GATT callbacks pass reads and writes on to the
 * ServerClicker and track connected devices in a list keyed by device id, and ServerClicker
 * notifications are sent to the matching devices. After reporting a connect, a stop or a failure,
 * each reporting path clears bleClickerCallback, so later events do not report again.
 */
package com.soltenor.android.ble.clicker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.soltenor.android.ble.RemoteServiceConstants;
import com.soltenor.android.ble.clicker.executor.BleClickerResponseExecutor;
import com.soltenor.android.ble.executor.BleCommandExecutor;
import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.bluetooth.UuidUtils;
import com.soltenor.android.bluetooth.server.ServerClicker;
import com.soltenor.android.bluetooth.server.ServerClickerCallback;
import com.soltenor.android.viewer.session.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleClicker {
    /**
     * UUID of the descriptor added to each characteristic, which clients write to subscribe to
     * notifications; onDescriptorWriteRequest only acknowledges such writes.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * A zero timeout means advertising does not end by itself; stopRunnable ends it after
     * FIND_DEVICE_TIMEOUT_MS instead.
     */
    private static final int ADVERTISE_TIMEOUT_INFINITE = 0;
    private static final String TAG = BleClicker.class.getSimpleName();
    // helper to send responses and notifications through the gatt server
    BleClickerResponseExecutor bleRequestExecutor;
    String currentOid;
    /**
     * Callback of the current advertise run; it is set to null once a connect, stop or failure has
     * been reported.
     */
    BleClickerCallback bleClickerCallback;
    /**
     * Replaced on each advertise call; the characteristic list, read values and write handling all
     * come from it.
     */
    ServerClicker serverClicker;
    /**
     * Opened in advertise and closed by killGattServer; the field itself is not reset to null.
     */
    BluetoothGattServer gattServer;
    // listeners for device connection
    private final Set<DeviceStatusListener> deviceStatusListeners = new HashSet<>();
    /**
     * Timeout before stopRunnable fires: 60 seconds, which is 60000 ms.
     */
    private static final long FIND_DEVICE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);
    private final Context context;
    /**
     * Its user id becomes the ServerClicker oid through Long.parseLong, so it must be a decimal
     * long.
     */
    private final UserData userData;
    /**
     * Posts the timeout runnable and later removes it.
     */
    private final Handler handler;
    /**
     * Built once, so stopAdvertising passes the same instance that startAdvertising registered.
     */
    private final AdvertiseCallback advertiseCallback;
    private BluetoothLeAdvertiser advertiser;
    // connected devices
    List<Pair<byte[], BluetoothDevice>> devices = new ArrayList<>();
    // number of disconnects seen so far
    int bleReconnectionNumber = 0;
    private BluetoothGattService service;
    // stops advertising if no device is found in time
    private Runnable stopRunnable;

    /**
     * BleClicker in charge of ble advertisement and GattServer creation
     *
     * @param context android app context
     * @param userData user info as payload
     * @param handler  handler
     */
    public BleClicker(Context context, UserData userData, Handler handler) {
        this.context = context;
        this.userData = userData;
        this.handler = handler;
        this.advertiseCallback = createAdvertiseCallback();
    }

    /**
     * Keeps devices unique by the byte id from UuidUtils. Arrays.equals compares the ids by
     * content; Pair equality would compare the array references, so it cannot be used here.
     */
    private void addDevice(BluetoothDevice device) {
        byte[] deviceId = UuidUtils.getDeviceId(device);
        for (Pair<byte[], BluetoothDevice> d : devices) {
            if (Arrays.equals(d.first, deviceId)) {
                // Already connected
                return;
            }
        }
        devices.add(new Pair<>(deviceId, device));
    }

    @NonNull
    private AdvertiseData buildAdvertiseData() {
        // The device name is included because advertise sets the adapter name to the clicker
        // payload; the service UUID lets scanners find this service.
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        builder.setIncludeDeviceName(true);
        // build ParcelUuid
        ParcelUuid parcelUUID = ParcelUuid.fromString(RemoteServiceConstants.SERVICE_UUID.toString());
        builder.addServiceUuid(parcelUUID);

        return builder.build();
    }

    @NonNull
    private AdvertiseSettings buildAdvertiseSettings() {
        // Low latency, high power and no timeout favour quick discovery; connectable is required
        // because clients must open the GATT server.
        return new AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setTimeout(ADVERTISE_TIMEOUT_INFINITE)
            .setConnectable(true)
            .build();
    }

    private void closeConnection() {
        if (serverClicker != null) {
            Log.v(TAG, "Close connection");
            serverClicker.closeConnection();
        }
    }

    @NonNull
    private AdvertiseCallback createAdvertiseCallback() {
        return new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                // An already running advertisement is not treated as an error; any other code
                // reports failure and stops the timer, advertising and server.
                if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                    // ignore
                } else {
                    bleClickerCallback.onFailed();
                    stopBluetoothServices();
                }
            }
        };
    }

    @NonNull
    private BluetoothGattCharacteristic createCharacteristic(UUID characteristicUuid) {
        // Each characteristic is readable, writable and notifiable and carries its own
        // configuration descriptor, so clients can subscribe to the notifications the executor
        // sends.
        Log.v(TAG, "BleClicker.createCharacteristic uuid: " + characteristicUuid);
        /*
        PROPERTY_READ
        Characteristic property: Characteristic is readable.
        PROPERTY_WRITE
        Characteristic property: Characteristic can be written to.
        PROPERTY_NOTIFY
        Characteristic property: Characteristic supports notification.
        */
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
            characteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        // Add a descriptor to be able to notify clients
        BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
            CLIENT_CHARACTERISTIC_CONFIGURATION,
            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(descriptor);
        return characteristic;
    }

    private void createServer(String oid) {
        // Long.parseLong throws NumberFormatException for a non-numeric oid. new Handler() binds
        // to the calling thread's Looper, so advertise must run on a thread that has one.
        serverClicker = new ServerClicker(new Handler(), Long.parseLong(oid), new ServerClickerCallback() {
            @Override
            public boolean notify(UUID characteristicUuid, List<byte[]> list, byte[] bytes) {
                Log.v(TAG, String.format("Notify server %s with %s", characteristicUuid.toString(), Arrays.toString(bytes)));
                // Nothing is sent without an executor or a target list; the method still returns
                // true.
                if (bleRequestExecutor == null || list == null) {
                    return true;
                }
                if (devices.isEmpty()) {
                    Log.w(TAG, "No connected device but notify called!");
                }
                // Each target id is sent to the connected device with an equal id, and ids without
                // a match are skipped. Example: targets [A, C] with devices A and B notify only A.
                for (byte[] deviceId : list) {
                    for (Pair<byte[], BluetoothDevice> d : devices) {
                        if (Arrays.equals(d.first, deviceId)) {
                            bleRequestExecutor.executeNotifyRequest(d.second, characteristicUuid, bytes);
                        }
                    }
                }

                return true;
            }

            @Override
            public void onClientConnected(String oid, int totalDevice) {
                // The first client connect cancels the timeout, reports the oid and device count,
                // and then drops the callback so later connects are not reported.
                stopTimerRunnable();
                if (bleClickerCallback != null) {
                    bleClickerCallback.onOidCharacteristicWrite(oid, totalDevice);
                    bleClickerCallback = null;
                }
            }

            @Override
            public void onClientDisconnected() {
                // Stops the executor and all BLE services, then fires onDeviceDetached; this
                // differs from onDeviceDisconnected, which fires for each GATT disconnect.
                stopExecutor();
                stopBluetoothServices();
                for (DeviceStatusListener listener : deviceStatusListeners) {
                    listener.onDeviceDetached();
                }
            }
        });
    }

    /**
     * Closes the clicker connection first, then stops the timer and advertising and closes the
     * server.
     */
    private void destroyServices() {
        closeConnection();
        stopBluetoothServices();
    }

    @NonNull
    private BluetoothGattServerCallback getGattServerCallback() {
        return new BluetoothGattServerCallback() {
            @Override
            public void onCharacteristicReadRequest(BluetoothDevice device, int requestId,
                                                    int offset, BluetoothGattCharacteristic c) {
                Log.v(TAG, "BleClicker.onCharacteristicReadRequest " + c.getUuid());
                byte[] bytes = serverClicker.onCharacteristicReadRequest(device, c.getUuid());
                Log.v(TAG, "Server read with value: " + Arrays.toString(bytes));
                // Null or empty data is answered with GATT_READ_NOT_PERMITTED; otherwise the bytes
                // are returned with GATT_SUCCESS.
                if (bytes == null || bytes.length == 0) {
                    bleRequestExecutor.executeReadResponse(device, requestId, offset, BluetoothGatt.GATT_READ_NOT_PERMITTED, bytes);
                } else {
                    bleRequestExecutor.executeReadResponse(device, requestId, offset, BluetoothGatt.GATT_SUCCESS, bytes);
                }
            }

            @Override
            public void onCharacteristicWriteRequest(
                BluetoothDevice device, int requestId, BluetoothGattCharacteristic c,
                boolean preparedWrite, boolean responseNeeded,
                int offset, byte[] value) {
                Log.v(TAG, "BleClicker.onCharacteristicWriteRequest");

                // A response is sent only when the client asked for one. Its status depends on
                // whether ServerClicker accepted the value, and the written value is echoed back.
                boolean handled = serverClicker.onCharacteristicWriteRequest(device, c.getUuid(), value);
                if (responseNeeded && handled) {
                    bleRequestExecutor.executeRequestResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                } else if (responseNeeded) {
                    bleRequestExecutor.executeRequestResponse(device, requestId, BluetoothGatt.GATT_WRITE_NOT_PERMITTED, offset, value);
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothDevice device, final int status, int newState) {
                logOnConnectionStateChanged(device, status, newState);
                // Only a successful connect is recorded. A disconnect is handled whatever its
                // status, and any other state change is only logged.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // we should be connected by now
                    Log.v(TAG, "successful connection");
                    notifyConnectListeners(true);
                    addDevice(device);
                    gattServer.connect(device, false);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Counts every disconnect; stopAdvertisingAndNotify later reports this count
                    // through onStopped.
                    bleReconnectionNumber++;
                    removeDevice(device);
                    Log.v(TAG, "disconnect happened");
                    notifyConnectListeners(false);
                }
            }

            @Override
            public void onDescriptorWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattDescriptor descriptor,
                                                 boolean preparedWrite, boolean responseNeeded,
                                                 int offset,
                                                 byte[] value) {
                // Descriptor writes, such as notification subscriptions, are acknowledged with
                // success but neither stored nor passed on.
                if (responseNeeded) {
                    bleRequestExecutor.executeRequestResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
                }
            }
        };
    }

    /**
     * Builds one primary service under SERVICE_UUID with one characteristic per UUID from the
     * current ServerClicker, so createServer must have run first.
     */
    private void initCharacteristics(BluetoothGattServer gattServer) {
        service = new BluetoothGattService(RemoteServiceConstants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Add a characteristic for each UUID of the clicker
        for (UUID characteristicUuid : serverClicker.getCharacteristicsUuid()) {
            service.addCharacteristic(createCharacteristic(characteristicUuid));
        }

        //add the service to the server
        gattServer.addService(service);
    }

    private void killGattServer() {
        // The callback is dropped first, so nothing reports after the server is torn down.
        bleClickerCallback = null;
        //no (further) need to hang on to gattServer
        if (gattServer != null) {
            gattServer.close();
        }
    }

    /**
     * Turns the status and state codes into names for one verbose log line; codes not listed show
     * as OTHER.
     */
    private void logOnConnectionStateChanged(BluetoothDevice device, int status, int newState) {
        String statusMessage;
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                statusMessage = "GATT_SUCCESS";
                break;
            case 0x101:
                statusMessage = "GATT_FAILURE";
                break;
            case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                statusMessage = "GATT_REQUEST_NOT_SUPPORTED";
                break;
            case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                statusMessage = "GATT_CONNECTION_CONGESTED";
                break;
            default:
                statusMessage = "OTHER";
        }

        String stateMessage;
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                stateMessage = "STATE_CONNECTED";
                break;
            case BluetoothProfile.STATE_CONNECTING:
                stateMessage = "STATE_CONNECTING";
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                stateMessage = "STATE_DISCONNECTING";
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                stateMessage = "STATE_DISCONNECTED";
                break;
            default:
                stateMessage = "OTHER";
        }

        Log.v(TAG, String.format("BleClicker.onConnectionStateChange: %s, status: %s, state: %s", device.getAddress(), statusMessage, stateMessage));
    }

    /**
     * Removes at most one entry whose id equals the device's id; an unknown device leaves the list
     * unchanged.
     */
    private void removeDevice(BluetoothDevice device) {
        byte[] deviceId = UuidUtils.getDeviceId(device);
        Pair<byte[], BluetoothDevice> found = null;
        for (Pair<byte[], BluetoothDevice> d : devices) {
            if (Arrays.equals(d.first, deviceId)) {
                found = d;
                break;
            }
        }
        if (found != null) {
            devices.remove(found);
        }
    }

    private void startTimerRunnable() {
        // On timeout, stops advertising, reports onStopped with the disconnect count, then stops
        // the response executor and closes the GATT server.
        this.stopRunnable = () -> {
            stopAdvertisingAndNotify();
            stopExecutor();
            stopBluetoothServices();
        };
        // stopRunnable holds only the most recently posted runnable, and that is the one
        // stopTimerRunnable removes.
        handler.postDelayed(stopRunnable, FIND_DEVICE_TIMEOUT_MS);
    }

    private void stopAdvertising() {
        // Skipped when advertise never obtained an advertiser.
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
    }

    //advertising
    public void advertise(@NonNull BleClickerCallback callback) {
        // Stored before setup, so advertiseCallback failures and GATT events during this run can
        // report through it.
        bleClickerCallback = callback;

        currentOid = null;
        String oid = userData.getUserId();

        // The server must exist before the executor and characteristics are set up, since both
        // read serverClicker.
        createServer(oid);

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // getBluetoothLeAdvertiser can return null, for example when Bluetooth is off; the check
        // below catches that.
        advertiser = adapter.getBluetoothLeAdvertiser();
        gattServer = bluetoothManager.openGattServer(context, getGattServerCallback());
        bleRequestExecutor = new BleClickerResponseExecutor(gattServer, serverClicker);
        bleRequestExecutor.start();
        // The executor is already started at this point. The failure path stops the executor,
        // timer, advertising and server.
        if (gattServer == null || advertiser == null) {
            callback.onFailed();
            stopExecutor();
            stopBluetoothServices();
            return;
        }
        Log.v(TAG, "advertise() started");
        initCharacteristics(gattServer);

        // The adapter name becomes the clicker payload, which buildAdvertiseData puts into the
        // advertisement as the device name.
        adapter.setName(new String(serverClicker.getAdvertisePayload()));

        advertiser.startAdvertising(buildAdvertiseSettings(), buildAdvertiseData(), advertiseCallback);

        // Called right after startAdvertising is requested; whether advertising actually started
        // is only known later, in advertiseCallback.
        serverClicker.onBluetoothAdvertiseStarted();

        // stop if nothing happens
        startTimerRunnable();
    }

    /**
     * Works only after advertise has created serverClicker.
     */
    public Controller getBluetoothController() {
        return serverClicker.getController();
    }

    /**
     * Device connectionListener
     *
     * @param connected true if device is connected
     */
    void notifyConnectListeners(boolean connected) {
        // Every listener gets onDeviceConnected on a connect and onDeviceDisconnected otherwise.
        for (DeviceStatusListener listener : deviceStatusListeners) {
            if (connected) {
                listener.onDeviceConnected();
            } else {
                listener.onDeviceDisconnected();
            }
        }
    }

    public void onBackPressed() {
        // Full teardown that also calls closeConnection, which stopBluetoothServices alone does
        // not.
        destroyServices();
    }

    public void registerDeviceStatusListener(DeviceStatusListener deviceConnectionListener) {
        // Set storage ignores a listener that is registered twice.
        deviceStatusListeners.add(deviceConnectionListener);
    }

    void stopAdvertisingAndNotify() {
        // onStopped is reported with the disconnect count only if no connect or failure was
        // reported before; the timer is then cancelled.
        Log.v(TAG, "stopAdvertisingAndNotify() called");
        stopAdvertising();
        if (bleClickerCallback != null) {
            bleClickerCallback.onStopped(bleReconnectionNumber);
            bleClickerCallback = null;
        }
        stopTimerRunnable();
    }

    public void stopBluetoothServices() {
        // Cancels the timer, stops advertising and closes the server; the executor is stopped
        // separately through stopExecutor.
        stopTimerRunnable();
        stopAdvertising();
        killGattServer();
    }

    void stopExecutor() {
        // A local copy, so the null check and the stop act on the same executor reference.
        BleCommandExecutor executor = bleRequestExecutor;
        if (executor != null) {
            executor.stop();
        }
    }

    void stopTimerRunnable() {
        // Removes the callback and then clears the field, so repeated calls do nothing.
        if (stopRunnable != null) {
            handler.removeCallbacks(stopRunnable);
            this.stopRunnable = null;
        }
    }

    public void unregisterDeviceStatusListener(DeviceStatusListener listener) {
        deviceStatusListeners.remove(listener);
    }
}
