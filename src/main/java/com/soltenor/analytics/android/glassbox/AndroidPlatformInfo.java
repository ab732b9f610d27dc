/*
 * Supplies the device, locale, network and screen values that LogSender's tracker base asks for.
 * Device name, id and OS data come from a DeviceInfoSource, and screen data comes from the
 * Context's resources. Network answers come from a ConnectivityManager that may be null; then
 * carrier resolution gets a null NetworkInfo and the status is offline. The package-private
 * constructor supplies the default device source and the system connectivity service, while the
 * public one takes both as arguments.
 */
package com.soltenor.analytics.android.glassbox;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.soltenor.analytics.android.generated.PlatformInfoProvider;

import java.util.Locale;

import device.DefaultDeviceInfoSource;
import device.DeviceInfoSource;
import device.NetworkTypeResolver;

public class AndroidPlatformInfo extends PlatformInfoProvider
{
    private DeviceInfoSource deviceInfo;
    private Context context;
    private String appId;
    @Nullable
    private ConnectivityManager connectivityManager;

    AndroidPlatformInfo(Context context, String app) {
        this(context, app, new DefaultDeviceInfoSource(), (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public AndroidPlatformInfo(Context context, String app, DeviceInfoSource deviceInfoSource, @Nullable ConnectivityManager connectivityManager) {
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
        // Returns the app string given at construction, not a version read from the package.
        return appId;
    }

    @Override
    public String getCarrierType() {
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // The resolved constant's name is lowercased with an English locale so the text does not
        // vary with device language; a constant named MOBILE_4G becomes "mobile_4g".
        return NetworkTypeResolver.resolve(networkInfo).name().toLowerCase(Locale.ENGLISH);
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
        // 2 is Configuration.ORIENTATION_LANDSCAPE; every other value, including undefined, is
        // reported as portrait.
        return orientation == 2 ? "landscape" : "portrait";
    }

    @Override
    public String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height in pixels, so 1080 by 2340 gives "1080-2340".
        return String.format(Locale.ENGLISH, "%d-%d", metrics.widthPixels, metrics.heightPixels);
    }
}
