/*
 * Wraps one GATT characteristic read as a queued command: execute resolves the service, then the
 * characteristic, and starts an asynchronous read whose data arrives later in the read callback of
 * BluetoothGattCallback.
 */
package com.soltenor.android.ble.follower.executor;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.soltenor.android.ble.executor.BleCommand;

import java.util.UUID;

class BleReadRequest implements BleCommand {

	private BluetoothGatt bluetoothGatt;
	private UUID serviceUuid;
	private UUID uuid;

	BleReadRequest(@NonNull BluetoothGatt bluetoothGatt, @NonNull UUID serviceUuid, @NonNull UUID uuid) {
		this.bluetoothGatt = bluetoothGatt;
		this.serviceUuid = serviceUuid;
		this.uuid = uuid;
	}

	@Override
	public boolean execute() {
		BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
		if (service != null) {
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
			if (characteristic != null) {
				// The result is the platform's answer to starting the read, so false means no read
				// was started.
				return bluetoothGatt.readCharacteristic(characteristic);
			}
		}
		// Reached when the service or characteristic is absent, which reports true although no
		// read was started.
		return true;
	}

	UUID getUUID() {
		return uuid;
	}
}
