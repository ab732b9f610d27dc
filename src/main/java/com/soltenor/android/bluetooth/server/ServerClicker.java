/*
 * Wraps one native server instance. The constructor creates the instance, and each public method
 * turns Bluetooth devices and UUIDs into byte arrays, passes them with cPtr to native code and
 * returns what comes back. Outgoing events pass through the private methods to the optional
 * ServerClickerCallback, and timer expiries arrive through onTimeIsUp. destroy cancels timers and
 * then releases the native instance, so it has to be the last call.
 */
package com.soltenor.android.bluetooth.server;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.bluetooth.TimerTaskHandler;
import com.soltenor.android.bluetooth.UuidUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ServerClicker extends TimerTaskHandler {

    final long cPtr;
    private final Handler handler;
    private final ServerClickerCallback serverClickerCallback;
    private Controller controller;

    native long createNativeServerInstance(long serverClickerCPtr);

    native void releaseNativeServerInstance(long cPtr);

    native byte[] getServiceUuid(long cPtr);

    native byte[][] getCharacteristics(long cPtr);

    native byte[] getAdvertisingID(long cPtr);

    native byte[] onCharacteristicReadRequest(long cPtr, byte[] id, byte[] characteristicUuid);

    native boolean onCharacteristicWriteRequest(long cPtr,
                                                byte[] id,
                                                byte[] characteristicUuid,
                                                byte[] value);

    native void onNotifySent(long cPtr, byte[] uuid);

    native void resumeNotifications(long cPtr);

    native void handleBluetoothAdvertiseStarted(long cPtr);

    native void closeConnection(long cPtr);

    native long getController(long cPtr);

    native void onTimeIsUp(long cPtr, long timerId);

    public ServerClicker(Handler handler, long serverClickerCPtr, ServerClickerCallback serverClickerCallback) {
        super(handler);
        this.handler = handler;
        this.serverClickerCallback = serverClickerCallback;
        cPtr = createNativeServerInstance(serverClickerCPtr);
    }

    Map<BluetoothDevice, Long> deviceIds = new HashMap<>();

    /**
     * Returns false when there is no callback. A non-null array is handed over as an Arrays.asList
     * view, a fixed-size list backed by that array, while a null array stays null.
     */
    private boolean notify(@NonNull byte[] uuid, @Nullable byte[][] array, @NonNull byte[] bytes) {
        return serverClickerCallback != null && serverClickerCallback.notify(UuidUtils.asUuid(uuid), array == null ? null : Arrays.asList(array), bytes);
    }

    /**
     * Passes both values on in their given order, and does nothing when no callback was supplied.
     */
    private void onClientConnected(String oid, int revisionId) {
        if (serverClickerCallback != null) {
            serverClickerCallback.onClientConnected(oid, revisionId);
        }
    }
    private void onClientDisconnected() {
        if (serverClickerCallback != null) {
            serverClickerCallback.onClientDisconnected();
        }
    }

    /* Public API */

    public void onBluetoothAdvertiseStarted() {
        handleBluetoothAdvertiseStarted(cPtr);
    }

    @Nullable
    public byte[] onCharacteristicReadRequest(@NonNull BluetoothDevice device, @NonNull UUID uuid) {
        // The requesting device is reduced to an id with UuidUtils.getDeviceId, so native code
        // gets the device id and the characteristic UUID as bytes. The result may be null.
        byte[] id = UuidUtils.getDeviceId(device);
        return onCharacteristicReadRequest(cPtr, id, UuidUtils.asBytes(uuid));
    }

    public boolean onCharacteristicWriteRequest(@NonNull BluetoothDevice device, @NonNull UUID uuid, @Nullable byte[] value) {
        byte[] id = UuidUtils.getDeviceId(device);
        // value is passed through even when null, and the boolean comes straight from native code.
        return onCharacteristicWriteRequest(cPtr, id, UuidUtils.asBytes(uuid), value);
    }

    public void onNotifySent(@Nullable UUID uuid) {
        onNotifySent(cPtr, UuidUtils.asBytes(uuid));
    }

    public void resumeNotify() {
        resumeNotifications(cPtr);
    }

    public void closeConnection() {
        closeConnection(cPtr);
    }

    public UUID getServiceUuid() {
        return UuidUtils.asUuid(getServiceUuid(cPtr));
    }

    public List<UUID> getCharacteristicsUuid() {
        List<UUID> result = new ArrayList<>();
        for (byte[] bytes : getCharacteristics(cPtr)) {
            result.add(UuidUtils.asUuid(bytes));
        }
        return result;
    }

    public void destroy() {
        // Timers are cancelled first so none is still pending once the instance is released.
        cancelAllTimers();
        releaseNativeServerInstance(cPtr);
    }

    public byte[] getAdvertisePayload() {
        return getAdvertisingID(cPtr);
    }

    public Controller getController() {
        // Created on first use from the native controller handle and the handler, then reused.
        if (controller == null) {
            controller = new Controller(getController(cPtr), handler);
        }
        return controller;
    }

    @Override
    protected void onTimeIsUp(long timerId) {
        // Forwards the expired timer's id together with cPtr.
        onTimeIsUp(cPtr, timerId);
    }
}
