/*
 * Supplies a PersistentCookieStore by passing the Context from its provider to
 * SessionModule.providePersistentCookieStore. The same store type is later used as an input to the
 * session manager and linker API factories.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.net.PersistentCookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvidePersistentCookieStoreFactory
    implements Factory<PersistentCookieStore> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  public SessionModule_ProvidePersistentCookieStoreFactory(
      SessionModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The provider and the module are asked again on every call, and a null store makes checkNotNull
   * throw a NullPointerException.
   */
  @Override
  public PersistentCookieStore get() {
    return Preconditions.checkNotNull(
        module.providePersistentCookieStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentCookieStore> create(
      SessionModule module, Provider<Context> contextProvider) {
    return new SessionModule_ProvidePersistentCookieStoreFactory(module, contextProvider);
  }
}
