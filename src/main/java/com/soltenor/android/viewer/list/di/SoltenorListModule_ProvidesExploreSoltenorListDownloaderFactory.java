/*
 * Dagger factory that builds an ExploreListDownloader by handing the ExploreListService from its
 * provider to SoltenorListModule.providesExploreSoltenorListDownloader on every get call.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.network.prezilist.explore.ExploreListService;
import com.soltenor.android.viewer.list.explore.ExploreListDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory implements Factory<ExploreListDownloader> {
  private final SoltenorListModule module;

  private final Provider<ExploreListService> exploreListServiceProvider;

  public SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory(
      SoltenorListModule module,
      Provider<ExploreListService> exploreListServiceProvider) {  
    // These null checks depend on assertions being enabled at run time.
    assert module != null;
    this.module = module;
    assert exploreListServiceProvider != null;
    this.exploreListServiceProvider = exploreListServiceProvider;
  }

  @Override
  public ExploreListDownloader get() {    
        // Each get asks the provider again and does not keep the result, so whether callers share
        // one downloader depends on the provider and the module.
        return Preconditions.checkNotNull(
            module.providesExploreSoltenorListDownloader(exploreListServiceProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExploreListDownloader> create(
      SoltenorListModule module,
      Provider<ExploreListService> exploreListServiceProvider) {  
    return new SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory(module, exploreListServiceProvider);
  }
}
