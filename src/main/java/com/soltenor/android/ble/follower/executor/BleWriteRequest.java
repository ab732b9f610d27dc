/*
 * Wraps one GATT characteristic write as a queued command that holds the service UUID,
 * characteristic UUID and payload until execute runs. Execute resolves the characteristic, puts
 * the payload on it and starts the write, whose outcome is reported later through
 * BluetoothGattCallback.
 */
package com.soltenor.android.ble.follower.executor;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.soltenor.android.ble.executor.BleCommand;

import java.util.UUID;

class BleWriteRequest implements BleCommand {
	private BluetoothGatt bluetoothGatt;
	private UUID serviceUuid;
	private UUID uuid;
	private byte[] payload;

	BleWriteRequest(@NonNull BluetoothGatt bluetoothGatt, @NonNull UUID serviceUuid, @NonNull UUID uuid, byte[] payload) {
		this.bluetoothGatt = bluetoothGatt;
		this.serviceUuid = serviceUuid;
		this.uuid = uuid;
		this.payload = payload;
	}

	@Override
	public boolean execute() {
		BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
		if (service != null) {
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
			if (characteristic != null) {
				// The value is set on the characteristic object itself, and the default write type
				// asks the remote device to acknowledge the write.
				characteristic.setValue(payload);
				characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				return bluetoothGatt.writeCharacteristic(characteristic);
			}
		}
		// A missing service or characteristic returns true although nothing was sent.
		return true;
	}

	/**
	 * Returns the same array reference the constructor received.
	 */
	byte[] getPayload() {
		return payload;
	}

	UUID getUUID() {
		return uuid;
	}
}
