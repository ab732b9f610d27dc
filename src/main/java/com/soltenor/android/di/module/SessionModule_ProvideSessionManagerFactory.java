/*
 * Builds a SessionManager from two dependencies: a Context and a PersistentCookieStore. Each one
 * comes from its own provider, and both are passed to SessionModule.provideSessionManager.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.net.PersistentCookieStore;
import com.soltenor.android.service.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  /**
   * The asserts check for null providers only when assertions are enabled. Without them, a null
   * provider fails later, in get().
   */
  public SessionModule_ProvideSessionManagerFactory(
      SessionModule module,
      Provider<Context> contextProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  /**
   * The context is fetched before the cookie store, and both are fetched fresh on each call. A
   * null manager makes checkNotNull throw a NullPointerException.
   */
  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(
        module.provideSessionManager(contextProvider.get(), cookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      SessionModule module,
      Provider<Context> contextProvider,
      Provider<PersistentCookieStore> cookieStoreProvider) {
    return new SessionModule_ProvideSessionManagerFactory(
        module, contextProvider, cookieStoreProvider);
  }
}
