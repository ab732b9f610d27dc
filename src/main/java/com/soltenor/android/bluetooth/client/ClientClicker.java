/*
 * Wraps one native client instance for the Bluetooth clicker. The constructor creates the instance
 * and keeps its handle in cPtr. Each public method converts Java types, UUIDs to byte arrays and
 * back, and forwards the call with that handle. Events for the app pass through the private
 * methods to the optional ClientClickerCallback, and timer expiries from TimerTaskHandler go to
 * native code. destroy has to be the last call, since it releases the instance cPtr refers to.
 */
package com.soltenor.android.bluetooth.client;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.soltenor.android.bluetooth.Controller;
import com.soltenor.android.bluetooth.TimerTaskHandler;
import com.soltenor.android.bluetooth.UuidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ClientClicker extends TimerTaskHandler {

    /**
     * Handle returned by createNativeClientInstance; final, so every native call gets the same
     * value for the object's whole life.
     */
    final long cPtr;

    private final Handler handler;
    private final ClientClickerCallback clientClickerCallback;
    private Controller controller;
    /**
     * volatile so the write in destroy is seen by whichever thread runs onTimeIsUp.
     */
    private volatile boolean destroyed;

    //routines for calling native
    native long createNativeClientInstance(long clickerClientCPtr, String targetSoltenor, int travelCost);

    native void closeConnection(long cPtr);

    native void releaseNativeClientInstance(long cPtr);

    native byte[] getServiceUuid(long cPtr);

    native byte[][] getCharacteristics(long cPtr);

    native byte[] getAdvertiseID(long cPtr);

    native void handleBluetoothConnectionFinished(long cPtr);

    native long getController(long cPtr);

    native void onBluetoothWriteSucceeded(long cPtr, byte[] uuid);

    native void onBluetoothWriteFailed(long cPtr, byte[] uuid);

    native void onCharacteristicChanged(long cPtr, byte[] uuid, byte[] data);

    native void onTimeIsUp(long cPtr, long timerId);

    /**
     * Each of these forwards to the callback only when one was supplied; with a null callback they
     * do nothing.
     */
    private void onServerClickerConnected() {
        if (clientClickerCallback != null) {
            clientClickerCallback.onServerClickerConnected();
        }
    }

    private void onServerClickerDisconnected() {
        if (clientClickerCallback != null) {
            clientClickerCallback.onServerClickerDisconnected();
        }
    }

    private void onServerClickerFailedToConnect() {
        if (clientClickerCallback != null) {
            clientClickerCallback.onServerClickerFailedToConnect();
        }
    }

    /**
     * The UUID arrives as bytes and is turned into a UUID with UuidUtils before the callback sees
     * it.
     */
    private void readCharacteristicRequest(byte[] uuid) {
        if (clientClickerCallback != null) {
            clientClickerCallback.readCharacteristicRequest(UuidUtils.asUuid(uuid));
        }
    }

    private void writeCharacteristicRequest(byte[] uuid, byte[] data) {
        if (clientClickerCallback != null) {
            clientClickerCallback.writeCharacteristicRequest(UuidUtils.asUuid(uuid), data);
        }
    }

    /* Public API */
    public ClientClicker(Handler handler, long clickerClientCPtr, String targetSoltenor, int travelCost, ClientClickerCallback clientClickerCallback) {
        // The handler goes both to TimerTaskHandler and into a field that getController later
        // uses.
        super(handler);
        this.handler = handler;
        this.clientClickerCallback = clientClickerCallback;
        // The callback is assigned before the native instance exists, and the caller's
        // clickerClientCPtr, target and travel cost are passed on unchanged.
        cPtr = createNativeClientInstance(clickerClientCPtr, targetSoltenor, travelCost);
    }

    public void handleBluetoothConnectionFinished() {
        handleBluetoothConnectionFinished(cPtr);
    }

    public void onBluetoothWriteSucceeded(@NonNull UUID uuid) {
        onBluetoothWriteSucceeded(cPtr, UuidUtils.asBytes(uuid));
    }

    public void onBluetoothWriteFailed(@NonNull UUID uuid) {
        onBluetoothWriteFailed(cPtr, UuidUtils.asBytes(uuid));
    }

    public void handleCharacteristicChanged(@NonNull UUID uuid, @NonNull byte[] array) {
        onCharacteristicChanged(cPtr, UuidUtils.asBytes(uuid), array);
    }

    public void closeConnection() {
        closeConnection(cPtr);
    }

    public UUID getServiceUuid() {
        return UuidUtils.asUuid(getServiceUuid(cPtr));
    }

    /**
     * Builds a new list on every call, converting each byte array in the order native code returns
     * them; an empty array gives an empty list.
     */
    public List<UUID> getCharacteristicsUuid() {
        List<UUID> result = new ArrayList<>();
        for (byte[] bytes : getCharacteristics(cPtr)) {
            result.add(UuidUtils.asUuid(bytes));
        }
        return result;
    }

    public byte[] getAdvertisePayload() {
        return getAdvertiseID(cPtr);
    }

    /**
     * Timers are cancelled before the release, and a run already posted is dropped once destroyed,
     * so onTimeIsUp cannot forward cPtr after the native instance is gone.
     */
    public void destroy() {
        destroyed = true;
        cancelAllTimers();
        releaseNativeClientInstance(cPtr);
    }

    /**
     * Created on first use from the native controller handle and the handler, then the same object
     * is returned each time.
     */
    public Controller getController() {
        if (controller == null) {
            controller = new Controller(getController(cPtr), handler);
        }
        return controller;
    }

    @Override
    protected void onTimeIsUp(long timerId) {
        if (destroyed) {
            return;
        }
        onTimeIsUp(cPtr, timerId);
    }
}
