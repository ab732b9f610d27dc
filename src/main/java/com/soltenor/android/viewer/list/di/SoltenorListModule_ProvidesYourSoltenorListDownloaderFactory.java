/*
 * Dagger factory that builds a YourSoltenorListDownloader by passing the YourListService from its
 * provider to SoltenorListModule.providesYourSoltenorListDownloader.
 */
package com.soltenor.android.viewer.list.di;

import com.soltenor.android.network.prezilist.your.YourListService;
import com.soltenor.android.viewer.list.your.YourSoltenorListDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltenorListModule_ProvidesYourSoltenorListDownloaderFactory implements Factory<YourSoltenorListDownloader> {
  private final SoltenorListModule module;

  private final Provider<YourListService> serviceProvider;

  public SoltenorListModule_ProvidesYourSoltenorListDownloaderFactory(
      SoltenorListModule module,
      Provider<YourListService> serviceProvider) {  
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public YourSoltenorListDownloader get() {    
        // Each get fetches the service again and calls the module; a null downloader throws
        // NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(
            module.providesYourSoltenorListDownloader(serviceProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YourSoltenorListDownloader> create(
      SoltenorListModule module,
      Provider<YourListService> serviceProvider) {  
    return new SoltenorListModule_ProvidesYourSoltenorListDownloaderFactory(module, serviceProvider);
  }
}
