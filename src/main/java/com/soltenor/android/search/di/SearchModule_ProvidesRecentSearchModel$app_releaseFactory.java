/*
 * Supplies a RecentSearchModel for injection by calling
 * SearchModule.providesRecentSearchModel$app_release with a cache and the user data. Both come
 * from providers at the moment get() runs. The cache dependency has the same
 * DualCache<List<RecentSearchItem>> type that the cache factory in this package produces. The
 * model then reads and writes the recent-search lists through that cache.
 */
package com.soltenor.android.search.di;

import com.soltenor.android.search.recent.RecentSearchItem;
import com.soltenor.android.search.recent.RecentSearchModel;
import com.soltenor.android.viewer.session.UserData;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvidesRecentSearchModel$app_releaseFactory implements Factory<RecentSearchModel> {
    private final SearchModule module;

    /**
     * The model stores every recent-search list in this cache, so the cache type must match the
     * one the model expects.
     */
    private final Provider<DualCache<List<RecentSearchItem>>> cacheProvider;

    private final Provider<UserData> userDataProvider;

    public SearchModule_ProvidesRecentSearchModel$app_releaseFactory(SearchModule module, Provider<DualCache<List<RecentSearchItem>>> cacheProvider, Provider<UserData> userDataProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.userDataProvider = userDataProvider;
    }

    @Override
    public RecentSearchModel get() {
        // The cache provider is asked before the user data provider, because Java evaluates the
        // arguments from left to right.
        return providesRecentSearchModel$app_release(module, cacheProvider.get(), userDataProvider.get());
    }

    public static SearchModule_ProvidesRecentSearchModel$app_releaseFactory create(SearchModule module, Provider<DualCache<List<RecentSearchItem>>> cacheProvider, Provider<UserData> userDataProvider) {
        return new SearchModule_ProvidesRecentSearchModel$app_releaseFactory(module, cacheProvider, userDataProvider);
    }

    /**
     * A null result from the module method is turned into a NullPointerException here and is not
     * passed on.
     */
    public static RecentSearchModel providesRecentSearchModel$app_release(SearchModule instance, DualCache<List<RecentSearchItem>> cache, UserData userData) {
        return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchModel$app_release(cache, userData));
    }
}
