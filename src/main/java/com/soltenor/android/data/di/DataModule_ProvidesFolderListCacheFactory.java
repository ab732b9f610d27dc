/*
 * Supplies the folder list DualCache by passing a Moshi instance to
 * DataModule.providesFolderListCache. The static helper checks the result for null before
 * returning it.
 */
package com.soltenor.android.data.di;

import com.soltenor.android.network.folders.SoltenorFolder;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesFolderListCacheFactory implements Factory<DualCache<List<SoltenorFolder>>> {
  private final DataModule module;
  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvidesFolderListCacheFactory(
      DataModule module, 
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  public static DataModule_ProvidesFolderListCacheFactory create(DataModule module, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvidesFolderListCacheFactory(module, moshiProvider);
  }

  /**
   * Returns DualCache<List<SoltenorFolder>>, the type the folders model factory takes as its cache
   * argument.
   */
  public static DualCache<List<SoltenorFolder>> providesFolderListCache(DataModule instance, Moshi moshi) {
    return Preconditions.checkNotNull(instance.providesFolderListCache(moshi));
  }

  @Override 
  public DualCache<List<SoltenorFolder>> get() {
    // Repeats the module call on every get(). Whether repeated calls return one cache rests on the
    // module or on scoping applied by the caller.
    return providesFolderListCache(module, moshiProvider.get());
  }
}
