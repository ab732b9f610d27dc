/*
 * Lifecycle adapter that forwards the ON_START event to
 * OpenAppLifecycleListener.onMoveToForeground; other events do nothing.
 */
package com.soltenor.android.application;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class OpenAppLifecycleListener_LifecycleAdapter implements GeneratedAdapter {

    final OpenAppLifecycleListener receiver;

    OpenAppLifecycleListener_LifecycleAdapter(OpenAppLifecycleListener receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass calls nothing, so only the ON_START pass reaches the receiver.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs; with one, approveCall decides.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                receiver.onMoveToForeground();
            }
        }
    }
}
