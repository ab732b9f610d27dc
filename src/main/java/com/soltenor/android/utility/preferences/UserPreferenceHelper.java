package com.soltenor.android.utility.preferences;

/**
 * Settings of the signed-in user: account, license and per-user flags.
 */
public class UserPreferenceHelper extends PreferenceHelper {

    static final String USER_PREFS = "AndroidSoltenorViewerUser";

    @Override
    protected String getPreferencesName() {
        return USER_PREFS;
    }
}
