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
    static final String WELCOME_SCREEN_SHOULD_BE_SHOWN = "welcome_screen_should_be_shown";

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

    public boolean isWelcomeScreenShouldBeShown(Context context) {
        return getBooleanPreference(context, WELCOME_SCREEN_SHOULD_BE_SHOWN, true);
    }

    public void setWelcomeShouldBeShown(Context context, boolean shouldBeShown) {
        setPreference(context, WELCOME_SCREEN_SHOULD_BE_SHOWN, shouldBeShown);
    }
}
