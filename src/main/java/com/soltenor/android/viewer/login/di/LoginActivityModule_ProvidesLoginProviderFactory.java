/*
 * Dagger factory that gets a UnifiedLoginProvider from LoginActivityModule.providesLoginProvider.
 */
package com.soltenor.android.viewer.login.di;

import com.soltenor.android.commons.login.UnifiedLoginProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_ProvidesLoginProviderFactory implements Factory<UnifiedLoginProvider> {
  private final LoginActivityModule module;

  public LoginActivityModule_ProvidesLoginProviderFactory(LoginActivityModule module) {
    this.module = module;
  }

  @Override
  public UnifiedLoginProvider get() {
    // No caching here: each get() calls the module method again.
    return providesLoginProvider(module);
  }

  public static LoginActivityModule_ProvidesLoginProviderFactory create(LoginActivityModule module) {
    return new LoginActivityModule_ProvidesLoginProviderFactory(module);
  }

  public static UnifiedLoginProvider providesLoginProvider(LoginActivityModule instance) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null provider.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginProvider());
  }
}
