package com.soltenor.android.di.module;

import dagger.a.a_2;
import dagger.a.d;

public final class NetworkModule_ProvidesSpiceManagerFactory implements a_2<com.octo.android.robospice.a_2> {
  private final NetworkModule module;

  public NetworkModule_ProvidesSpiceManagerFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.octo.android.robospice.a_2 get() {
    return d.a(
        module.providesSpiceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<com.octo.android.robospice.a_2> create(NetworkModule module) {
    return new NetworkModule_ProvidesSpiceManagerFactory(module);
  }
}
