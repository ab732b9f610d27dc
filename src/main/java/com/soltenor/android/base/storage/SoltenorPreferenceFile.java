/*
 * Holds the file names of three preference stores: user, crypto and cookie.
 */
package com.soltenor.android.base.storage;

public class SoltenorPreferenceFile {
    public static final String USER_PREFS = "user_prefs_file";
    public static final String CRYPTO_PREFS    = "crypto_pref_file";
    public static final String COOKIE_PREFS    = "cookie_prefs_file";
}
