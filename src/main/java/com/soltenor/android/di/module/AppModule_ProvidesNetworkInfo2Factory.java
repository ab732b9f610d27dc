package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.service.net.NetworkInfo2;

import dagger.a.a_2;
import dagger.a.d;

import javax.inject.Provider;

public final class AppModule_ProvidesNetworkInfo2Factory implements a_2<NetworkInfo2> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesNetworkInfo2Factory(
      AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInfo2 get() {
    return d.a(
        module.providesNetworkInfo2(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<NetworkInfo2> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidesNetworkInfo2Factory(module, contextProvider);
  }
}
