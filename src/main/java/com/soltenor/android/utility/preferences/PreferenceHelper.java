package com.soltenor.android.utility.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed get, set and clear over one SharedPreferences file, named by the subclass.
 */
public abstract class PreferenceHelper {

    protected abstract String getPreferencesName();

    protected SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
    }

    public String getStringPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public int getIntPreference(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public long getLongPreference(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public void setPreference(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void setPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void setPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public void setPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public void clearPreference(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
