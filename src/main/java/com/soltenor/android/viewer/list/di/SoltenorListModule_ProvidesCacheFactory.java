/*
 * Supplies a DualCache of SoltenorList to Dagger by passing a Context from the provider to the
 * module's providesCache.
 */
package com.soltenor.android.viewer.list.di;

import android.content.Context;

import com.soltenor.android.base.network.request.model.SoltenorList;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorListModule_ProvidesCacheFactory implements Factory<DualCache<SoltenorList>> {
  private final SoltenorListModule module;
  private final Provider<Context> contextProvider;

  public SoltenorListModule_ProvidesCacheFactory(SoltenorListModule module, Provider<Context> contextProvider) {  
    // These asserts run only when assertions are enabled. With them off, a null module or provider
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DualCache<SoltenorList> get() {  
    // Nothing is kept between calls: each get fetches a Context again and calls the module again.
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DualCache<SoltenorList>> create(SoltenorListModule module, Provider<Context> contextProvider) {  
    return new SoltenorListModule_ProvidesCacheFactory(module, contextProvider);
  }
}
