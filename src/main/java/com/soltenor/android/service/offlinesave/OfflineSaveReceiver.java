/*
 * Handles the broadcast sent when a download ends. It injects its dependencies, then reads the
 * action code, user name, description and download info from the intent. On success it records the
 * soltenor in the user's offline list and then logs; on failure it only logs. Both the store
 * update and the logging catch any Exception and log it, so errors in either step do not escape
 * onReceive.
 */
package com.soltenor.android.service.offlinesave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.e;
import com.soltenor.android.application.ViewerApplication;
import com.soltenor.android.logging.Action;
import com.soltenor.android.logging.AppObject;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineSaveReceiver extends BroadcastReceiver {

    private static final Logger LOG = LoggerFactory.getLogger(OfflineSaveReceiver.class);

    /**
     * Set by the application component's inject call at the start of each onReceive, not at
     * construction, and passed to SoltenorOfflineStore.getInstance.
     */
    @Inject
    e gson;

    public OfflineSaveReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((ViewerApplication) context.getApplicationContext()).getComponent().inject(this);
        // Action codes: 1 registers the soltenor and logs success, 2 only logs the failure. A missing
        // extra gives -1, and any other value is ignored.
        int action = intent.getIntExtra("DOWNLOAD_ACTION", -1);
        // Absent extras come back as null. For action 1 a null goes on to the store and the
        // logger, where any resulting exception is caught.
        String userName = intent.getStringExtra("USER_NAME");
        SoltenorDescription description = intent.getParcelableExtra("SOLTENOR_DESCRIPTION");
        OfflineSaveInfo offlineSaveInfo = intent.getParcelableExtra("DOWNLOAD_INFO");
        // Registering comes before logging, so the soltenor is in the offline list even when
        // logging fails.
        switch (action) {
            case 1:
                registerOfflineSoltenor(description, userName);
                logDownloadAction(description, offlineSaveInfo, "successful");
                break;
            case 2:
                logDownloadAction(description, offlineSaveInfo, "fail");
                break;
        }
    }

    private void registerOfflineSoltenor(SoltenorDescription description, String userName) {
        try {
            // getInstance returns the store for this user name, building a new one when it differs
            // from the last user asked for.
            SoltenorOfflineStore.getInstance(gson, userName)
                    .addSoltenorToOfflineList(description);
        }
        catch (Exception e) {
            LOG.error("Failed to register downloaded soltenor", e);
        }
    }

    private void logDownloadAction(SoltenorDescription description, OfflineSaveInfo downloadInfo,
                                   @UserLogging.Status String status) {
        try {
            // Logged as REFRESH when the download replaced an existing offline copy, otherwise as
            // SAVE.
            Action action = downloadInfo.isUpdating() ? Action.REFRESH : Action.SAVE;

            // the download size is logged in kilobytes
            long downloadSizeInKb = downloadInfo.getTotalBytesDownloaded() / 1024; // 2^10 -> kilobytes
            UserLogging.logOfflineSaveDownloadStatus(AppObject.KEEP_OFFLINE, Trigger.MACHINE, action,
                    description, downloadInfo.getDownloadTime(), (int) downloadSizeInKb, status);
        } catch (Exception e) {
            LOG.warn("Failed to log download action", e);
        }

    }
}
