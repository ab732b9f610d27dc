package com.soltenor.android.viewer.list.di;

import com.soltenor.android.network.prezilist.explore.ExploreListService;
import com.soltenor.android.viewer.list.explore.ExploreListDownloader;

import dagger.a.a_2;
import dagger.a.c;

import javax.inject.Provider;

/**
 * Yields the explore list downloader that the module builds from the current ExploreListService.
 */
public final class SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory implements a_2<ExploreListDownloader> {
  private final SoltenorListModule module;

  private final Provider<ExploreListService> exploreListServiceProvider;

  public SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory(
      SoltenorListModule module,
      Provider<ExploreListService> exploreListServiceProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert exploreListServiceProvider != null;
    this.exploreListServiceProvider = exploreListServiceProvider;
  }

  @Override
  public ExploreListDownloader get() {    
        // The service provider is queried on every call.
        return c.a(
            module.providesExploreSoltenorListDownloader(exploreListServiceProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a_2<ExploreListDownloader> create(
      SoltenorListModule module,
      Provider<ExploreListService> exploreListServiceProvider) {  
    return new SoltenorListModule_ProvidesExploreSoltenorListDownloaderFactory(module, exploreListServiceProvider);
  }
}
