/*
 * Produces SoltenorListModel instances for the explore list: get pulls an ExploreListDownloader, a
 * DualCache and a UserData from the three providers, passes them to
 * SoltenorListModule.providesExploreSoltenorListModel, then checks the result for null.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.list.SoltenorListModel;
import com.soltenor.android.viewer.list.explore.ExploreListDownloader;
import com.soltenor.android.viewer.session.UserData;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Yields a SoltenorListModel built around the explore downloader. The model keys its cache by
 * downloader type and user id, so it can share a DualCache with another list only if their types
 * differ.
 */
public final class SoltenorListModule_ProvidesExploreSoltenorListModelFactory implements Factory<SoltenorListModel> {
  private final SoltenorListModule module;

  private final Provider<ExploreListDownloader> downloaderProvider;

  private final Provider<DualCache<List<SoltenorDescription>>> cacheProvider;

  private final Provider<UserData> userDataProvider;

  public SoltenorListModule_ProvidesExploreSoltenorListModelFactory(
      SoltenorListModule module,
      Provider<ExploreListDownloader> downloaderProvider,
      Provider<DualCache<List<SoltenorDescription>>> cacheProvider,
      Provider<UserData> userDataProvider) {  
    // With assertions off these checks do nothing, and a null provider only fails once get
    // dereferences it.
    assert module != null;
    this.module = module;
    assert downloaderProvider != null;
    this.downloaderProvider = downloaderProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
  }

  /**
   * No instance is cached in this factory; each get yields whatever the module returns for freshly
   * fetched arguments, so two calls may give two models, each with its own pending-request queue
   * and timestamp.
   */
  @Override
  public SoltenorListModel get() {    
        return Preconditions.checkNotNull(
            module.providesExploreSoltenorListModel(downloaderProvider.get(), cacheProvider.get(), userDataProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the same four arguments as the constructor.
   */
  public static Factory<SoltenorListModel> create(
      SoltenorListModule module,
      Provider<ExploreListDownloader> downloaderProvider,
      Provider<DualCache<List<SoltenorDescription>>> cacheProvider,
      Provider<UserData> userDataProvider) {  
    return new SoltenorListModule_ProvidesExploreSoltenorListModelFactory(module, downloaderProvider, cacheProvider, userDataProvider);
  }
}
