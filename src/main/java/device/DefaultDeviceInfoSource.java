package device;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * Reads the device details from {@link Build}. The id is derived from the build fields, so it
 * stays the same across app starts.
 */
public class DefaultDeviceInfoSource implements DeviceInfoSource {

    @Override
    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
        return Integer.toHexString(fields.hashCode());
    }

    @Override
    public String getOsName() {
        return "Android";
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
