/*
 * Supplies the Dagger bindings for the presentation list screens. A
 * DescriptionListRepositoryFactory is built around a SoltenorListStorage over the database
 * provider. Two qualified repositories come out of that factory, one per schema type. The "your
 * list" presenter receives the factory itself rather than a repository. The presenter provider
 * takes a LogSender and wraps it in a new SoltenorListLogger.
 */
package com.soltenor.android.viewer.list.di

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.DescriptionListRepository
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory
import com.soltenor.android.viewer.list.SoltenorListLogger
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.list.your.YourSoltenorListContract
import com.soltenor.android.viewer.list.your.YourSoltenorListPresenter
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.session.UserDataPersister
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
open class SoltenorListModule {
    open fun getDescriptionListRepositoryFactory(
            presentationService: PresentationService,
            dataBaseProvider: DataBaseProvider,
            stateStorage: SoltenorStateStorage,
            userDataPersister: UserDataPersister,
            network: NetworkInformation
    ): DescriptionListRepositoryFactory =
            DescriptionListRepositoryFactory(
                    presentationService,
                    SoltenorListStorage(dataBaseProvider),
                    stateStorage,
                    userDataPersister,
                    network
            )

    @Provides
    @Named("core_description_repo")
    fun providesCoreDescriptionListRepository(factory: DescriptionListRepositoryFactory): DescriptionListRepository = factory.getDescriptionListRepository(SoltenorSchemaType.CORE)

    /**
     * The qualifier says "next" but the repository is requested for SoltenorSchemaType.PITCH, so
     * injecting "next_description_repo" yields the PITCH-schema repository.
     */
    @Provides
    @Named("next_description_repo")
    fun providesDescriptionListRepository(factory: DescriptionListRepositoryFactory): DescriptionListRepository = factory.getDescriptionListRepository(SoltenorSchemaType.PITCH)

    /**
     * Carries no scope annotation, so each injection of the factory runs this method again and
     * builds a new factory with a new SoltenorListStorage.
     */
    @Provides
    fun providesDescriptionListRepositoryFactory(
            presentationService: PresentationService,
            dataBaseProvider: DataBaseProvider,
            stateStorage: SoltenorStateStorage,
            userDataPersister: UserDataPersister,
            network: NetworkInformation
    ): DescriptionListRepositoryFactory =
            getDescriptionListRepositoryFactory(
                    presentationService,
                    dataBaseProvider,
                    stateStorage,
                    userDataPersister,
                    network
            )

    /**
     * The constructor takes the repository factory before the download presenter, the reverse of
     * this method's parameter order, so positional arguments must be kept in step if either
     * signature changes.
     */
    @Provides
    fun providesYourListPresenter(
            network: NetworkInformation,
            soltenorDownloadPresenter: SoltenorDownloadPresenter,
            descriptionListRepositoryFactory: DescriptionListRepositoryFactory,
            soltenorStateStorage: SoltenorStateStorage,
            userData: UserData,
            appShortcutsProvider: AppShortcutsProvider,
            glassBoxLogger: LogSender): YourSoltenorListContract.Presenter =
            YourSoltenorListPresenter(
                    network,
                    descriptionListRepositoryFactory,
                    soltenorDownloadPresenter,
                    soltenorStateStorage,
                    userData,
                    appShortcutsProvider,
                    SoltenorListLogger(glassBoxLogger)
            )
}
