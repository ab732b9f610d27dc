package com.soltenor.android.bluetooth;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Converts UUIDs to and from the 16 big-endian bytes the native clicker uses, and names a device
 * by the bytes of its hardware address.
 */
public class UuidUtils {
    private UuidUtils() {
    }

    @Nullable
    public static UUID asUuid(@Nullable byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    @Nullable
    public static byte[] asBytes(@Nullable UUID uuid) {
        if (uuid == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    /**
     * "AA:BB:CC:DD:EE:FF" gives the six bytes 0xAA … 0xFF.
     */
    public static byte[] getDeviceId(BluetoothDevice device) {
        String[] parts = device.getAddress().split(":");
        byte[] id = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            id[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return id;
    }
}
