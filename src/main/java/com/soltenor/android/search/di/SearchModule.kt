/*
 * Dagger module that wires the search screen. It provides a new presenter on each request, built
 * from injected services, a SearchLogger wrapping the glassbox sender, and a recent-search limit
 * read from resources. Within an activity scope it keeps one recent-search cache and one model
 * that wraps it, and the presenter receives that model. The cache stores whole lists of recent
 * search items as JSON through Moshi, in both its memory and disk layers.
 */
package com.soltenor.android.search.di

import android.content.Context
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.R
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.search.SearchContract
import com.soltenor.android.search.SearchPresenter
import com.soltenor.android.search.logging.SearchLogger
import com.soltenor.android.search.recent.RecentSearchItem
import com.soltenor.android.search.recent.RecentSearchModel
import com.soltenor.android.search.util.RecentSearchItemListSerializer
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory
import com.soltenor.android.viewer.session.UserData
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.Builder
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

    /**
     * Unscoped, so each injection site gets a new presenter, while the recent-search model it
     * receives is shared within the activity scope.
     */
    @Provides
    fun providesSearchPresenter(context: Context,
                                network: NetworkInformation,
                                descriptionListRepositoryFactory: DescriptionListRepositoryFactory,
                                userData: UserData,
                                glassBoxLogger: LogSender,
                                presentationService: PresentationService,
                                recentSearchModel: RecentSearchModel): SearchContract.Presenter {
        // The limit comes from an integer resource, read each time a presenter is provided, not
        // from a constant in code.
        return SearchPresenter(
                network,
                descriptionListRepositoryFactory,
                userData,
                SearchLogger(glassBoxLogger),
                presentationService,
                recentSearchModel,
                context.resources.getInteger(R.integer.recent_search_limit))
    }

    // Cache version is the app's version code; 10 MB in RAM, 30 MB on disk
    @Provides
    @ActivityScope
    fun providesRecentSearchCache(context: Context, moshi: Moshi):
            DualCache<List<RecentSearchItem>> =
            Builder<List<RecentSearchItem>>(
                    "recentsearch",
                    13818)
                    .enableLog()
                    .useSerializerInRam(10485760, RecentSearchItemListSerializer(moshi))
                    .useSerializerInDisk(31457280, context.cacheDir, RecentSearchItemListSerializer(moshi))
                    .build()

    /**
     * Shares the activity scope of the cache, so the model and anything else injecting the cache
     * in that scope use one cache instance.
     */
    @Provides
    @ActivityScope
    internal fun providesRecentSearchModel(cache: DualCache<List<RecentSearchItem>>, userData: UserData): RecentSearchModel {
        return RecentSearchModel(cache, userData)
    }
}
