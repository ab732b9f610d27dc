/*
 * Dagger bindings for the presenters and models behind the details screen's rename, delete,
 * privacy, copy, info, details and action features. Every provider is @ActivityScope, so each
 * binding is built once per SoltenorDetailsActivityComponent. Presenters that take a model receive
 * that scoped instance, so they share state with any other injector of the same model. Inputs such
 * as PresentationService, DataBaseProvider, UserData, NetworkInformation and LogSender are not
 * created here and must come from elsewhere in the graph. CommentsModel and CollaboratorsModel
 * come in only to build DetailsInfoModel, which then feeds the details presenter.
 */
package com.soltenor.android.details.di

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.ble.BluetoothCompat
import com.soltenor.android.canvas.comment.CommentsModel
import com.soltenor.android.collaborators.CollaboratorsModel
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.details.SoltenorDetailsContract
import com.soltenor.android.details.SoltenorDetailsLogger
import com.soltenor.android.details.SoltenorDetailsPresenter
import com.soltenor.android.details.action.SoltenorActionsContract
import com.soltenor.android.details.action.SoltenorActionsPresenter
import com.soltenor.android.details.copy.SoltenorCopyContract
import com.soltenor.android.details.copy.SoltenorCopyModel
import com.soltenor.android.details.copy.SoltenorCopyPresenter
import com.soltenor.android.details.delete.SoltenorDeleteContract
import com.soltenor.android.details.delete.SoltenorDeleteModel
import com.soltenor.android.details.delete.SoltenorDeletePresenter
import com.soltenor.android.details.info.DetailsInfoModel
import com.soltenor.android.details.privacy.SoltenorPrivacyContract
import com.soltenor.android.details.privacy.SoltenorPrivacyModel
import com.soltenor.android.details.privacy.SoltenorPrivacyPresenter
import com.soltenor.android.details.rename.SoltenorRenameContract
import com.soltenor.android.details.rename.SoltenorRenamePresenter
import com.soltenor.android.details.rename.RenameLogger
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.DescriptionListRepository
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserData
import dagger.Provides
import javax.inject.Named

@dagger.Module
class SoltenorDetailsActivityModule {
    /**
     * RenameLogger is passed by name and never constructed here. The presenter talks to the
     * network service and to its own list storage directly, with no separate model.
     */
    @ActivityScope
    @Provides
    fun providesRenameSoltenorPresenter(
            presentationService: PresentationService,
            dataBaseProvider: DataBaseProvider
    ): SoltenorRenameContract.Presenter {
        // Rename, delete, privacy and copy each build their own SoltenorListStorage. Each one wraps
        // the same injected DataBaseProvider, and no storage instance is shared between them.
        return SoltenorRenamePresenter(
                presentationService,
                SoltenorListStorage(dataBaseProvider),
                RenameLogger
        )
    }

    /**
     * Combines the offline-save state storage, a new list storage and the network service, so the
     * delete logic can reach all three.
     */
    @ActivityScope
    @Provides
    fun providesSoltenorDeleteModel(
            soltenorStateStorage: SoltenorStateStorage,
            dataBaseProvider: DataBaseProvider,
            presentationService: PresentationService
    ): SoltenorDeleteModel {
        return SoltenorDeleteModel(
                soltenorStateStorage,
                SoltenorListStorage(dataBaseProvider),
                presentationService
        )
    }

    /**
     * Takes the scoped SoltenorDeleteModel, so this presenter and any other injector of the model see
     * one instance.
     */
    @ActivityScope
    @Provides
    fun providesSoltenorDeletePresenter(
            soltenorDeleteModel: SoltenorDeleteModel
    ): SoltenorDeleteContract.Presenter {
        return SoltenorDeletePresenter(soltenorDeleteModel)
    }

    /**
     * Only storage and the network service live in the model. User data, network state and logging
     * go to the presenter below.
     */
    @ActivityScope
    @Provides
    fun providesSoltenorPrivacyModel(
            dataBaseProvider: DataBaseProvider,
            presentationService: PresentationService
    ): SoltenorPrivacyModel {
        return SoltenorPrivacyModel(
                SoltenorListStorage(dataBaseProvider),
                presentationService
        )
    }

    /**
     * Takes the raw LogSender, while the details presenter below gets it wrapped in a
     * SoltenorDetailsLogger.
     */
    @ActivityScope
    @Provides
    fun providesSoltenorPrivacyPresenter(
            userData: UserData,
            soltenorPrivacyModel: SoltenorPrivacyModel,
            networkInformation: NetworkInformation,
            glassBoxLogger: LogSender
    ): SoltenorPrivacyContract.Presenter {
        return SoltenorPrivacyPresenter(
                userData,
                soltenorPrivacyModel,
                networkInformation,
                glassBoxLogger
        )
    }

    /**
     * Also takes UserData, unlike the delete and privacy models.
     */
    @ActivityScope
    @Provides
    fun providesCopyModel(
            presentationService: PresentationService,
            dataBaseProvider: DataBaseProvider,
            userData: UserData
    ): SoltenorCopyModel {
        return SoltenorCopyModel(
                presentationService,
                SoltenorListStorage(dataBaseProvider),
                userData
        )
    }

    /**
     * Wraps the scoped copy model, the same pattern as the delete presenter.
     */
    @ActivityScope
    @Provides
    fun providesCopySoltenorPresenter(
            soltenorCopyModel: SoltenorCopyModel
    ): SoltenorCopyContract.Presenter {
        return SoltenorCopyPresenter(soltenorCopyModel)
    }

    /**
     * Scoped, so the details presenter and any other holder share one instance. That instance must
     * get initialize() before getDetailsInfo(), or it never posts anything.
     */
    @ActivityScope
    @Provides
    fun providesDetailsInfoModel(
            commentsModel: CommentsModel,
            collaboratorsModel: CollaboratorsModel
    ): DetailsInfoModel {
        return DetailsInfoModel(commentsModel, collaboratorsModel)
    }

    @ActivityScope
    @Provides
    fun providesSoltenorDetailsPresenter(
            @Named("next_description_repo") descriptionListRepository: DescriptionListRepository,
            downloadPresenter: SoltenorDownloadPresenter,
            networkInformation: NetworkInformation,
            detailsInfoModel: DetailsInfoModel,
            userData: UserData,
            glassBoxLogger: LogSender
    ): SoltenorDetailsContract.Presenter {
        return SoltenorDetailsPresenter(
                descriptionListRepository,
                downloadPresenter,
                networkInformation,
                detailsInfoModel,
                userData,
                SoltenorDetailsLogger(glassBoxLogger)
        )
    }

    /**
     * Takes the same SoltenorDownloadPresenter binding as the details presenter. Whether that
     * means one instance depends on how that binding is scoped where it is provided.
     */
    @ActivityScope
    @Provides
    fun providesSoltenorActionsPresenter(
            userData: UserData,
            bluetoothCompat: BluetoothCompat,
            soltenorDownloadPresenter: SoltenorDownloadPresenter,
            networkInformation: NetworkInformation
    ): SoltenorActionsContract.Presenter {
        return SoltenorActionsPresenter(userData, bluetoothCompat, soltenorDownloadPresenter, networkInformation)
    }
}
