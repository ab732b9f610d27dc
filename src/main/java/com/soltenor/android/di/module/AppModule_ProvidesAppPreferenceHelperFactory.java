package com.soltenor.android.di.module;

import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.a.a_2;
import dagger.a.c;

/**
 * Every get() calls providesAppPreferenceHelper() again, and this class keeps no instance.
 */
public final class AppModule_ProvidesAppPreferenceHelperFactory implements a_2 <AppPreferenceHelper> {
  private final AppModule module;

  public AppModule_ProvidesAppPreferenceHelperFactory(AppModule module) {
    
    // Checked only when assertions are enabled. Otherwise a null module fails later, inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AppPreferenceHelper get() {  
    return c.a(
        module.providesAppPreferenceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<AppPreferenceHelper> create(AppModule module) {  
    return new AppModule_ProvidesAppPreferenceHelperFactory(module);
  }
}
