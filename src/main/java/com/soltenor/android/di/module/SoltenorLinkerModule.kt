/*
 * Wires the share-link management screens for one activity: a model given the link service and a
 * two-level cache of link lists, plus list, detail and deactivate presenters and a deactivate view
 * built on that model. The model, cache and user logger are activity-scoped, so every presenter in
 * the activity shares them, while presenters and the view are recreated on each injection. The
 * list and detail presenters come from open factory methods that a subclass can override.
 */
package com.soltenor.android.di.module

import android.content.Context
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.di.scope.ActivityScope
import com.soltenor.android.network.analytics.SoltenorAnalyticsService
import com.soltenor.android.network.share.SoltenorLinkService
import com.soltenor.android.network.share.RevocableShareLinkInfo
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.share.link.manage.ShareLinkListSerializer
import com.soltenor.android.share.link.manage.ShareLinkModel
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivatePresenter
import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateView
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailContract
import com.soltenor.android.share.link.manage.detail.ShareLinkDetailPresenter
import com.soltenor.android.share.link.manage.list.ShareLinkContract
import com.soltenor.android.share.link.manage.list.ShareLinkPresenter
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger
import com.soltenor.android.viewer.session.UserData
import com.squareup.moshi.Moshi
import com.vincentbrison.openlibraries.android.dualcache.Builder
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import dagger.Module
import dagger.Provides

@Module
open class SoltenorLinkerModule(private val soltenorOid: String) {
    @ActivityScope
    @Provides
    fun provideShareLinkUserLogger(
        glassBoxLogger: LogSender
    ): ShareLinkUserLogger =
        ShareLinkUserLogger(
            glassBoxLogger
        )

    @ActivityScope
    @Provides
    fun providesListCache(context: Context, moshi: Moshi): DualCache<List<RevocableShareLinkInfo>> =
        Builder<List<RevocableShareLinkInfo>>("sharelinklist", 13818).enableLog()
            .useSerializerInRam(RAM_MAX_SIZE_BYTE, ShareLinkListSerializer(moshi))
            .useSerializerInDisk(DISK_MAX_SIZE_BYTE, context.cacheDir, ShareLinkListSerializer(moshi))
            .build()

    @Provides
    fun providesShareLinkDeactivatePresenter(
        shareLinkModel: ShareLinkContract.Model,
        userData: UserData,
        logger: ShareLinkUserLogger
    ): ShareLinkDeactivateContract.Presenter =
        ShareLinkDeactivatePresenter(
            shareLinkModel,
            userData,
            logger
        )

    /**
     * Each view gets its own unscoped deactivate presenter from the provider above.
     */
    @Provides
    fun providesShareLinkDeactivateView(
        presenter: ShareLinkDeactivateContract.Presenter
    ): ShareLinkDeactivateContract.View =
        ShareLinkDeactivateView(presenter)

    /**
     * Delegates to the open shareLinkDetailPresenter, so an override decides the concrete
     * presenter; callers see only the contract type.
     */
    @Provides
    internal fun providesShareLinkDetailPresenter(
        shareLinkModel: ShareLinkContract.Model,
        userData: UserData,
        networkInformation: NetworkInformation,
        logger: ShareLinkUserLogger
    ): ShareLinkDetailContract.Presenter =
        shareLinkDetailPresenter(
            shareLinkModel,
            userData,
            networkInformation,
            logger
        )

    /**
     * The user id is read from UserData once, when the model is first created for the activity
     * scope.
     */
    @ActivityScope
    @Provides
    fun providesShareLinkModel(
        service: SoltenorLinkService,
        cache: DualCache<List<RevocableShareLinkInfo>>,
        userData: UserData,
        logger: ShareLinkUserLogger
    ): ShareLinkContract.Model =
        ShareLinkModel(
            service,
            cache,
            userData.userId,
            soltenorOid,
            logger
        )

    @Provides
    internal fun providesShareLinkPresenter(
        shareLinkModel: ShareLinkContract.Model,
        analyticsService: SoltenorAnalyticsService,
        userData: UserData,
        networkInformation: NetworkInformation,
        logger: ShareLinkUserLogger
    ): ShareLinkContract.Presenter =
        shareLinkPresenter(
            shareLinkModel,
            analyticsService,
            userData,
            networkInformation,
            logger
        )

    /**
     * An override must return a ShareLinkDetailPresenter or subclass, and it receives the
     * activity's shared model and logger.
     */
    open fun shareLinkDetailPresenter(
        shareLinkModel: ShareLinkContract.Model,
        userData: UserData,
        networkInformation: NetworkInformation,
        logger: ShareLinkUserLogger
    ): ShareLinkDetailPresenter =
        ShareLinkDetailPresenter(
            shareLinkModel,
            userData,
            networkInformation,
            logger
        )

    /**
     * This is the same override point for the list presenter, which also receives the analytics
     * service.
     */
    open fun shareLinkPresenter(
        shareLinkModel: ShareLinkContract.Model,
        analyticsService: SoltenorAnalyticsService,
        userData: UserData,
        networkInformation: NetworkInformation,
        logger: ShareLinkUserLogger
    ): ShareLinkPresenter =
        ShareLinkPresenter(
            shareLinkModel,
            analyticsService,
            userData,
            networkInformation,
            logger
        )

    companion object {
        private const val RAM_MAX_SIZE_BYTE = 10000
        private const val DISK_MAX_SIZE_BYTE = 100000
    }
}
