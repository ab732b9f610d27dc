/*
 * Turns a DataModule plus four providers into a SoltenorFoldersModel. get() pulls one value from
 * each provider in the order group service, folder cache, user data, persister. It hands them to
 * the static provideFoldersModel, which calls the module and rejects a null result. The class
 * holds nothing beyond the module and providers it was given.
 */
package com.soltenor.android.data.di;

import com.soltenor.android.folders.model.SoltenorFoldersModel;
import com.soltenor.android.network.folders.GroupService;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.viewer.session.UserData;
import com.soltenor.android.viewer.session.UserDataPersister;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a SoltenorFoldersModel through DataModule.provideFoldersModel. Its cache argument is the
 * folder list DualCache produced by DataModule_ProvidesFolderListCacheFactory.
 */
public final class DataModule_ProvideFoldersModelFactory implements Factory<SoltenorFoldersModel> {
  private final DataModule module;
  private final Provider<GroupService> groupServiceProvider;
  private final Provider<DualCache<List<SoltenorFolder>>> cacheProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<UserDataPersister> userDataPersisterProvider;

  public DataModule_ProvideFoldersModelFactory(
      DataModule module, 
      Provider<GroupService> groupServiceProvider, 
      Provider<DualCache<List<SoltenorFolder>>> cacheProvider, 
      Provider<UserData> userDataProvider, 
      Provider<UserDataPersister> userDataPersisterProvider) {
    this.module = module;
    this.groupServiceProvider = groupServiceProvider;
    this.cacheProvider = cacheProvider;
    this.userDataProvider = userDataProvider;
    this.userDataPersisterProvider = userDataPersisterProvider;
  }

  /**
   * Behaves like the constructor: it only stores the providers and calls none of them, so nothing
   * is built until get() runs.
   */
  public static DataModule_ProvideFoldersModelFactory create(DataModule module, Provider<GroupService> groupServiceProvider, Provider<DualCache<List<SoltenorFolder>>> cacheProvider, Provider<UserData> userDataProvider, Provider<UserDataPersister> userDataPersisterProvider) {
    return new DataModule_ProvideFoldersModelFactory(module, groupServiceProvider, cacheProvider, userDataProvider, userDataPersisterProvider);
  }

  /**
   * Lets callers that already hold resolved arguments skip the providers.
   * Preconditions.checkNotNull throws NullPointerException if the module method returns null, so a
   * null model never leaves this method.
   */
  public static SoltenorFoldersModel provideFoldersModel(DataModule instance, GroupService groupService, DualCache<List<SoltenorFolder>> cache, UserData userData, UserDataPersister userDataPersister) {
    return Preconditions.checkNotNull(instance.provideFoldersModel(groupService, cache, userData, userDataPersister));
  }

  @Override 
  public SoltenorFoldersModel get() {
    // Each call resolves all four providers again and invokes the module again. No result is kept
    // here, so sharing one SoltenorFoldersModel depends on how the caller wraps this factory.
    return provideFoldersModel(module, groupServiceProvider.get(), cacheProvider.get(), userDataProvider.get(), userDataPersisterProvider.get());
  }
}
