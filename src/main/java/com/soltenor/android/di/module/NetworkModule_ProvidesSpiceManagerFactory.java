/*
 * Supplies an a_2 by calling NetworkModule.providesSpiceManager, which needs no other
 * dependencies.
 */
package com.soltenor.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesSpiceManagerFactory implements Factory<com.octo.android.robospice.a_2> {
  private final NetworkModule module;

  public NetworkModule_ProvidesSpiceManagerFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call runs the module method again, and a null result makes checkNotNull throw a
   * NullPointerException. Any reuse of the instance depends on scoping done outside this class.
   */
  @Override
  public com.octo.android.robospice.a_2 get() {
    return Preconditions.checkNotNull(
        module.providesSpiceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.octo.android.robospice.a_2> create(NetworkModule module) {
    return new NetworkModule_ProvidesSpiceManagerFactory(module);
  }
}
