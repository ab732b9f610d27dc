/*
 * Dagger factory for the session factory. get() delegates to the static method, which calls the
 * module and passes the result through Preconditions.checkNotNull.
 */
package com.soltenor.android.canvas.viewer.live.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveSessionModule_ProvidesLiveSessionFactoryFactory implements Factory<LiveSessionFactory> {
  private final LiveSessionModule module;

  public LiveSessionModule_ProvidesLiveSessionFactoryFactory(LiveSessionModule module) {
    this.module = module;
  }

  public static LiveSessionModule_ProvidesLiveSessionFactoryFactory create(LiveSessionModule module) {
    return new LiveSessionModule_ProvidesLiveSessionFactoryFactory(module);
  }

  /**
   * Usable without a factory instance; each call asks the module for a new LiveSessionFactory,
   * because this class caches nothing.
   */
  public static LiveSessionFactory providesLiveSessionFactory(LiveSessionModule module) {
    return Preconditions.checkNotNull(module.providesLiveSessionFactory());
  }

  @Override
  public LiveSessionFactory get() {
    return providesLiveSessionFactory(module);
  }
}
