/*
 * Fans out offline-save progress broadcasts to registered listeners. Each intent's action code
 * selects one callback, which is called on every listener with the description taken from the
 * intent. The listener set is private and changed only by the register and unregister methods;
 * SoltenorDownloadManager registers itself here and registers this receiver with the context.
 */
package com.soltenor.android.service.offlinesave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class OfflineSaveUpdateReceiver extends BroadcastReceiver {

    private Set<SoltenorDownloadStatusListener> listeners = new HashSet<>();

    public OfflineSaveUpdateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike OfflineSaveReceiver, a missing action extra defaults to 0 here, so such an intent
        // is treated as a download start; codes outside 0 to 4 call nothing.
        int action = intent.getIntExtra("DOWNLOAD_ACTION", 0);

        SoltenorDescription description = intent.getParcelableExtra("SOLTENOR_DESCRIPTION");
        // The switch sits inside the loop, so the extras are read again for each listener; with no
        // listeners nothing is read or called.
        for(SoltenorDownloadStatusListener listener : listeners) {
            switch (action) {
                case 0:
                    listener.soltenorDownloadStarted(description);
                    break;
                case 1:
                    listener.soltenorDownloadFinished(description);
                    break;
                case 2:
                    listener.soltenorDownloadFailed(description,
                            (IOException) intent.getSerializableExtra("DOWNLOAD_EXCEPTION"));
                    break;
                case 3:
                    // A missing progress extra arrives as -1; for example, a broadcast without
                    // DOWNLOAD_MAX_PROGRESS passes maxProgress -1.
                    listener.soltenorDownloadProgressUpdated(description,
                            intent.getLongExtra("DOWNLOAD_PROGRESS",-1),
                            intent.getLongExtra("DOWNLOAD_MAX_PROGRESS",-1));
                    break;
                case 4:
                    // The asset type is always 0, the same value as SoltenorDownloadManager.YOUTUBE.
                    listener.soltenorDownloadFailedForAsset(description, 0);
                    break;
            }
        }
    }

    public void registerOfflineUpdateListener(SoltenorDownloadStatusListener listener) {
        // Duplicates are ignored, and because the set is a HashSet, sameness follows the
        // listener's equals and hashCode.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOfflineUpdateListener(SoltenorDownloadStatusListener listener) {
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
