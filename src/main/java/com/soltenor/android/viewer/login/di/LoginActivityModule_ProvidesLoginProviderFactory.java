package com.soltenor.android.viewer.login.di;

import com.soltenor.android.commons.login.UnifiedLoginProvider;

import dagger.a.b_2;
import dagger.a.e;

/**
 * Each get() calls the module again; this factory keeps no instance of its own.
 */
public final class LoginActivityModule_ProvidesLoginProviderFactory implements b_2<UnifiedLoginProvider> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvidesLoginProviderFactory(LoginActivityModule module) {
    this.module = module;
  }

  @Override
  public UnifiedLoginProvider get() {
    return providesLoginProvider(module);
  }

  public static LoginActivityModule_ProvidesLoginProviderFactory create(LoginActivityModule module) {
    return new LoginActivityModule_ProvidesLoginProviderFactory(module);
  }

  /**
   * Static so a provider can be obtained from a module without creating a factory.
   */
  public static UnifiedLoginProvider providesLoginProvider(LoginActivityModule instance) {
    return e.d(instance.providesLoginProvider());
  }
}
