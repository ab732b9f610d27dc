/*
 * Wraps a license as the current user's data and exposes its fields, with an offline store keyed
 * by the license email. GUEST and MEASUREMENT are shared instances built from fixed licenses. The
 * license can be swapped through setLicense, but the offline store is created once in the
 * constructor and stays tied to the first license's email.
 */
package com.soltenor.android.service.model;

import androidx.annotation.NonNull;

import com.soltenor.android.base.network.request.model.SoltenorLicense;
import com.soltenor.android.service.offlinesave.OfflineStore;
import com.soltenor.android.service.offlinesave.SoltenorOfflineStore;

public class UserData {

    private static final String STAFF_EMAIL_POSTFIX = "@company.example";
    /**
     * Shared instance; setLicense on it changes the license seen by every user of GUEST.
     */
    public static final UserData GUEST = new UserData(SoltenorLicense.GUEST);
    public static final UserData MEASUREMENT = new UserData(SoltenorLicense.MEASUREMENT);

    private SoltenorLicense license;
    private final OfflineStore offlineStore;

    public UserData(SoltenorLicense userData) {
        license = userData;
        // Built from the constructor's license only; a later setLicense does not rebuild it. A
        // null license throws NullPointerException here.
        offlineStore = new SoltenorOfflineStore(userData.getEmail());
    }

    @NonNull
    public OfflineStore getOfflineStore() {
        return offlineStore;
    }

    public String getUserName() {
        return license.getEmail();
    }

    public String getFullName() {
        // Trimming drops the joining space when a part is empty, e.g. first "Ann" and last ""
        // gives "Ann " and then "Ann".
        return (license.getFirstname() + " " + license.getLastname()).trim();
    }

    public String getUserId() {
        return license.getUserId();
    }

    public boolean isUseSSL() {
        return license.getUseSSL();
    }

    public boolean isStaff() {
        // The null check makes a missing email count as non-staff instead of throwing.
        return (getUserName() != null) && getUserName().endsWith(STAFF_EMAIL_POSTFIX);
    }

    public SoltenorLicense getLicense() {
        return license;
    }

    public void setLicense(SoltenorLicense license) {
        this.license = license;
    }
}
