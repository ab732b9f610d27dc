/*
 * Dagger factory whose get fetches a Context, an e and a UserData from its providers and forwards
 * them to SoltenorListModule.providesSoltenorDownloadManager.
 */
package com.soltenor.android.viewer.list.di;

import android.content.Context;

import com.google.gson.e;
import com.soltenor.android.service.offlinesave.SoltenorDownloadManager;
import com.soltenor.android.viewer.session.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Yields the SoltenorDownloadManager that the module builds from a Context, the e instance and the
 * UserData.
 */
public final class SoltenorListModule_ProvidesSoltenorDownloadManagerFactory implements Factory<SoltenorDownloadManager> {
  private final SoltenorListModule module;

  private final Provider<Context> contextProvider;

  private final Provider<e> gsonProvider;

  private final Provider<UserData> userDataProvider;

  public SoltenorListModule_ProvidesSoltenorDownloadManagerFactory(
      SoltenorListModule module,
      Provider<Context> contextProvider,
      Provider<e> gsonProvider,
      Provider<UserData> userDataProvider) {  
    // Assertions guard the arguments only when enabled; otherwise nulls are accepted here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public SoltenorDownloadManager get() {    
        // The providers are called anew on every get, in argument order, and a null result from
        // the module throws NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.providesSoltenorDownloadManager(contextProvider.get(), gsonProvider.get(), userDataProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the module and the three providers.
   */
  public static Factory<SoltenorDownloadManager> create(
      SoltenorListModule module,
      Provider<Context> contextProvider,
      Provider<e> gsonProvider,
      Provider<UserData> userDataProvider) {  
    return new SoltenorListModule_ProvidesSoltenorDownloadManagerFactory(module, contextProvider, gsonProvider, userDataProvider);
  }
}
