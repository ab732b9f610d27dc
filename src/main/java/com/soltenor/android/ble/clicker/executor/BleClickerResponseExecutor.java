package com.soltenor.android.ble.clicker.executor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;

import com.soltenor.android.ble.RemoteServiceConstants;
import com.soltenor.android.ble.executor.BleCommand;
import com.soltenor.android.ble.executor.BleCommandExecutor;
import com.soltenor.android.bluetooth.server.ServerClicker;

import java.util.UUID;

/**
 * Queues the clicker server's answers: read and write responses and notifications go out through
 * the GATT server one at a time. A sent notification is reported to the server clicker with
 * onNotifySent, a sent response lets it resume its notifications.
 */
public class BleClickerResponseExecutor extends BleCommandExecutor {

    private final BluetoothGattServer gattServer;
    private final ServerClicker serverClicker;

    public BleClickerResponseExecutor(BluetoothGattServer gattServer, ServerClicker serverClicker) {
        this.gattServer = gattServer;
        this.serverClicker = serverClicker;
    }

    /**
     * A notification the platform does not take yet is tried again by the executor.
     */
    public void executeNotifyRequest(final BluetoothDevice device, final UUID characteristicUuid, final byte[] bytes) {
        requestQueue.add(new BleCommand() {
            @Override
            public boolean execute() {
                BluetoothGattService service = gattServer.getService(RemoteServiceConstants.SERVICE_UUID);
                BluetoothGattCharacteristic characteristic = service != null ? service.getCharacteristic(characteristicUuid) : null;
                if (characteristic == null) {
                    return true;
                }
                characteristic.setValue(bytes);
                if (gattServer.notifyCharacteristicChanged(device, characteristic, false)) {
                    serverClicker.onNotifySent(characteristicUuid);
                    return true;
                }
                return false;
            }
        });
    }

    public void executeReadResponse(BluetoothDevice device, int requestId, int offset, int status, byte[] bytes) {
        executeRequestResponse(device, requestId, status, offset, bytes);
    }

    public void executeRequestResponse(final BluetoothDevice device, final int requestId, final int status, final int offset, final byte[] value) {
        requestQueue.add(new BleCommand() {
            @Override
            public boolean execute() {
                gattServer.sendResponse(device, requestId, status, offset, value);
                serverClicker.resumeNotify();
                return true;
            }
        });
    }
}
