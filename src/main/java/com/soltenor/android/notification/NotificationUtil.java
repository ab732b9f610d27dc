/*
 * Holds a static helper that builds a notification channel; the private constructor keeps the
 * class from being instantiated.
 */
package com.soltenor.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class NotificationUtil {

    private NotificationUtil() {
    }

    /**
     * A channel of default importance; the caller registers it with the NotificationManager.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, String name, String description) {
        // Importance is fixed at default here. A caller wanting another level has to change it on
        // the returned channel before registering it.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        return channel;
    }
}
