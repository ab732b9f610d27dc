package com.soltenor.android.di.module;

import com.google.gson.e;

import dagger.a.a_2;
import dagger.a.c;

/**
 * Each get() calls provideGson() anew, and nothing is cached here.
 */
public final class NetModule_ProvideGsonFactory implements a_2 <e> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public e get() {  
    return c.a(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<e> create(NetModule module) {  
    return new NetModule_ProvideGsonFactory(module);
  }
}
