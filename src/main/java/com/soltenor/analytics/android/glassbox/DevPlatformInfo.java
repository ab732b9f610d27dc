/*
 * Dev-schema counterpart of AndroidPlatformInfo with the same sources and answers. The one
 * difference is that the carrier is reported as a CELLULAR or WIFI constant, not as a lowercased
 * network type name. A null ConnectivityManager makes the status offline and the carrier WIFI.
 */
package com.soltenor.analytics.android.glassbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.soltenor.analytics.android.generated.dev.PlatformInfoProvider;

import java.util.Locale;

import device.DefaultDeviceInfoSource;
import device.DeviceInfoSource;
import device.NetworkTypeResolver;

public class DevPlatformInfo extends PlatformInfoProvider
{
    private DeviceInfoSource deviceInfo;
    private Context context;
    private String appId;
    @Nullable
    private ConnectivityManager connectivityManager;

    DevPlatformInfo(Context context, String app) {
        this(context, app, new DefaultDeviceInfoSource(), (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public DevPlatformInfo(Context context, String app, DeviceInfoSource deviceInfoSource, @Nullable ConnectivityManager connectivityManager) {
        this.deviceInfo = deviceInfoSource;
        this.context = context;
        this.appId = app;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public String getAppLanguage() {
        // Only the language code, so a default locale of en_US yields "en".
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getAppVersion() {
        // The app string from construction, not a package version.
        return appId;
    }

    @Override
    public PlatformCarrierType getCarrierType() {
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // The three mobile generations map to CELLULAR. Every other resolved value, including
        // whatever a null NetworkInfo resolves to, is reported as WIFI.
        switch (NetworkTypeResolver.resolve(networkInfo)) {
            case MOBILE_2G:
            case MOBILE_3G:
            case MOBILE_4G:
                return PlatformCarrierType.CELLULAR;
            default:
                return PlatformCarrierType.WIFI;
        }
    }

    @Override
    public String getDevice() {
        return deviceInfo.getDeviceName();
    }

    @Override
    public String getDeviceId() {
        return deviceInfo.getDeviceId();
    }

    @Override
    public PlatformNetworkStatus getNetworkStatus() {
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // ONLINE needs a manager, an active network and a connected state; if any is missing
            // the status is OFFLINE.
            if (networkInfo != null && networkInfo.isConnected()) {
                return PlatformNetworkStatus.ONLINE;
            }
        }
        return PlatformNetworkStatus.OFFLINE;
    }

    @Override
    public String getOs() {
        return deviceInfo.getOsName();
    }

    @Override
    public String getOsVersion() {
        return deviceInfo.getOsVersion();
    }

    @Override
    public String getScreenOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE; all other values read as portrait.
        return orientation == 2 ? "landscape" : "portrait";
    }

    @Override
    public String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 720 by 1280 pixels gives "720-1280"; the English locale keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%d-%d", metrics.widthPixels, metrics.heightPixels);
    }
}
