/*
 * Dagger provider for values of type e, obtained from NetModule.provideGson on each request.
 */
package com.soltenor.android.di.module;

import com.google.gson.e;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory <e> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    
    assert module != null;
    this.module = module;
  }

  @Override
  public e get() {  
    // A null result from the module throws NullPointerException; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e> create(NetModule module) {  
    return new NetModule_ProvideGsonFactory(module);
  }
}
