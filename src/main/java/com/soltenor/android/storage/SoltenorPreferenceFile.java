/*
 * Holds a single string constant naming the user preferences store.
 */
package com.soltenor.android.storage;

public class SoltenorPreferenceFile {
    // Main User_preferences file
    public static final String USER_PREFS = "user_prefs_file";
}
