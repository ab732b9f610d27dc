package com.soltenor.android.start;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothStatusCodes;

import com.soltenor.android.ble.RemoteServiceConstants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowBluetoothGattServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part for "Use as clicker": the computer that presents, beside the phone, and the
 * radio between them (a shadow of the GATT servers the app opens, registered in
 * robolectric.properties). The computer connects to the clicker's GATT server that the app opened
 * and writes the presentation's id to the clicker's characteristic, through the callback the app
 * registered; each characteristic notification the app sends to it is printed, one line each.
 */
@Implements(BluetoothGattServer.class)
public class PresentingComputer extends ShadowBluetoothGattServer {
    /** The presenting computer's Bluetooth address. */
    static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private static final List<PresentingComputer> open = new CopyOnWriteArrayList<>();
    private static int requestId;

    @RealObject
    private BluetoothGattServer server;

    @Override
    public void setGattServerCallback(BluetoothGattServerCallback callback) {
        super.setGattServerCallback(callback);
        open.add(this);
    }

    @Override
    @Implementation
    protected void close() {
        super.close();
        open.remove(this);
    }

    /** The radio carries a notification to a connected device: the computer prints what it got. */
    @Implementation
    protected int notifyCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean confirm, byte[] value) {
        if (!isConnectedToDevice(device)) {
            return BluetoothStatusCodes.ERROR_UNKNOWN;
        }
        System.out.println("[computer " + device.getAddress() + "] notified on " + characteristic.getUuid() + ": \""
                + new String(value, StandardCharsets.UTF_8) + "\"");
        return BluetoothStatusCodes.SUCCESS;
    }

    @Resetter
    public static void reset() {
        open.clear();
    }

    /**
     * The step clicker:OID or clicker:OID:REVISION: the computer finds the clicker's service on the
     * GATT server the app opened, connects and writes the value to its writable characteristic.
     */
    static void join(String value) {
        for (PresentingComputer gatt : open) {
            BluetoothGattService service = gatt.server.getService(RemoteServiceConstants.SERVICE_UUID);
            for (BluetoothGattCharacteristic characteristic : service == null ? List.<BluetoothGattCharacteristic>of() : service.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                    BluetoothDevice computer = AppHost.app().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(ADDRESS);
                    System.out.println("[computer " + ADDRESS + "] connects and writes \"" + value + "\" to " + characteristic.getUuid());
                    gatt.notifyConnection(computer);
                    gatt.notifyOnCharacteristicWriteRequest(computer, ++requestId, characteristic, false, true, 0,
                            value.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        throw new AssertionError("no clicker GATT server is open to connect to");
    }
}
