/*
 * Dagger module supplying app-wide singletons: the folders model with its in-memory folder cache,
 * the database manager (also handed out as the read-only provider), a thumbnail-colours cache in
 * RAM and on disk, and the offline-download model, presenter and state storage. Two open factory
 * methods let a subclass swap the database manager or the download presenter while the @Provides
 * methods keep the singleton scope.
 */
package com.soltenor.android.data.di

import android.content.Context
import com.soltenor.android.data.ThumbnailColors
import com.soltenor.android.data.ThumbnailColorsSerializer
import com.soltenor.android.data.ThumbnailColorsStore
import com.soltenor.android.data.db.DataBaseManager
import com.soltenor.android.data.db.DataBaseManagerImpl
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.folders.SoltenorFoldersSerializer
import com.soltenor.android.folders.model.SoltenorFoldersModel
import com.soltenor.android.network.folders.GroupService
import com.soltenor.android.network.folders.SoltenorFolder
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.AlertDialogFactory
import com.soltenor.android.service.offlinesave.SoltenorDownloadModel
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.image.ThumbnailLoader
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.session.UserDataPersister
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.Builder
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class DataModule {

    @Provides
    @Singleton
    fun provideFoldersModel(
        groupService: GroupService,
        cache: DualCache<List<SoltenorFolder>>,
        userData: UserData,
        userDataPersister: UserDataPersister
    ): SoltenorFoldersModel = SoltenorFoldersModel(groupService, cache, userData, userDataPersister)

    @Provides
    @Singleton
    fun providesDataBaseManager(context: Context): DataBaseManager {
        return getDataBaseManager(context)
    }

    /**
     * A subclass can return another DataBaseManager here; providesDataBaseManager still scopes
     * whatever it returns as a singleton.
     */
    open fun getDataBaseManager(context: Context): DataBaseManager = DataBaseManagerImpl(context)


    /**
     * Folder lists are kept only in RAM, up to 1 shl 20 = 1,048,576 bytes as serialized with
     * Moshi, so nothing persists once the process ends.
     */
    @Provides
    @Singleton
    fun providesFolderListCache(moshi: Moshi): DualCache<List<SoltenorFolder>> = Builder<List<SoltenorFolder>>(
        "folders_cache", 13818
    )
        .useSerializerInRam(1 shl 20, SoltenorFoldersSerializer(moshi))
        .noDisk()
        .build()

    /**
     * Colours use both tiers: 1 shl 20 = 1,048,576 bytes in RAM and 1 shl 21 = 2,097,152 bytes on
     * disk under the app cache directory, so they outlive process restarts.
     */
    @Provides
    @Singleton
    fun providesThumbnailColorsCache(context: Context, moshi: Moshi): DualCache<ThumbnailColors> = Builder<ThumbnailColors>(
        "ThumbnailColors", 13818
    )
        .enableLog()
        .useSerializerInRam(1 shl 20, ThumbnailColorsSerializer(moshi))
        .useSerializerInDisk(1 shl 21, context.cacheDir, ThumbnailColorsSerializer(moshi))
        .build()

    @Provides
    @Singleton
    fun providesThumbnailColorsStore(cache: DualCache<ThumbnailColors>, thumbnailLoader: ThumbnailLoader) =
        ThumbnailColorsStore(cache, thumbnailLoader)

    @Provides
    @Singleton
    fun providesSoltenorDownloadModel(context: Context, storageModel: SoltenorStateStorage) =
        SoltenorDownloadModel(context, storageModel)

    /**
     * Returns the same singleton manager, so readers of the provider see the instance that
     * loadUserDatabase last opened.
     */
    @Provides
    @Singleton
    fun providesDataBaseProvider(dataBaseManager: DataBaseManager): DataBaseProvider = dataBaseManager

    @Provides
    @Singleton
    fun providesSoltenorDownloadPresenter(
        soltenorDownloadModel: SoltenorDownloadModel,
        networkInformation: NetworkInformation,
        soltenorStorageModel: SoltenorStateStorage
    ): SoltenorDownloadPresenter = getSoltenorDownloadPresenter(soltenorDownloadModel, networkInformation, soltenorStorageModel)

    /**
     * The default builds a new AlertDialogFactory on each call.
     */
    open fun getSoltenorDownloadPresenter(
        soltenorDownloadModel: SoltenorDownloadModel,
        networkInformation: NetworkInformation,
        soltenorStorageModel: SoltenorStateStorage
    ): SoltenorDownloadPresenter = SoltenorDownloadPresenter(soltenorDownloadModel, networkInformation, AlertDialogFactory(), soltenorStorageModel)

    /**
     * Gets the manager rather than an AppDataBase, whose instance is replaced when another user's
     * database is loaded.
     */
    @Provides
    @Singleton
    fun providesSoltenorStorageModel(dataBaseManager: DataBaseManager) = SoltenorStateStorage(dataBaseManager)

}
