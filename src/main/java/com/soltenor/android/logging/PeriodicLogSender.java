/*
 * Broadcast receiver that, whenever it fires, cancels the repeating alarm aimed at itself. It
 * rebuilds the same PendingIntent used for scheduling and hands it to AlarmManager.cancel, which
 * needs a matching target and request code.
 */
package com.soltenor.android.logging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.soltenor.android.utility.ImmutablePendingIntent;

public class PeriodicLogSender extends BroadcastReceiver {

    public static final String TAG = "PERIODIC_LOG_SENDER";
    /**
     * Must equal the request code used when the alarm was scheduled, or the cancel finds no
     * matching PendingIntent.
     */
    public static final int REQUEST_CODE = 55124;

    /**
     * Android instantiates receivers through a public no-argument constructor.
     */
    @Deprecated
    public PeriodicLogSender() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any received alarm just stops the periodic scheduling
        try {
            // Failures are swallowed so a broken cancel cannot crash the broadcast.
            cancelScheduling(context);
        } catch (Exception ignore) {
        }

    }

    private void cancelScheduling(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // getSystemService can return null, so nothing is cancelled then.
        if (am != null) {
            Log.d(TAG, "Cancel periodic log sending");
            am.cancel(logSendingIntent(context));
        }
    }

    private PendingIntent logSendingIntent(
            Context context
    ) {
        Intent intent = new Intent(context, PeriodicLogSender.class);
        return ImmutablePendingIntent.INSTANCE.getBroadcast(
                context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
