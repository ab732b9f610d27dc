/*
 * Static hooks for build-variant behavior. Here they return a plain UserDataPersister built from
 * the context and preference helper, and add nothing to the OkHttp builder.
 */
package com.soltenor.android.di;

import android.content.Context;

import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.session.UserDataPersister;

import okhttp3.OkHttpClient;

/**
 * Class for build variant specific functionality, empty default implementation.
 */
public class BuildVariantHelper {
    public static UserDataPersister getUserDataPersisterForBuildVariant(final Context context, final UserPreferenceHelper userPreferenceHelper) {
        return new UserDataPersister(context, userPreferenceHelper);
    }

    /**
     * The builder is left untouched, so callers keep only the interceptors they added themselves.
     */
    public static void addInterceptorsForBuildVariant(final OkHttpClient.Builder builder) {
    }

}
