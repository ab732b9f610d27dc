/*
 * Supplies a UserDataPersister for injection by calling SessionModule.provideLicensePersister with
 * a Context and a UserPreferenceHelper taken from the two providers. The module and providers are
 * fixed at construction. Each get() runs the module method anew, so whether one instance is shared
 * depends on scoping outside this class.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.utility.preferences.UserPreferenceHelper;
import com.soltenor.android.viewer.session.UserDataPersister;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideLicensePersisterFactory implements Factory<UserDataPersister> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public SessionModule_ProvideLicensePersisterFactory(SessionModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  @Override
  public UserDataPersister get() {
    // Both providers are asked on every call, context first, so their own scoping decides whether
    // the same objects come back.
    return provideLicensePersister(module, contextProvider.get(), userPreferenceHelperProvider.get());
  }

  public static SessionModule_ProvideLicensePersisterFactory create(SessionModule module,
      Provider<Context> contextProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new SessionModule_ProvideLicensePersisterFactory(module, contextProvider, userPreferenceHelperProvider);
  }

  public static UserDataPersister provideLicensePersister(SessionModule instance, Context context,
      UserPreferenceHelper userPreferenceHelper) {
    // A null from the module method makes checkNotNullFromProvides throw instead of handing null
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensePersister(context, userPreferenceHelper));
  }
}
