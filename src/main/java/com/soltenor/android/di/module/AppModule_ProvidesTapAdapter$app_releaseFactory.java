/*
 * Adapts AppModule's TapAdapter provision to Dagger's Factory interface: get() delegates to the
 * static helper, which calls the module method and rejects a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.tap.TapAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesTapAdapter$app_releaseFactory implements Factory<TapAdapter> {
  private final AppModule module;

  public AppModule_ProvidesTapAdapter$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TapAdapter get() {
    // Nothing is cached here, so each get() calls the module method again.
    return providesTapAdapter$app_release(module);
  }

  public static AppModule_ProvidesTapAdapter$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvidesTapAdapter$app_releaseFactory(module);
  }

  public static TapAdapter providesTapAdapter$app_release(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesTapAdapter$app_release());
  }
}
