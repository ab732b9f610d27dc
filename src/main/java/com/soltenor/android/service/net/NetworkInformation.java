/*
 * Turns Android connectivity broadcasts into connect and disconnect callbacks. isConnected holds
 * the last state reported, and onReceive compares it with a fresh reading so listeners hear only
 * real changes, not every broadcast. Adding and removing listeners drives receiver registration
 * through the registered flag, and available() wraps the same machinery as an Observable.
 */
package com.soltenor.android.service.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltenor.android.service.NetworkListener;

import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Emitter;
import rx.Observable;

/**
 * Follows the connectivity Android reports and tells listeners when the network goes up or down.
 * The receiver is registered while at least one listener is present, or between explicit
 * register/unregisterForConnectivityChanges calls.
 */
public class NetworkInformation extends BroadcastReceiver implements INetworkInformation {

    private static final Logger LOG = LoggerFactory.getLogger(NetworkInformation.class);

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback without
     * disturbing the loop in onReceive.
     */
    private final CopyOnWriteArrayList<NetworkListener> networkListeners = new CopyOnWriteArrayList<>();

    private final Context context;

    private boolean isConnected;

    private boolean registered;

    public NetworkInformation(Context context) {
        this.context = context;
        // Baseline state: listeners hear only about later changes.
        isConnected = isAvailable();
    }

    /**
     * Emits the current availability, then each change, while subscribed.
     */
    public static Observable<Boolean> available(Context context) {
        // One instance per call, shared by every subscription to the returned Observable; its
        // receiver stays registered while any of them is subscribed.
        final NetworkInformation networkInformation = new NetworkInformation(context);
        return Observable.create(emitter -> {
            final NetworkListener listener = new NetworkListener() {
                @Override
                public void onNetworkConnected() {
                    emitter.onNext(true);
                }

                @Override
                public void onNetworkDisconnect() {
                    emitter.onNext(false);
                }
            };
            // Removing the listener on cancellation unregisters the receiver once the last
            // subscriber leaves.
            emitter.setCancellation(() -> networkInformation.removeListener(listener));
            networkInformation.addListener(listener);
            // The current value is emitted after the listener is attached, so a change arriving in
            // between is not lost. LATEST keeps only the newest value for a slow subscriber.
            emitter.onNext(networkInformation.isAvailable());
        }, Emitter.BackpressureMode.LATEST);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = isAvailable();
        // Example: with isConnected false, a broadcast while still offline does nothing. One after
        // the network comes up sets it to true and calls onNetworkConnected on each listener.
        if (isConnected != available) {
            isConnected = available;
            for (NetworkListener listener : networkListeners) {
                if (available) {
                    listener.onNetworkConnected();
                } else {
                    listener.onNetworkDisconnect();
                }
            }
        }
    }

    @Override
    public boolean isAvailable() {
        NetworkInfo activeInfo = getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected();
    }

    public boolean isMobileConnection() {
        NetworkInfo activeInfo = getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected()
                && activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public void addListener(NetworkListener listener) {
        // Adding the same listener twice keeps one entry, so it is called once per change.
        if (!networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
        registerForConnectivityChanges();
    }

    @Override
    public void removeListener(NetworkListener listener) {
        networkListeners.remove(listener);
        // The registered check avoids calling unregisterReceiver when nothing is registered.
        if (networkListeners.isEmpty() && registered) {
            unregisterForConnectivityChanges();
        }
    }

    @Override
    public void registerForConnectivityChanges() {
        if (!registered) {
            // The baseline is re-read at registration, so changes that happened while unregistered
            // are not reported as transitions.
            isConnected = isAvailable();
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    /**
     * A failed unregister, e.g. when nothing is registered, is logged and reported as false.
     */
    @Override
    public boolean unregisterForConnectivityChanges() {
        boolean success;
        try {
            context.unregisterReceiver(this);
            success = true;
        } catch (Exception e) {
            LOG.warn("Could not unregister intent receiver", e);
            success = false;
        }
        // Cleared even on failure, so a later register call registers again.
        registered = false;
        return success;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager reads as no network.
        return connMgr == null ? null : connMgr.getActiveNetworkInfo();
    }
}
