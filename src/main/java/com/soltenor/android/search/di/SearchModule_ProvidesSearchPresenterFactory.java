/*
 * Builds the search screen's SearchContract.Presenter from seven dependencies: Context, network
 * information, a description-list repository factory, user data, a LogSender, a
 * PresentationService and a RecentSearchModel. get() resolves every provider and passes the
 * results to SearchModule.providesSearchPresenter. The static create method only stores the
 * providers, so no dependency is resolved until get() runs. The RecentSearchModel passed in is the
 * one that reads and saves the per-user recent-search lists.
 */
package com.soltenor.android.search.di;

import android.content.Context;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.search.SearchContract;
import com.soltenor.android.search.recent.RecentSearchModel;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvidesSearchPresenterFactory implements Factory<SearchContract.Presenter> {
    private final SearchModule module;

    private final Provider<Context> contextProvider;

    private final Provider<NetworkInformation> networkProvider;

    private final Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider;

    private final Provider<UserData> userDataProvider;

    /**
     * Gives the LogSender that the module method receives as glassBoxLogger. The presenter gets it
     * along with the other dependencies.
     */
    private final Provider<LogSender> glassBoxLoggerProvider;

    private final Provider<PresentationService> presentationServiceProvider;

    /**
     * Gives the RecentSearchModel, whose own creation needs a cache and user data. Those are
     * resolved only when this provider's get() is called.
     */
    private final Provider<RecentSearchModel> recentSearchModelProvider;

    public SearchModule_ProvidesSearchPresenterFactory(SearchModule module, Provider<Context> contextProvider, Provider<NetworkInformation> networkProvider, Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider, Provider<UserData> userDataProvider, Provider<LogSender> glassBoxLoggerProvider, Provider<PresentationService> presentationServiceProvider, Provider<RecentSearchModel> recentSearchModelProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.descriptionListRepositoryFactoryProvider = descriptionListRepositoryFactoryProvider;
        this.userDataProvider = userDataProvider;
        this.glassBoxLoggerProvider = glassBoxLoggerProvider;
        this.presentationServiceProvider = presentationServiceProvider;
        this.recentSearchModelProvider = recentSearchModelProvider;
    }

    @Override
    public SearchContract.Presenter get() {
        // The providers are called in argument order, from context through to the recent-search
        // model, and each get() call repeats all seven lookups. This factory does not keep the
        // presenter, so calling get() twice calls the module method twice.
        return providesSearchPresenter(module, contextProvider.get(), networkProvider.get(), descriptionListRepositoryFactoryProvider.get(), userDataProvider.get(), glassBoxLoggerProvider.get(), presentationServiceProvider.get(), recentSearchModelProvider.get());
    }

    public static SearchModule_ProvidesSearchPresenterFactory create(SearchModule module, Provider<Context> contextProvider, Provider<NetworkInformation> networkProvider, Provider<DescriptionListRepositoryFactory> descriptionListRepositoryFactoryProvider, Provider<UserData> userDataProvider, Provider<LogSender> glassBoxLoggerProvider, Provider<PresentationService> presentationServiceProvider, Provider<RecentSearchModel> recentSearchModelProvider) {
        return new SearchModule_ProvidesSearchPresenterFactory(module, contextProvider, networkProvider, descriptionListRepositoryFactoryProvider, userDataProvider, glassBoxLoggerProvider, presentationServiceProvider, recentSearchModelProvider);
    }

    /**
     * The static form lets the module method be called with values already in hand. If that method
     * returns null, a NullPointerException is thrown and no null presenter is handed out.
     */
    public static SearchContract.Presenter providesSearchPresenter(SearchModule instance, Context context, NetworkInformation networkInfo, DescriptionListRepositoryFactory repoFactory, UserData userData, LogSender glassBoxLogger, PresentationService presentationService, RecentSearchModel recentSearchModel) {
        return Preconditions.checkNotNullFromProvides(instance.providesSearchPresenter(context, networkInfo, repoFactory, userData, glassBoxLogger, presentationService, recentSearchModel));
    }
}
