package com.soltenor.android.viewer.list.di;

import android.content.Context;

import dagger.a.a_2;
import dagger.a.c;

/**
 * Exposes the module's Context to the graph.
 */
public final class SoltenorListModule_ProvidesSoltenorListContextFactory implements a_2<Context> {
  private final SoltenorListModule module;

  public SoltenorListModule_ProvidesSoltenorListContextFactory(SoltenorListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {    
        // The module is asked again on every call.
        return c.a(
            module.providesSoltenorListContext(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<Context> create(SoltenorListModule module) {  
    return new SoltenorListModule_ProvidesSoltenorListContextFactory(module);
  }
}
