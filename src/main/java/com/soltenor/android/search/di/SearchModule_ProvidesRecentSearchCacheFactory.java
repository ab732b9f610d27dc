/*
 * Supplies the DualCache of RecentSearchItem lists for injection. Each get() call pulls a Context
 * and a Moshi from their providers and passes them to SearchModule.providesRecentSearchCache. The
 * static method does the same work when the arguments are already at hand, and it rejects a null
 * result.
 */
package com.soltenor.android.search.di;

import android.content.Context;

import com.soltenor.android.search.recent.RecentSearchItem;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvidesRecentSearchCacheFactory implements Factory<DualCache<List<RecentSearchItem>>> {
    private final SearchModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Moshi> moshiProvider;

    public SearchModule_ProvidesRecentSearchCacheFactory(SearchModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public DualCache<List<RecentSearchItem>> get() {
        // No cache is kept in this factory, so every call asks both providers again and runs the
        // module method again.
        return providesRecentSearchCache(module, contextProvider.get(), moshiProvider.get());
    }

    public static SearchModule_ProvidesRecentSearchCacheFactory create(SearchModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
        return new SearchModule_ProvidesRecentSearchCacheFactory(module, contextProvider, moshiProvider);
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
     * returns null, so callers always receive a cache.
     */
    public static DualCache<List<RecentSearchItem>> providesRecentSearchCache(SearchModule instance, Context context, Moshi moshi) {
        return Preconditions.checkNotNullFromProvides(instance.providesRecentSearchCache(context, moshi));
    }
}
