/*
 * Receives what ClientClicker passes up: characteristic read and write requests keyed by UUID, and
 * server clicker connection outcomes.
 */
package com.soltenor.android.bluetooth.client;

import androidx.annotation.NonNull;

import java.util.UUID;

public interface ClientClickerCallback {
    void writeCharacteristicRequest(@NonNull UUID uuid, @NonNull byte[] data);

    void readCharacteristicRequest(@NonNull UUID uuid);

    void onServerClickerFailedToConnect();

    void onServerClickerConnected();

    void onServerClickerDisconnected();
}
