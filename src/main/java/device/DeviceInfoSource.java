package device;

/**
 * Device details reported with every analytics event.
 */
public interface DeviceInfoSource {
    String getDeviceName();

    String getDeviceId();

    String getOsName();

    String getOsVersion();
}
