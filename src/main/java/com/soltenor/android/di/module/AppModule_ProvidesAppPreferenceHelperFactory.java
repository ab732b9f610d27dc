/*
 * Dagger provider that obtains an AppPreferenceHelper from AppModule each time it is asked.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppPreferenceHelperFactory implements Factory <AppPreferenceHelper> {
  private final AppModule module;

  public AppModule_ProvidesAppPreferenceHelperFactory(AppModule module) {
    
    // Checked only when the JVM runs with assertions enabled; otherwise a null module is stored
    // and fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AppPreferenceHelper get() {  
    // Calls the module again on every get, with no caching, and throws NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesAppPreferenceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferenceHelper> create(AppModule module) {  
    return new AppModule_ProvidesAppPreferenceHelperFactory(module);
  }
}
