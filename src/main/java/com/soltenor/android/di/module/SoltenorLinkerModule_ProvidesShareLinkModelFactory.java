/*
 * Builds the share-link list model, the ShareLinkContract.Model that the list, detail and
 * deactivate presenter factories in this package all take as input. It hands SoltenorLinkerModule
 * the link service, a DualCache of RevocableShareLinkInfo lists, the user data and a logger, and
 * returns whatever model the module makes from them after a null check.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.share.SoltenorLinkService;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.share.link.manage.list.ShareLinkContract;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;
import com.soltenor.android.viewer.session.UserData;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorLinkerModule_ProvidesShareLinkModelFactory
    implements Factory<ShareLinkContract.Model> {
  private final SoltenorLinkerModule module;

  /**
   * ServiceModule binds SoltenorLinkService from the unqualified Retrofit, so resolving this
   * provider can pull in that Retrofit as well.
   */
  private final Provider<SoltenorLinkService> serviceProvider;

  /**
   * Caches whole lists of share-link entries, not single entries; the generic type must match
   * exactly for the module method to accept it.
   */
  private final Provider<DualCache<List<RevocableShareLinkInfo>>> cacheProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<ShareLinkUserLogger> loggerProvider;

  public SoltenorLinkerModule_ProvidesShareLinkModelFactory(
      SoltenorLinkerModule module,
      Provider<SoltenorLinkService> serviceProvider,
      Provider<DualCache<List<RevocableShareLinkInfo>>> cacheProvider,
      Provider<UserData> userDataProvider,
      Provider<ShareLinkUserLogger> loggerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.cacheProvider = cacheProvider;
    this.userDataProvider = userDataProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShareLinkContract.Model get() {
    // Resolves service, cache, user data and logger in that order on every call; nothing is
    // memoised here, so a fresh model is requested from the module each time.
    return providesShareLinkModel(
        module, serviceProvider.get(), cacheProvider.get(), userDataProvider.get(), loggerProvider.get());
  }

  public static SoltenorLinkerModule_ProvidesShareLinkModelFactory
      create(
          SoltenorLinkerModule module,
          Provider<SoltenorLinkService> serviceProvider,
          Provider<DualCache<List<RevocableShareLinkInfo>>> cacheProvider,
          Provider<UserData> userDataProvider,
          Provider<ShareLinkUserLogger> loggerProvider) {
    return new SoltenorLinkerModule_ProvidesShareLinkModelFactory(
        module, serviceProvider, cacheProvider, userDataProvider, loggerProvider);
  }

  /**
   * Proxies {@link SoltenorLinkerModule#providesShareLinkModel(SoltenorLinkService, DualCache, UserData, ShareLinkUserLogger)}.
   */
  public static ShareLinkContract.Model providesShareLinkModel(
      SoltenorLinkerModule instance,
      SoltenorLinkService service,
      DualCache<List<RevocableShareLinkInfo>> cache,
      UserData userData,
      ShareLinkUserLogger logger) {
    // A null model from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesShareLinkModel(service, cache, userData, logger));
  }
}
