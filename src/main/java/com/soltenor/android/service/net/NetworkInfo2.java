/*
 * Tracks device connectivity as a broadcast receiver that is registered with the context only
 * while at least one listener is attached. Each connectivity broadcast records the current network
 * type label in the performance log. It then compares live availability with the cached
 * isConnected flag and, only when the two differ, updates the flag and tells every listener of a
 * connect or disconnect. getNetworkType maps the active network's type and mobile subtype to the
 * int constants below.
 */
package com.soltenor.android.service.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.soltenor.android.base.network.NetworkListener;
import com.soltenor.android.logging.UserLogging;

import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkInfo2 extends BroadcastReceiver {

    /**
     * Values 0 to 5 form the NetworkType set; getNetworkTypeString needs a case for each.
     */
    public static final int DISCONNECTED = 0;
    public static final int UNKNOWN = 1;

    public static final int MOBILE_2G = 2;
    public static final int MOBILE_3G = 3;
    public static final int MOBILE_4G = 4;

    public static final int WIFI = 5;

    private static final Logger LOG = LoggerFactory.getLogger(NetworkInfo2.class);

    /**
     * Iteration in onReceive runs over a snapshot, so listeners added or removed during
     * notification do not disturb the loop.
     */
    private final CopyOnWriteArrayList<NetworkListener> networkInfoListeners;

    private Context baseContext;

    /**
     * Seeded in the constructor so the first broadcast only notifies when the state has actually
     * changed since construction.
     */
    private boolean isConnected;

    public NetworkInfo2(Context baseContext) {
        this.baseContext = baseContext;
        isConnected = isAvailable();
        networkInfoListeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast, even when availability has not changed.
        UserLogging.PERFORMANCE_LOG.setNetwork(getNetworkTypeString(getNetworkType()));
        if (isConnected != isAvailable()) {
            isConnected = isAvailable();
            for (NetworkListener listener : networkInfoListeners) {
                // Availability is read again for each listener, so the callback chosen matches the
                // state at that moment.
                if (isAvailable()) {
                    listener.onNetworkConnected();
                } else {
                    listener.onNetworkDisconnect();
                }
            }
        }
    }

    public boolean isAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Returns false when there is no active network at all, as well as when it is not
        // connected.
        return activeInfo != null && activeInfo.isConnected();
    }

    public void addListener(NetworkListener listener) {
        // Registration happens only for the first listener. The same listener can be added twice,
        // and then it gets two entries and two notifications.
        if (networkInfoListeners.isEmpty()) {
            registerForConnectivityChanges();
        }
        networkInfoListeners.add(listener);
    }

    public void removeListener(NetworkListener listener) {
        networkInfoListeners.remove(listener);
        // Unregisters once the last listener is gone. Removing from an already empty list also
        // reaches unregister, where the receiver-not-registered error is caught and logged.
        if (networkInfoListeners.isEmpty()) {
            unregisterForConnectivityChanges();
        }

    }

    private void registerForConnectivityChanges() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        baseContext.registerReceiver(this, intentFilter);
    }

    /**
     * The result is ignored by removeListener; failure only produces a warning.
     */
    private boolean unregisterForConnectivityChanges() {
        boolean success;
        try {
            baseContext.unregisterReceiver(this);
            success = true;
        } catch (Exception e) {
            LOG.warn("Could not unregister intent receiver", e);
            success = false;
        }
        return success;
    }

    /**
     * Get the detailed network type
     *
     * @return One of {@link #DISCONNECTED}, {@link #UNKNOWN}, {@link #MOBILE_2G}, {@link #MOBILE_3G},
     * {@link #MOBILE_4G}, or {@link #WIFI}
     */
    @NetworkInfo2$NetworkType
    public int getNetworkType() {
        ConnectivityManager connMgr = (ConnectivityManager) baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return toNetworkType(connMgr.getActiveNetworkInfo());
    }

    @NetworkInfo2$NetworkType
    private static int toNetworkType(NetworkInfo info) {
        // No active network or a non-connected one maps to DISCONNECTED.
        if (info == null || !info.isConnected()) {
            return DISCONNECTED;
        }

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }

        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes are grouped by generation, e.g. HSPA gives MOBILE_3G and LTE gives
            // MOBILE_4G. Any other subtype, or a type that is neither wifi nor mobile, ends up as
            // UNKNOWN.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return MOBILE_4G;
                default:
                    // Unknown
            }
        }

        return UNKNOWN;
    }

    private static String getNetworkTypeString(@NetworkInfo2$NetworkType int networkType) {
        switch(networkType) {
            case DISCONNECTED:
                return "disconnected";
            case UNKNOWN:
                return "unknown";
            case MOBILE_2G:
                return "2G";
            case MOBILE_3G:
                return "3G";
            case MOBILE_4G:
                return "4G";
            case WIFI:
                return "wifi";
            default:
                // Values outside the annotated set log as an empty label.
                return "";
        }
    }

}
