package com.soltenor.android.ble.follower.executor;

import android.bluetooth.BluetoothGatt;

import com.soltenor.android.ble.RemoteServiceConstants;
import com.soltenor.android.ble.executor.BleCommand;
import com.soltenor.android.ble.executor.BleCommandExecutor;

import java.util.Queue;
import java.util.UUID;

/**
 * Queues follower GATT commands for one connection. Every request targets
 * RemoteServiceConstants.SERVICE_UUID; only the characteristic UUID varies. These methods only add
 * to the inherited requestQueue and never run a command themselves.
 */
public class BleFollowerRequestExecutor extends BleCommandExecutor {

	private BluetoothGatt gatt;

	public BleFollowerRequestExecutor(BluetoothGatt gatt) {
		this.gatt = gatt;
	}

	/**
	 * It queues a subscription for notification on the given UUID.
	 *
	 * The data itself is available in the notification callback of BluetoothGattCallback.
	 *
	 * @param uuid The UUID of the characteristic.
	 */
	public void executeNotificationRequest(UUID uuid) {
		requestQueue.add(new BleSubscribeToNotificationRequest(gatt, RemoteServiceConstants.SERVICE_UUID, uuid));
	}

	/**
	 * It queues a read of the data from the given UUID.
	 *
	 * The data itself is available in the read callback of BluetoothGattCallback.
	 *
	 * @param uuid The UUID of the characteristic.
	 */
	public void executeReadRequest(UUID uuid) {
		requestQueue.add(new BleReadRequest(gatt, RemoteServiceConstants.SERVICE_UUID, uuid));
	}

	/**
	 * It queues a write of the given value to the characteristic of the given UUID.
	 *
	 * @param uuid The UUID of the characteristic.
	 * @param payload The value to write to the characteristic.
	 */
	public void executeWriteRequest(UUID uuid, byte[] payload) {
		requestQueue.add(new BleWriteRequest(gatt, RemoteServiceConstants.SERVICE_UUID, uuid, payload));
	}

	/**
	 * Returns the same queue the execute methods add to, not a copy, so changes made through it
	 * change the pending commands.
	 */
	Queue<BleCommand> getQueue() {
		return requestQueue;
	}
}
