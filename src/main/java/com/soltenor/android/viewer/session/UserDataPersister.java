/*
 * Stores the user's license, avatar, login type, chosen product type and cache timestamps as
 * preferences through UserPreferenceHelper, and rebuilds a License from them. saveLicense writes
 * the general fields plus the core and pitch details as Moshi JSON. loadLicense reads the same
 * keys back and attaches the details. hasLicense checks only the stored username, which
 * clearLicense removes along with the other keys.
 */
package com.soltenor.android.viewer.session;

import android.content.Context;

import androidx.annotation.Nullable;

import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class UserDataPersister {

    protected final Context context;

    static final String USER_PREFS_AUTH_REFRESH_TIME = "user_pref_auth_refresh_time";
    static final String USER_PREFS_CORE_LICENSE_DETAILS = "core_license_details";
    static final String USER_PREFS_FOLDER_LIST_CACHE_UPDATE_TIME = "folder_list_cache_update_time";
    /**
     * Holds the value of License.getType() as a string, which is read back as the fifth License
     * constructor argument.
     */
    static final String USER_PREFS_LICENSE = "hasLicense";
    /**
     * A prefix: each schema type's code is appended to form one timestamp key per schema type.
     */
    static final String USER_PREFS_LIST_CACHE_UPDATE_TIME = "list_cache_update_time_";
    static final String USER_PREFS_LOGIN_TYPE = "login_type";
    static final String USER_PREFS_PITCH_LICENSE_DETAILS = "pitch_license_details";
    static final String USER_PREFS_PRODUCT_TYPE_ID = "product_type_id";
    static final String USER_PREFS_SSL = "ssl";
    static final String USER_PREFS_USERNAME = "username";
    static final String USER_PREFS_USER_AVATAR_URL = "avatar_url";
    static final String USER_PREFS_USER_FIRST_NAME = "firstname";
    static final String USER_PREFS_USER_FULL_NAME = "fullname";
    static final String USER_PREFS_USER_ID = "userid";
    static final String USER_PREFS_USER_LAST_NAME = "lastname";

    private final UserPreferenceHelper preferenceHelper;
    private Moshi moshi;

    public UserDataPersister(Context context, UserPreferenceHelper preferenceHelper) {
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        this.moshi = NetModule.Companion.getMoshi();
    }

    private License getGeneralLicenseInfo() {
        // When no first name is stored, the full-name entry is used in its place.
        // setGeneralLicenseInfo never writes that entry.
        String firstName = preferenceHelper.getStringPreference(context, USER_PREFS_USER_FIRST_NAME, "");
        // SSL defaults to true when unset. The two trailing nulls leave the license details empty
        // here, and loadLicense attaches them afterwards.
        return new License(
                preferenceHelper.getStringPreference(context, USER_PREFS_USER_ID, ""),
                "".equals(firstName) ? preferenceHelper.getStringPreference(context, USER_PREFS_USER_FULL_NAME, "") : firstName,
                preferenceHelper.getStringPreference(context, USER_PREFS_USER_LAST_NAME, ""),
                preferenceHelper.getStringPreference(context, USER_PREFS_USERNAME, ""),
                preferenceHelper.getStringPreference(context, USER_PREFS_LICENSE, ""),
                preferenceHelper.getBooleanPreference(context, USER_PREFS_SSL, true),
                null,
                null);
    }

    private void setGeneralLicenseInfo(License licenseInfo) {
        // Writes only the general fields. saveLicense stores the core and pitch details separately
        // as JSON.
        preferenceHelper.setPreference(context, USER_PREFS_LICENSE, licenseInfo.getType());
        preferenceHelper.setPreference(context, USER_PREFS_SSL, Boolean.valueOf(licenseInfo.isUseSsl()));
        preferenceHelper.setPreference(context, USER_PREFS_USER_FIRST_NAME, licenseInfo.getFirstname());
        preferenceHelper.setPreference(context, USER_PREFS_USER_LAST_NAME, licenseInfo.getLastname());
        preferenceHelper.setPreference(context, USER_PREFS_USERNAME, licenseInfo.getEmail());
        preferenceHelper.setPreference(context, USER_PREFS_USER_ID, licenseInfo.getUserId());
    }

    /**
     * Removes every key this class defines, so the product-type preference and cache timestamps do
     * not carry over to the next user.
     */
    public void clearLicense() {
        preferenceHelper.clearPreference(context, USER_PREFS_LOGIN_TYPE);
        preferenceHelper.clearPreference(context, USER_PREFS_USERNAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_FULL_NAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_FIRST_NAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_LAST_NAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_AVATAR_URL);
        preferenceHelper.clearPreference(context, USER_PREFS_SSL);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_ID);
        preferenceHelper.clearPreference(context, USER_PREFS_LICENSE);

        preferenceHelper.clearPreference(context, USER_PREFS_CORE_LICENSE_DETAILS);
        preferenceHelper.clearPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS);

        preferenceHelper.clearPreference(context, USER_PREFS_PRODUCT_TYPE_ID);

        // The bare prefix is cleared too, in addition to each schema-specific key built from it in
        // the loop.
        preferenceHelper.clearPreference(context, USER_PREFS_LIST_CACHE_UPDATE_TIME);
        // Timestamp keys exist per schema type, so each value's suffixed key has to be cleared one
        // by one.
        for (SoltenorSchemaType soltenorSchemaType : SoltenorSchemaType.values()) {
            preferenceHelper.clearPreference(context, USER_PREFS_LIST_CACHE_UPDATE_TIME + soltenorSchemaType.getCode());
        }
        preferenceHelper.clearPreference(context, USER_PREFS_FOLDER_LIST_CACHE_UPDATE_TIME);
        preferenceHelper.clearPreference(context, USER_PREFS_AUTH_REFRESH_TIME);
    }

    public long getAuthRefreshTime() {
        // 0 is returned when no refresh time has been stored, including after clearLicense.
        return preferenceHelper.getLongPreference(context, USER_PREFS_AUTH_REFRESH_TIME, 0L);
    }

    @Nullable
    public String getAvatarUrl() {
        return preferenceHelper.getStringPreference(context, USER_PREFS_USER_AVATAR_URL, null);
    }

    public long getFolderListUpdateTime() {
        return preferenceHelper.getLongPreference(context, USER_PREFS_FOLDER_LIST_CACHE_UPDATE_TIME, 0L);
    }

    public long getListUpdateTime(SoltenorSchemaType soltenorSchemaType) {
        return preferenceHelper.getLongPreference(context, USER_PREFS_LIST_CACHE_UPDATE_TIME + soltenorSchemaType.getCode(), 0L);
    }

    public int getLoginType() {
        // Without a stored value, for example after clearLicense, the fallback 4 is returned.
        return preferenceHelper.getIntPreference(context, USER_PREFS_LOGIN_TYPE, 4);
    }

    public int getProductTypeId() {
        // Defaults to NONE's id of -1. ProductType.getProductType maps that to NONE, so UserData
        // then chooses the product type from the licenses alone.
        return preferenceHelper.getIntPreference(context, USER_PREFS_PRODUCT_TYPE_ID, ProductType.NONE.getId());
    }

    public boolean hasLicense() {
        // Presence is judged by the username key alone, so a license is reported even if other
        // entries are missing. Their getters then give empty strings.
        return preferenceHelper.getStringPreference(context, USER_PREFS_USERNAME, null) != null;
    }

    public License loadLicense() throws IOException {
        License licenseInfo = getGeneralLicenseInfo();
        String pitchLicenseDetails = preferenceHelper.getStringPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS, null);
        // Skips both a missing entry and the literal string "null", which is how a JSON null is
        // written, so an absent detail stays absent.
        if (pitchLicenseDetails != null && !pitchLicenseDetails.equals("null")) {
            // fromJson can throw IOException on malformed JSON. UserData.initialize catches this
            // and keeps the previous license.
            LicenseDetails pitchLicense = moshi.adapter(LicenseDetails.class).fromJson(pitchLicenseDetails);
            licenseInfo = licenseInfo.withPitchLicenseDetails(pitchLicense);
        }
        String coreLicenseDetails = preferenceHelper.getStringPreference(context, USER_PREFS_CORE_LICENSE_DETAILS, null);
        if (coreLicenseDetails != null && !coreLicenseDetails.equals("null")) {
            LicenseDetails coreLicense = moshi.adapter(LicenseDetails.class).fromJson(coreLicenseDetails);
            licenseInfo = licenseInfo.withCoreLicenseDetails(coreLicense);
        }
        return licenseInfo;
    }

    public void saveLicense(License licenseInfo) {
        setGeneralLicenseInfo(licenseInfo);
        // Either detail may be null here. Its JSON form is then the string that loadLicense
        // recognises and skips.
        String coreLicenseJson = moshi.adapter(LicenseDetails.class).toJson(licenseInfo.getCoreLicenseDetails());
        String pitchLicenseJson = moshi.adapter(LicenseDetails.class).toJson(licenseInfo.getPitchLicenseDetails());

        preferenceHelper.setPreference(context, USER_PREFS_CORE_LICENSE_DETAILS, coreLicenseJson);
        preferenceHelper.setPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS, pitchLicenseJson);
    }


    public void saveProductTypeId(int productTypeId) {
        preferenceHelper.setPreference(context, USER_PREFS_PRODUCT_TYPE_ID, productTypeId);
    }

    public void setAuthRefreshTime(long when) {
        preferenceHelper.setPreference(context, USER_PREFS_AUTH_REFRESH_TIME, Long.valueOf(when));
    }

    public void setAvatarUrl(String avatarUrl) {
        preferenceHelper.setPreference(context, USER_PREFS_USER_AVATAR_URL, avatarUrl);
    }

    public void setFolderListUpdateTime(long when) {
        preferenceHelper.setPreference(context, USER_PREFS_FOLDER_LIST_CACHE_UPDATE_TIME, Long.valueOf(when));
    }

    public void setListUpdateTime(long when, SoltenorSchemaType soltenorSchemaType) {
        // Uses the same prefix-plus-code key that getListUpdateTime reads and clearLicense
        // removes.
        preferenceHelper.setPreference(context, USER_PREFS_LIST_CACHE_UPDATE_TIME + soltenorSchemaType.getCode(), Long.valueOf(when));
    }

    public void setLoginType(int type) {
        preferenceHelper.setPreference(context, USER_PREFS_LOGIN_TYPE, type);
    }
}
