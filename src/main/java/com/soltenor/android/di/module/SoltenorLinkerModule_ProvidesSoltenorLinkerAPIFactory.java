/*
 * Provides SoltenorLinkerAPI by handing an a_2 and a PersistentCookieStore to
 * SoltenorLinkerModule.providesSoltenorLinkerAPI. This ties the API to the spice manager that
 * NetworkModule supplies and the cookie store that SessionModule supplies.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.net.PersistentCookieStore;
import com.soltenor.android.net.api.SoltenorLinkerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorLinkerModule_ProvidesSoltenorLinkerAPIFactory implements Factory<SoltenorLinkerAPI> {
  private final SoltenorLinkerModule module;

  private final Provider<com.octo.android.robospice.a_2> spiceManagerProvider;

  private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  /**
   * The provider order here, spice manager first and then cookie store, must match the order in
   * create() and the module method's parameters.
   */
  public SoltenorLinkerModule_ProvidesSoltenorLinkerAPIFactory(
      SoltenorLinkerModule module,
      Provider<com.octo.android.robospice.a_2> spiceManagerProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    assert module != null;
    this.module = module;
    assert spiceManagerProvider != null;
    this.spiceManagerProvider = spiceManagerProvider;
    assert persistentCookieStoreProvider != null;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  /**
   * Fetches both dependencies on every call and passes them in the order of the module method. A
   * null API makes checkNotNull throw a NullPointerException.
   */
  @Override
  public SoltenorLinkerAPI get() {
    return Preconditions.checkNotNull(
        module.providesSoltenorLinkerAPI(
            spiceManagerProvider.get(), persistentCookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoltenorLinkerAPI> create(
      SoltenorLinkerModule module,
      Provider<com.octo.android.robospice.a_2> spiceManagerProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    return new SoltenorLinkerModule_ProvidesSoltenorLinkerAPIFactory(
        module, spiceManagerProvider, persistentCookieStoreProvider);
  }
}
