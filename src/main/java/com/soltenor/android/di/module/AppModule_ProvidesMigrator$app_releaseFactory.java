/*
 * Supplies a Migrator that AppModule builds from seven inputs: a Context, an AppPreferenceHelper,
 * an OkHttp CookieJar, UserData, a Moshi instance, a DataBaseProvider and a
 * SoltenorDocumentParser. All seven arrive as providers, which are kept untouched at construction
 * and resolved together each time get() runs. get() hands the resolved values, in parameter order,
 * to the static providesMigrator$app_release, which calls the module and rejects a null Migrator.
 * Any change to the module method's parameters must be mirrored in the fields, both constructors'
 * argument lists and the get() call.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.soltenor.android.viewer.session.UserData;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.CookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMigrator$app_releaseFactory implements Factory<Migrator> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppPreferenceHelper> preferenceHelperProvider;

    private final Provider<CookieJar> cookieJarProvider;

    private final Provider<UserData> userDataProvider;

    private final Provider<Moshi> moshiProvider;

    /**
     * This field is a Provider of DataBaseProvider. The static method's parameter with the same
     * name is the resolved DataBaseProvider itself.
     */
    private final Provider<DataBaseProvider> dataBaseProvider;

    private final Provider<SoltenorDocumentParser> documentParserProvider;

    /**
     * Takes seven providers plus the module, in the same order that create() and get() use.
     * Passing two same-typed providers in swapped order would compile only if their types matched,
     * which none of these do.
     */
    public AppModule_ProvidesMigrator$app_releaseFactory(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> preferenceHelperProvider, Provider<CookieJar> cookieJarProvider, Provider<UserData> userDataProvider, Provider<Moshi> moshiProvider, Provider<DataBaseProvider> dataBaseProvider, Provider<SoltenorDocumentParser> documentParserProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.userDataProvider = userDataProvider;
        this.moshiProvider = moshiProvider;
        this.dataBaseProvider = dataBaseProvider;
        this.documentParserProvider = documentParserProvider;
    }

    @Override
    public Migrator get() {
        // Java evaluates these seven lookups left to right, from context through documentParser.
        // If one throws, the rest are not resolved and the module is not called, so a Migrator is
        // created only when every input resolves.
        return providesMigrator$app_release(module, contextProvider.get(), preferenceHelperProvider.get(), cookieJarProvider.get(), userDataProvider.get(), moshiProvider.get(), dataBaseProvider.get(), documentParserProvider.get());
    }

    public static AppModule_ProvidesMigrator$app_releaseFactory create(AppModule module, Provider<Context> contextProvider, Provider<AppPreferenceHelper> preferenceHelperProvider, Provider<CookieJar> cookieJarProvider, Provider<UserData> userDataProvider, Provider<Moshi> moshiProvider, Provider<DataBaseProvider> dataBaseProvider, Provider<SoltenorDocumentParser> documentParserProvider) {
        return new AppModule_ProvidesMigrator$app_releaseFactory(module, contextProvider, preferenceHelperProvider, cookieJarProvider, userDataProvider, moshiProvider, dataBaseProvider, documentParserProvider);
    }

    public static Migrator providesMigrator$app_release(AppModule instance, Context context, AppPreferenceHelper preferenceHelper, CookieJar cookieJar, UserData userData, Moshi moshi, DataBaseProvider dataBaseProvider, SoltenorDocumentParser documentParser) {
        // checkNotNull throws NullPointerException if the module returns no Migrator.
        return Preconditions.checkNotNull(instance.providesMigrator$app_release(context, preferenceHelper, cookieJar, userData, moshi, dataBaseProvider, documentParser));
    }
}
