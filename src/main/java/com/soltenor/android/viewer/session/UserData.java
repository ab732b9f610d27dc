/*
 * Holds the current user's License in memory and derives identity, product type and membership
 * from it, using UserDataPersister for stored values. initialize restores a saved license at
 * startup. refresh swaps in a new license and pushes the user id, name and organization status to
 * logging, crash reporting, analytics and the per-user database. Until one of them succeeds, the
 * license is the guest license, and the guest checks compare against it by user id.
 */
package com.soltenor.android.viewer.session;

import androidx.annotation.Nullable;

import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

public class UserData {
    private final UserDataPersister userDataPersister;
    private final DataBaseManager dataBaseManager;
    /**
     * Starts as the guest license and is replaced only by refresh.
     */
    private License license;

    public UserData(UserDataPersister userDataPersister, DataBaseManager dataBaseManager) {
        this.license = License.Companion.getGuest();
        this.userDataPersister = userDataPersister;
        this.dataBaseManager = dataBaseManager;
    }

    private boolean isGuestUser() {
        return License.Companion.getGuest().getUserId().equals(license.getUserId());
    }

    /**
     * Reads the license field, so it must run after that field is assigned, as refresh does.
     */
    private void propagateUserInfo() {
        CollaborationLogger.setUserId(getUserId());
        CrashReporterFacade.setUserName(getUserName());
        SoltenorAnalyticsFacade.INSTANCE.setUserType(isOrganizationMember());
        dataBaseManager.loadUserDatabase(getUserId());
    }

    private static final String STAFF_EMAIL_POSTFIX = "@staff.example";

    @Nullable
    public String getAvatarUrl() {
        return userDataPersister.getAvatarUrl();
    }

    /**
     * An honoured stored preference needs a matching license. Otherwise both licenses give NEXT.
     * For example, a stored CORE id with only a pitch license fails the first four checks and
     * returns NEXT. A non-guest user with neither license gets CORE.
     */
    public ProductType getCurrentProductType() {
        if (this.isGuestUser()) {
            return ProductType.NONE;
        }
        boolean hasCoreLicense = getLicense().getCoreLicenseDetails() != null;
        boolean hasPitchLicense = getLicense().getPitchLicenseDetails() != null;

        ProductType preferedType = ProductType.getProductType(userDataPersister.getProductTypeId());
        if (preferedType == ProductType.CORE && hasCoreLicense) {
            return ProductType.CORE;
        } else if (preferedType == ProductType.NEXT && hasPitchLicense) {
            return ProductType.NEXT;
        } else if (hasCoreLicense && hasPitchLicense) {
            return ProductType.NEXT;
        } else if (hasCoreLicense) {
            return ProductType.CORE;
        } else if (hasPitchLicense) {
            return ProductType.NEXT;
        } else {
            return ProductType.CORE;
        }
    }

    public String getEmail() {
        return license.getEmail();
    }

    public String getFullName() {
        // The trim drops the joining space when one part is empty, so "Ann" and "" give "Ann".
        return (license.getFirstname() + " " + license.getLastname()).trim();
    }

    public License getLicense() {
        return license;
    }

    public String getUserId() {
        return license.getUserId();
    }

    public String getUserName() {
        return license.getEmail();
    }

    public boolean hasMultiProductType() {
        boolean hasCoreLicense = getLicense().getCoreLicenseDetails() != null;
        boolean hasPitchLicense = getLicense().getPitchLicenseDetails() != null;
        return !isGuestUser() && hasCoreLicense && hasPitchLicense;
    }

    public void initialize() {
        // Loading previous user data
        try {
            // Any failure while reading or parsing the stored license is logged, and the user
            // stays on the previous license, which is the guest license at startup.
            if (userDataPersister.hasLicense()) {
                refresh(userDataPersister.loadLicense());
            }
        } catch (Exception e) {
            CrashReporterFacade.log("Failed to load user data");
            CrashReporterFacade.logException(e);
        }
        // Sits outside the try, so a database is loaded for the current user id even when nothing
        // was stored or loading failed. After a successful refresh, this is a second call with the
        // same id.
        dataBaseManager.loadUserDatabase(getUserId());
    }

    public boolean isDebuggerEnabled() {
        isStaff();
        return false;
    }

    public boolean isOrganizationMember() {
        LicenseDetails pitchLicenseDetails = this.license.getPitchLicenseDetails();
        return pitchLicenseDetails != null && pitchLicenseDetails.getOrganization() != null;
    }

    public boolean isStaff() {
        return getUserName() != null && getUserName().endsWith(STAFF_EMAIL_POSTFIX);
    }

    public void refresh(License license) {
        this.license = license;
        propagateUserInfo();
    }

    public void setAvatarUrl(String avatarUrl) {
        userDataPersister.setAvatarUrl(avatarUrl);
    }

    public void setCurrentProductType(ProductType productType) {
        if (!isGuestUser()) {
            userDataPersister.saveProductTypeId(productType.getId());
        } else {
            // The exception is only reported, not thrown, and nothing is saved.
            CrashReporterFacade.logException(new IllegalArgumentException("Product type set called for guest user"));
        }
    }
}
