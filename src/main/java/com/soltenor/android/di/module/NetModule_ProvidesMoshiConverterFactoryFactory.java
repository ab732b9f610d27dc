/*
 * Supplies a MoshiConverterFactory by passing a Moshi from its provider to
 * NetModule.providesMoshiConverterFactory, and throws on a null result. The Retrofit factories in
 * this package take a Provider<MoshiConverterFactory> as one of their inputs.
 */
package com.soltenor.android.di.module;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesMoshiConverterFactoryFactory
    implements Factory<MoshiConverterFactory> {
  private final NetModule module;

  private final Provider<Moshi> moshiProvider;

  public NetModule_ProvidesMoshiConverterFactoryFactory(
      NetModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    // A Moshi is fetched on each call, so the module method runs again with whatever instance
    // moshiProvider returns.
    return providesMoshiConverterFactory(module, moshiProvider.get());
  }

  public static NetModule_ProvidesMoshiConverterFactoryFactory create(
      NetModule module, Provider<Moshi> moshiProvider) {
    return new NetModule_ProvidesMoshiConverterFactoryFactory(module, moshiProvider);
  }

  public static MoshiConverterFactory providesMoshiConverterFactory(
      NetModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesMoshiConverterFactory(moshi));
  }
}
