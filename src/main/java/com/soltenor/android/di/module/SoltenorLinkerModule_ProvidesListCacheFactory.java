/*
 * Supplies the DualCache that holds lists of RevocableShareLinkInfo, built by
 * SoltenorLinkerModule.providesListCache from a Context and a Moshi taken from providers. Each
 * get() calls the module method again with fresh provider values, and a null result throws rather
 * than being injected.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorLinkerModule_ProvidesListCacheFactory
    implements Factory<DualCache<List<RevocableShareLinkInfo>>> {
  private final SoltenorLinkerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  public SoltenorLinkerModule_ProvidesListCacheFactory(SoltenorLinkerModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DualCache<List<RevocableShareLinkInfo>> get() {
    // Nothing is cached here, so a single shared cache relies on scoping outside this class.
    return providesListCache(module, contextProvider.get(), moshiProvider.get());
  }

  public static SoltenorLinkerModule_ProvidesListCacheFactory create(SoltenorLinkerModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new SoltenorLinkerModule_ProvidesListCacheFactory(module, contextProvider, moshiProvider);
  }

  public static DualCache<List<RevocableShareLinkInfo>> providesListCache(
      SoltenorLinkerModule instance, Context context, Moshi moshi) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesListCache(context, moshi));
  }
}
