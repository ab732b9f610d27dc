/*
 * Supplies a DualCache of Contact lists, which AppModule sets up from a Moshi instance. get()
 * pulls Moshi from its provider, and the static method forwards it to the module, throwing if the
 * cache comes back null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.contacts.Contact;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContactsCache$app_releaseFactory implements Factory<DualCache<List<Contact>>> {
    private final AppModule module;

    private final Provider<Moshi> moshiProvider;

    public AppModule_ProvidesContactsCache$app_releaseFactory(AppModule module, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public DualCache<List<Contact>> get() {
        // Moshi is resolved on each call, and each call asks the module for a cache again.
        return providesContactsCache$app_release(module, moshiProvider.get());
    }

    public static AppModule_ProvidesContactsCache$app_releaseFactory create(AppModule module, Provider<Moshi> moshiProvider) {
        return new AppModule_ProvidesContactsCache$app_releaseFactory(module, moshiProvider);
    }

    public static DualCache<List<Contact>> providesContactsCache$app_release(AppModule instance, Moshi moshi) {
        // Rejects a null cache with NullPointerException.
        return Preconditions.checkNotNull(instance.providesContactsCache$app_release(moshi));
    }
}
