package com.soltenor.android;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Sizes of the device's storage and memory, in bytes, for the device rows of the structured and
 * performance logs. A size that can't be read is 0.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static long getTotalInternalMemorySize() {
        return totalBytes(Environment.getDataDirectory().getPath());
    }

    public static long getTotalExternalMemorySize() {
        return totalBytes(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * The "MemTotal" line of /proc/meminfo, which the kernel gives in kB.
     */
    public static long getTotalRAM() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // unreadable: reported as 0
        }
        return 0L;
    }

    private static long totalBytes(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
