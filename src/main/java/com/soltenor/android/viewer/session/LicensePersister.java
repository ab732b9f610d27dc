/*
 * Stores a License in user preferences and rebuilds it from them. saveLicense writes the plain
 * fields one key each, then the core and pitch details as strings from gson.a. loadLicense reads
 * those plain fields back into a License with no details, then adds each details object whose
 * stored string is present. clearLicense removes every key, and hasLicense checks only whether the
 * username key exists. The key constants are package-visible, and all calls share one context and
 * one UserPreferenceHelper.
 */
package com.soltenor.android.viewer.session;

import android.content.Context;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;

import java.io.IOException;

public class LicensePersister {

    /**
     * Holds the license email, because saveLicense stores getEmail under it; hasLicense treats any
     * value here as a stored license.
     */
    static final String USER_PREFS_USERNAME = "username";
    /**
     * This class only reads this key, as a first-name fallback, and clears it; it never writes it.
     */
    static final String USER_PREFS_USER_FULL_NAME = "fullname";

    /**
     * Despite the key text, this holds the license type string from getType, not a boolean.
     */
    static final String USER_PREFS_LICENSE = "hasLicense";
    static final String USER_PREFS_SSL = "ssl";

    static final String USER_PREFS_USER_FIRST_NAME = "firstname";
    static final String USER_PREFS_USER_LAST_NAME = "lastname";
    static final String USER_PREFS_USER_ID = "userid";
    static final String USER_PREFS_CORE_LICENSE_DETAILS = "core_license_details";
    static final String USER_PREFS_PITCH_LICENSE_DETAILS = "pitch_license_details";

    private final Context context;
    private final e gson;
    private final UserPreferenceHelper preferenceHelper;

    public LicensePersister(Context context, e gson) {
        this.context = context;
        this.gson = gson;
        preferenceHelper = new UserPreferenceHelper();
    }

    /**
     * Removes all nine keys, including the never-written full-name key. Afterwards hasLicense
     * returns false, and loadLicense returns empty strings, SSL true and no details.
     */
    public void clearLicense() {
        preferenceHelper.clearPreference(context, USER_PREFS_USERNAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_FULL_NAME);

        preferenceHelper.clearPreference(context, USER_PREFS_USER_FIRST_NAME);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_LAST_NAME);
        preferenceHelper.clearPreference(context, USER_PREFS_SSL);
        preferenceHelper.clearPreference(context, USER_PREFS_USER_ID);
        preferenceHelper.clearPreference(context, USER_PREFS_LICENSE);
        preferenceHelper.clearPreference(context, USER_PREFS_CORE_LICENSE_DETAILS);
        preferenceHelper.clearPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS);
    }

    /**
     * General fields are written before the details. If gson.a throws, the general fields are
     * already stored and the details keys keep their old values.
     */
    public void saveLicense(License license) throws IOException {
        setGeneralLicenseInfo(license);

        preferenceHelper.setPreference(context, USER_PREFS_CORE_LICENSE_DETAILS,
                gson.a(license.getCoreLicenseDetails()));
        preferenceHelper.setPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS,
                gson.a(license.getPitchLicenseDetails()));
    }

    private void setGeneralLicenseInfo(License license) {
        preferenceHelper.setPreference(context, USER_PREFS_LICENSE, license.getType());
        preferenceHelper.setPreference(context, USER_PREFS_SSL, license.isUseSsl());
        preferenceHelper.setPreference(context, USER_PREFS_USER_FIRST_NAME, license.getFirstname());
        preferenceHelper.setPreference(context, USER_PREFS_USER_LAST_NAME, license.getLastname());
        preferenceHelper.setPreference(context, USER_PREFS_USERNAME, license.getEmail());
        preferenceHelper.setPreference(context, USER_PREFS_USER_ID, license.getUserId());
    }

    /**
     * Starts from the stored general fields, then replaces the pitch details and the core details
     * in that order, each through a with-method on License. Each details key is applied only if
     * its stored string is usable.
     */
    public License loadLicense() throws IOException {
        final License generalLicenseInfo = getGeneralLicenseInfo();

        License license = generalLicenseInfo;

        final String pitchLicenseString = preferenceHelper.getStringPreference(context, USER_PREFS_PITCH_LICENSE_DETAILS, null);
        // A missing key and the literal text "null" both count as no details, so the License keeps
        // the null set in getGeneralLicenseInfo.
        if (pitchLicenseString != null && !pitchLicenseString.equals("null")) {
            license = license.withPitchLicenseDetails((LicenseDetails) gson.a(pitchLicenseString, new a_2<LicenseDetails>() {
            }.getType()));
        }
        final String coreLicensesString = preferenceHelper.getStringPreference(context, USER_PREFS_CORE_LICENSE_DETAILS, null);
        if (coreLicensesString != null && !coreLicensesString.equals("null")) {
            license = license.withCoreLicenseDetails((LicenseDetails) gson.a(coreLicensesString, new a_2<LicenseDetails>() {
            }.getType()));
        }

        return license;
    }

    /**
     * Missing string keys read as "" and SSL defaults to true. If firstname is empty, the
     * full-name key is used instead; for example, firstname "" and fullname "Ann Lee" gives
     * firstname "Ann Lee".
     */
    private License getGeneralLicenseInfo() {
        String firstName = preferenceHelper.getStringPreference(context, USER_PREFS_USER_FIRST_NAME, "");

        return License.builder()
                .setUserId(preferenceHelper.getStringPreference(context, USER_PREFS_USER_ID, ""))
                .setFirstname("".equals(firstName)
                        ? preferenceHelper.getStringPreference(context, USER_PREFS_USER_FULL_NAME, "")
                        : firstName
                )
                .setLastname(preferenceHelper.getStringPreference(context, USER_PREFS_USER_LAST_NAME, ""))
                .setEmail(preferenceHelper.getStringPreference(context, USER_PREFS_USERNAME, ""))
                .setType(preferenceHelper.getStringPreference(context, USER_PREFS_LICENSE, ""))
                .setUseSsl(preferenceHelper.getBooleanPreference(context, USER_PREFS_SSL, true))

                        // Erase these
                .setPitchLicenseDetails(null)
                .setCoreLicenseDetails(null)

                .build();
    }

    /**
     * True once saveLicense has run, even if the email was empty, because only a missing key
     * counts as no license.
     */
    public boolean hasLicense() {
        String username = preferenceHelper.getStringPreference(context, USER_PREFS_USERNAME, null);
        return username != null;
    }
}
