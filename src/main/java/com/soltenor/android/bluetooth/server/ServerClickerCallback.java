/*
 * Receives what ServerClicker passes up: notify requests, whose boolean result goes back to
 * ServerClicker, and client connection changes.
 */
package com.soltenor.android.bluetooth.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.UUID;

public interface ServerClickerCallback {
    boolean notify(@NonNull UUID uuid, @Nullable List<byte[]> data, @NonNull byte[] touchedId);

    void onClientConnected(String revisionOid, int timeStamp);

    void onClientDisconnected();
}
