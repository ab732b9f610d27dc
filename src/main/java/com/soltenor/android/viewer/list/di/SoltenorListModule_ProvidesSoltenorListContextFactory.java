/*
 * Dagger factory that returns the Context from SoltenorListModule.providesSoltenorListContext on
 * each get, turning a null result into a NullPointerException.
 */
package com.soltenor.android.viewer.list.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorListModule_ProvidesSoltenorListContextFactory implements Factory<Context> {
  private final SoltenorListModule module;

  public SoltenorListModule_ProvidesSoltenorListContextFactory(SoltenorListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {    
        return Preconditions.checkNotNull(
            module.providesSoltenorListContext(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Needs only the module, since the module method takes no arguments.
   */
  public static Factory<Context> create(SoltenorListModule module) {  
    return new SoltenorListModule_ProvidesSoltenorListContextFactory(module);
  }
}
