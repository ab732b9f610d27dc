/*
 * Declares Dagger bindings for login and session state. A preference helper feeds the
 * build-variant UserDataPersister, and the persister plus DataBaseManager form UserData. The
 * persister, UserData, login and license services, cookie jar and analytics form the LoginModel.
 * Bindings marked @Singleton are built once per component; the others are built again on each
 * injection.
 */
package com.soltenor.android.di.module;

import android.content.Context;
import android.content.Intent;

import com.soltenor.analytics.android.glassbox.AnalyticsManager;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.commons.login.LoginConfiguration;
import com.soltenor.android.data.db.DataBaseManager;
import com.soltenor.android.di.BuildVariantHelper;
import com.soltenor.android.network.CookieManager;
import com.soltenor.android.network.license.LicenseService;
import com.soltenor.android.network.login.LoginService;
import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.login.LoginActivity;
import com.soltenor.android.viewer.login.LoginFlow;
import com.soltenor.android.viewer.login.LoginSwitcher;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.LoginModelImpl;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.CookieJar;

@dagger.Module
public class SessionModule {

    @Provides
    public UserPreferenceHelper provideUserPreferenceHelper() {
        return new UserPreferenceHelper();
    }

    @Provides @Singleton
    public UserDataPersister provideLicensePersister(Context context, UserPreferenceHelper userPreferenceHelper) {
        // This is a singleton, so only the helper supplied on first creation is used to build the
        // persister, even though the helper binding itself is unscoped.
        return BuildVariantHelper.getUserDataPersisterForBuildVariant(context, userPreferenceHelper);
    }

    @Provides @Singleton
    public UserData provideUserData(UserDataPersister userDataPersister, DataBaseManager dataBaseManager) {
        return new UserData(userDataPersister, dataBaseManager);
    }

    @Provides @Singleton
    public LoginConfiguration provideLoginConfiguration() {
        return new LoginConfiguration(context -> {
            // The lambda maps a Context to an intent for LoginFlow.ASSOCIATION.
            // FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context, and
            // FLAG_ACTIVITY_CLEAR_TASK, which Android applies only together with NEW_TASK, clears
            // the existing task first.
            Intent intent = LoginActivity.Companion.createIntent(context, LoginFlow.ASSOCIATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        });
    }

    @Provides
    public LoginSwitcher provideLoginSwitcher(RemoteConfig remoteConfig) {
        return new LoginSwitcher(remoteConfig);
    }

    @Provides @Singleton
    LoginModel provideLoginModel(LoginService loginService, LicenseService licenseService, CookieJar cookieJar, UserDataPersister userDataPersister, UserData userData, AnalyticsManager analyticsManager) {
        // A new CookieManager wraps the injected CookieJar once, when this singleton is first
        // built.
        return new LoginModelImpl(loginService, licenseService, new CookieManager(cookieJar), userDataPersister, userData, analyticsManager);
    }
}
