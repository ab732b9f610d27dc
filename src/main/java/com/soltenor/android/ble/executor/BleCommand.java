/*
 * Unit of queued work; execute() returns false to be retried.
 */
package com.soltenor.android.ble.executor;

public interface BleCommand {
    public boolean execute();
}
