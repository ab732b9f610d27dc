/*
 * Produces the SoltenorListModel for the user's own list: each get gathers a
 * YourSoltenorListDownloader, a DualCache and a UserData from its providers and hands them to
 * SoltenorListModule.providesYourSoltenorListModel.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.list.SoltenorListModel;
import com.soltenor.android.viewer.list.your.YourSoltenorListDownloader;
import com.soltenor.android.viewer.session.UserData;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Yields a SoltenorListModel around the user's own list downloader. Its cache key uses that
 * downloader's type, keeping it apart from other lists in the same DualCache when the types
 * differ.
 */
public final class SoltenorListModule_ProvidesYourSoltenorListModelFactory implements Factory<SoltenorListModel> {
  private final SoltenorListModule module;

  private final Provider<YourSoltenorListDownloader> downloaderProvider;

  private final Provider<DualCache<List<SoltenorDescription>>> cacheProvider;

  private final Provider<UserData> userDataProvider;

  public SoltenorListModule_ProvidesYourSoltenorListModelFactory(
      SoltenorListModule module,
      Provider<YourSoltenorListDownloader> downloaderProvider,
      Provider<DualCache<List<SoltenorDescription>>> cacheProvider,
      Provider<UserData> userDataProvider) {  
    // These asserts are skipped unless assertions are enabled, so a null provider is kept and only
    // fails when get calls it.
    assert module != null;
    this.module = module;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public SoltenorListModel get() {    
        // Each SoltenorListModel keeps its own lastUpdateTime and callback queue, so even with a
        // shared DualCache the downloads of two lists are tracked apart.
        return Preconditions.checkNotNull(
            module.providesYourSoltenorListModel(downloaderProvider.get(), cacheProvider.get(), userDataProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder matching the constructor's four arguments.
   */
  public static Factory<SoltenorListModel> create(
      SoltenorListModule module,
      Provider<YourSoltenorListDownloader> downloaderProvider,
      Provider<DualCache<List<SoltenorDescription>>> cacheProvider,
      Provider<UserData> userDataProvider) {  
    return new SoltenorListModule_ProvidesYourSoltenorListModelFactory(module, downloaderProvider, cacheProvider, userDataProvider);
  }
}
