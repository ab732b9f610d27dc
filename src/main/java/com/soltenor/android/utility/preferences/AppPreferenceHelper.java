package com.soltenor.android.utility.preferences;

import android.content.Context;

/**
 * Settings of the app on this device, kept across sign-ins.
 */
public class AppPreferenceHelper extends PreferenceHelper {

    /**
     * The file and first-run key of the older ViewerApplication, so an update keeps them.
     */
    static final String APPLICATION_PREFS = "AndroidSoltenorViewer";
    static final String FIRST_TIME = "first_time";

    @Override
    protected String getPreferencesName() {
        return APPLICATION_PREFS;
    }

    /**
     * True until setApplicationIsRunningFirstTime(context, false).
     */
    public boolean isApplicationRunningFirstTime(Context context) {
        return getBooleanPreference(context, FIRST_TIME, true);
    }

    public void setApplicationIsRunningFirstTime(Context context, boolean firstTime) {
        setPreference(context, FIRST_TIME, firstTime);
    }
}
