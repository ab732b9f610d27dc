/*
 * Refreshes the signed-in user's license from LicenseService and applies it to the persisted and
 * in-memory user data. For a logged-out user refreshLicense does nothing. Otherwise it enqueues
 * the request; on success it passes the numeric user id to the logger, saves the license and
 * refreshes UserData.
 */
package com.soltenor.android.viewer.session;

import androidx.annotation.NonNull;

import com.soltenor.analytics.android.glassbox.d;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class LicenseFetcher {

    private final LicenseService licenseService;
    private final UserDataPersister userDataPersister;
    private final UserData userData;
    private final d logger;

    public LicenseFetcher(
            LicenseService licenseService,
            UserDataPersister userDataPersister,
            UserData userData,
            d logger
    ) {
        this.licenseService = licenseService;
        this.userDataPersister = userDataPersister;
        this.userData = userData;
        this.logger = logger;
    }

    public void refreshLicense() {
        if (userData.isLoggedIn()) {
            licenseService.license().enqueue(new NetworkCallback<License>() {

                @Override
                public void onSuccess(@NonNull License license) {
                    // If logging or saving throws, the exception is reported through onFailure,
                    // and userData.refresh still runs with the new license.
                    try {
                        logger.a(asInt(license.getUserId()));
                        userDataPersister.saveLicense(license);
                    } catch (Exception e) {
                        onFailure(e);
                    }
                    userData.refresh(license);
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    // After a network failure, user data keeps its previous license and the error
                    // only reaches the crash reporter.
                    CrashReporterFacade.logException(e);
                }
            });
        }
    }

    /**
     * "42" becomes 42. If the guest id is itself non-numeric, the NumberFormatException escapes to
     * the caller, where onSuccess catches it.
     */
    private int asInt(String userId) {
        try {
            return Integer.valueOf(userId);
        } catch (NumberFormatException e) {
            // Non-numeric ids fall back to the guest user id
            return Integer.valueOf(License.Companion.getGuest().getUserId());
        }
    }
}
