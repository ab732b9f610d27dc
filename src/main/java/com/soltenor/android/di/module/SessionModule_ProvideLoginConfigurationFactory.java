/*
 * Supplies LoginConfiguration by calling SessionModule.provideLoginConfiguration. That method
 * needs no other dependencies, so only the module is stored.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.commons.login.LoginConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideLoginConfigurationFactory implements Factory<LoginConfiguration> {
  private final SessionModule module;

  public SessionModule_ProvideLoginConfigurationFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public LoginConfiguration get() {
    // Each get() calls the module again, and the module builds a new LoginConfiguration every
    // time. One shared instance depends on the component scoping this binding.
    return provideLoginConfiguration(module);
  }

  public static SessionModule_ProvideLoginConfigurationFactory create(SessionModule module) {
    return new SessionModule_ProvideLoginConfigurationFactory(module);
  }

  public static LoginConfiguration provideLoginConfiguration(SessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginConfiguration());
  }
}
