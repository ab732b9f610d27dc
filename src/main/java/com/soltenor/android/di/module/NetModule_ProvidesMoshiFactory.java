/*
 * Supplies a Moshi through Dagger's Factory interface by calling NetModule.providesMoshi, which
 * takes no inputs, and throws if it returns null.
 */
package com.soltenor.android.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesMoshiFactory implements Factory<Moshi> {
  private final NetModule module;

  public NetModule_ProvidesMoshiFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // No provider is involved; each call goes straight to the module method.
    return providesMoshi(module);
  }

  public static NetModule_ProvidesMoshiFactory create(NetModule module) {
    return new NetModule_ProvidesMoshiFactory(module);
  }

  public static Moshi providesMoshi(NetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMoshi());
  }
}
