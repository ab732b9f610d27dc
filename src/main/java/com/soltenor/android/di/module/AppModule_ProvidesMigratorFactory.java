/*
 * Dagger provider that builds a Migrator from AppModule, resolving a Context, an
 * AppPreferenceHelper and a CookieJar from their providers on each request.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.application.migration.Migrator;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class AppModule_ProvidesMigratorFactory implements Factory <Migrator> {
  private final AppModule module;
  private final Provider <Context> contextProvider;
  private final Provider <AppPreferenceHelper> preferenceHelperProvider;
  private final Provider <CookieJar> cookieJarProvider;

  public AppModule_ProvidesMigratorFactory(
      AppModule module,
      Provider <Context> contextProvider,
      Provider <AppPreferenceHelper> preferenceHelperProvider,
      Provider <CookieJar> cookieJarProvider) {
    
    // These asserts run only with assertions enabled; otherwise a null argument is stored and
    // fails only when get is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Migrator get() {  
    // Each get pulls fresh values from the three providers, in argument order, and calls the
    // module again. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesMigrator(
            contextProvider.get(), preferenceHelperProvider.get(), cookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<Migrator> create(
      AppModule module,
      Provider <Context> contextProvider,
      Provider <AppPreferenceHelper> preferenceHelperProvider,
      Provider <CookieJar> cookieJarProvider) {  
    return new AppModule_ProvidesMigratorFactory(
        module, contextProvider, preferenceHelperProvider, cookieJarProvider);
  }
}
