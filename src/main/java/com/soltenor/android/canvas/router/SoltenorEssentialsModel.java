/*
 * Requests a soltenor's essentials by oid from the mobile service and reports the outcome through
 * a NetworkCallback. On success it logs to monitoring, builds a description from the essentials,
 * saves their XML under cacheKey, and passes a CanvasLauncher prepared with openFromLink to the
 * callback. On failure it logs and forwards the error unchanged. The callback is invoked exactly
 * once per request, from whichever branch the service calls.
 */
package com.soltenor.android.canvas.router;

import android.content.Context;

import androidx.annotation.NonNull;

import com.soltenor.android.canvas.launcher.CanvasLauncher;
import com.soltenor.android.canvas.launcher.LaunchParameters;
import com.soltenor.android.logging.MonitoringLogger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.mobileservice.MobileService;
import com.soltenor.android.network.mobileservice.SoltenorEssentials;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.storage.StorageModel;

import java.io.IOException;

/**
 * Fetches a soltenor's essentials by oid, caches its XML under cacheKey, and hands a CanvasLauncher
 * to the callback.
 */
class SoltenorEssentialsModel {
    private static final String OPEN_SOLTENOR_VIA_OID = "open_soltenor_via_oid";
    private static final String SOLTENOR_ESSENTIALS = "soltenor_essentials";
    private static final String DOWNLOAD_FROM_NETWORK = "download_from_network";
    private static final String SOLTENOR_XML = "soltenor_xml";
    private static final String SAVE_TO_DISC = "save_to_disc";

    static void getCanvasLauncherFor(MobileService mobileServiceClient, String oid, Context context, String authKey, StorageModel storage, String cacheKey, NetworkCallback<CanvasLauncher> callback) {
        mobileServiceClient.getSoltenorEssentials(oid).enqueue(new NetworkCallback<SoltenorEssentials>() {
            @Override
            public void onSuccess(@NonNull SoltenorEssentials soltenorEssentials) {
                MonitoringLogger.log(OPEN_SOLTENOR_VIA_OID, SOLTENOR_ESSENTIALS, DOWNLOAD_FROM_NETWORK, UserLogging.Status.SUCCESSFUL);
                final SoltenorDescription soltenorDescription = SoltenorDescription.Companion.fromSoltenorEssentials(soltenorEssentials);
                // Starts as FROM_OID and switches to FROM_SOLTENOR_LIST only if saving the XML
                // fails, so the launcher's source tells whether the cached XML exists.
                LaunchParameters.Source openMode = LaunchParameters.Source.FROM_OID;
                try {
                    // The save happens before the launcher is built. A failed save still produces
                    // a launcher, just with the other source.
                    storage.saveSoltenorXml(cacheKey, soltenorEssentials.getXml());
                } catch (IOException ex) {
                    // Saving the soltenor XML failed; not fatal, open it as from the soltenor list instead.
                    MonitoringLogger.log(OPEN_SOLTENOR_VIA_OID, SOLTENOR_XML, SAVE_TO_DISC, UserLogging.Status.FAIL);
                    openMode = LaunchParameters.Source.FROM_SOLTENOR_LIST;
                }
                CanvasLauncher launcher = new CanvasLauncher(context, soltenorDescription, openMode).openFromLink();
                callback.onSuccess(launcher);
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                // A network failure is logged as FAIL and passed to the caller, and no launcher is
                // created.
                MonitoringLogger.log(OPEN_SOLTENOR_VIA_OID, SOLTENOR_ESSENTIALS, DOWNLOAD_FROM_NETWORK, UserLogging.Status.FAIL);
                callback.onFailure(error);
            }
        });
    }

}
