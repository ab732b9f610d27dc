/*
 * Dagger factory that makes a LoginSwitcher by passing a RemoteConfig, fetched from its provider
 * on each get call, to the SessionModule's provider method, and rejects a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.viewer.login.LoginSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionModule_ProvideLoginSwitcherFactory implements Factory<LoginSwitcher> {
  private final SessionModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public SessionModule_ProvideLoginSwitcherFactory(
      SessionModule module, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static SessionModule_ProvideLoginSwitcherFactory create(
      SessionModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new SessionModule_ProvideLoginSwitcherFactory(module, remoteConfigProvider);
  }

  @Override
  public LoginSwitcher get() {
    return provideLoginSwitcher(module, remoteConfigProvider.get());
  }

  /**
   * This static path needs no factory instance; the null check turns a null from the module into a
   * NullPointerException with this message instead of letting it reach an injection site.
   */
  public static LoginSwitcher provideLoginSwitcher(SessionModule instance, RemoteConfig remoteConfig) {
    LoginSwitcher loginSwitcher = instance.provideLoginSwitcher(remoteConfig);
    Preconditions.checkNotNull(loginSwitcher, "Cannot return null from a non-@Nullable @Provides method");
    return loginSwitcher;
  }
}
