package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.net.PersistentCookieStore;

import dagger.a.a_2;
import dagger.a.d;

import javax.inject.Provider;

public final class SessionModule_ProvidePersistentCookieStoreFactory
    implements a_2<PersistentCookieStore> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  public SessionModule_ProvidePersistentCookieStoreFactory(
      SessionModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersistentCookieStore get() {
    return d.a(
        module.providePersistentCookieStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<PersistentCookieStore> create(
      SessionModule module, Provider<Context> contextProvider) {
    return new SessionModule_ProvidePersistentCookieStoreFactory(module, contextProvider);
  }
}
