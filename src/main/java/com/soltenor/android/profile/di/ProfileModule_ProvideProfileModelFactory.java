/*
 * Supplies a ProfileModel to Dagger's object graph. Each get() takes a UserData from its provider
 * and passes it through the static proxy to ProfileModule.provideProfileModel on the stored
 * module. A null model is rejected by Preconditions.checkNotNullFromProvides, and the factory
 * caches nothing itself.
 */
package com.soltenor.android.profile.di;

import com.soltenor.android.profile.ProfileModel;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileModelFactory implements Factory<ProfileModel> {
    private final ProfileModule module;
    private final Provider<UserData> userDataProvider;

    public ProfileModule_ProvideProfileModelFactory(ProfileModule module, Provider<UserData> userDataProvider) {
        this.module = module;
        this.userDataProvider = userDataProvider;
    }

    @Override
    public ProfileModel get() {
        // UserData is fetched anew on each call, so the model is built from whatever the provider
        // returns at that moment.
        return provideProfileModel(module, userDataProvider.get());
    }

    public static ProfileModule_ProvideProfileModelFactory create(ProfileModule module, Provider<UserData> userDataProvider) {
      return new ProfileModule_ProvideProfileModelFactory(module, userDataProvider);
    }

    /** Proxies {@link ProfileModule#provideProfileModel(UserData)}. */
    public static ProfileModel provideProfileModel(ProfileModule instance, UserData userData) {
      return Preconditions.checkNotNullFromProvides(instance.provideProfileModel(userData));
    }
}
