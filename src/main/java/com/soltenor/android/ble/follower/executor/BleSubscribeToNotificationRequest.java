package com.soltenor.android.ble.follower.executor;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;

import com.soltenor.android.ble.clicker.BleClicker;
import com.soltenor.android.ble.executor.BleCommand;

import java.util.UUID;

/**
 * Turns on notifications of one characteristic: locally, then on the server by writing its client
 * characteristic configuration descriptor.
 */
class BleSubscribeToNotificationRequest implements BleCommand {

	private BluetoothGatt bluetoothGatt;
	private UUID serviceUuid;
	private UUID uuid;

	BleSubscribeToNotificationRequest(@NonNull BluetoothGatt bluetoothGatt, @NonNull UUID serviceUuid, @NonNull UUID uuid) {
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
				bluetoothGatt.setCharacteristicNotification(characteristic, true);
				BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleClicker.CLIENT_CHARACTERISTIC_CONFIGURATION);
				if (descriptor != null) {
					descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
					// False means the platform did not start the write.
					return bluetoothGatt.writeDescriptor(descriptor);
				}
			}
		}
		// As with a read or write, a missing service or characteristic counts as done.
		return true;
	}

	UUID getUUID() {
		return uuid;
	}
}
