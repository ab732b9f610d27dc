/*
 * Supplies UserPreferenceHelper by calling SessionModule.provideUserPreferenceHelper, which takes
 * no dependencies.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.utility.preferences.UserPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideUserPreferenceHelperFactory implements Factory<UserPreferenceHelper> {
  private final SessionModule module;

  public SessionModule_ProvideUserPreferenceHelperFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public UserPreferenceHelper get() {
    // The module binding is unscoped and calls new each time, so every get() returns a separate
    // UserPreferenceHelper.
    return provideUserPreferenceHelper(module);
  }

  public static SessionModule_ProvideUserPreferenceHelperFactory create(SessionModule module) {
    return new SessionModule_ProvideUserPreferenceHelperFactory(module);
  }

  public static UserPreferenceHelper provideUserPreferenceHelper(SessionModule instance) {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserPreferenceHelper());
  }
}
