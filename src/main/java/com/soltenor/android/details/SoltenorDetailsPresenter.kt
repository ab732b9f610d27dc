/*
 * Drives the details screen for one soltenor. onStart stores the description, subscribes the
 * observers and starts loading details info; onStop unsubscribes them, destroys the details model
 * and stops listening for network changes. Card data and download state are merged into one
 * stream, and each update goes through refresh, which replaces the stored description and updates
 * the title, subtitle, present button, warning and actions. Download errors, details info and its
 * status arrive through separate observers that forward to the view. onStart must run before any
 * click handler or callback, because they all read the lateinit description.
 */
package com.soltenor.android.details

import android.content.res.Resources

import androidx.lifecycle.Observer

import com.soltenor.android.data.LiveDataMerger
import com.soltenor.android.data.distinct
import com.soltenor.android.details.info.DetailsInfo
import com.soltenor.android.details.info.DetailsInfoModel
import com.soltenor.android.details.privacy.PrivacyVisibility
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorOwnership
import com.soltenor.android.service.NetworkListener
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.DownloadState
import com.soltenor.android.service.offlinesave.SoltenorDownloadPresenter
import com.soltenor.android.viewer.list.DescriptionListRepository
import com.soltenor.android.viewer.list.SoltenorCardData
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress
import com.soltenor.android.viewer.list.db.OfflineSoltenorStateDo
import com.soltenor.android.viewer.session.UserData

import kotlin.Pair

class SoltenorDetailsPresenter(
    private val descriptionListRepository: DescriptionListRepository,
    private val downloadPresenter: SoltenorDownloadPresenter,
    private val networkInformation: NetworkInformation,
    private val detailsInfoModel: DetailsInfoModel,
    private val userData: UserData,
    private val logger: SoltenorDetailsLogger
) : SoltenorDetailsContract.Presenter, NetworkListener, BasePresenterImpl<SoltenorDetailsContract.View>() {
    /**
     * Set in onStart and replaced by each non-null refresh, so reading it before onStart throws.
     */
    private lateinit var soltenorDescription: SoltenorDescription
    /**
     * Last offline flag seen by refresh; it stays null until the first update, so the first value
     * never marks the transition dirty.
     */
    private var soltenorOfflineState: Boolean? = null
    /**
     * Kept so that unregisterObservers removes the observer from the same merged instance that
     * subscribeObservers created.
     */
    private var cardDataWithProgress: LiveDataMerger<SoltenorCardData, DownloadState, SoltenorCardDataWithProgress>? = null
    /**
     * Stays false until onTransitionFinished; until then refresh leaves the warning untouched.
     */
    private var isTransitionFinished = false
    private var offlineState: OfflineSoltenorStateDo? = null
    /**
     * True while this soltenor is downloading or queued, as computed by refresh;
     * onNetworkConnected also reads it to decide whether presenting can be enabled.
     */
    private var downloadBusy = false

    private val detailsInfoObserver = Observer<DetailsInfo> { detailsInfo ->
        detailsInfo?.let {
            view?.showDetailsInfo(it)
        }
    }

    private val cardDataObserver = Observer<SoltenorCardDataWithProgress?> {
        refresh(it)
    }

    private val downloadErrorObserver = Observer<Pair<SoltenorDescription, SoltenorDownloadPresenter.Error>?> {
        // The download presenter reports errors for every soltenor, so errors for other prezis are
        // ignored.
        if (it?.first?.oid == soltenorDescription.oid) {
            stateChanged(it?.second!!)
        }
    }

    private val detailsInfoStatusObserver = Observer<DetailsInfoModel.DetailsInfoStatus> {
        // Every status other than SUCCESS counts as a failure and shows the error on the view.
        if (it != DetailsInfoModel.DetailsInfoStatus.SUCCESS) {
            view?.showDetailsInfoError()
        }
    }

    /**
     * The model is initialized with the current description before each request; force is passed
     * straight to getDetailsInfo.
     */
    private fun loadDetailsInfo(force: Boolean) {
        detailsInfoModel.initialize(soltenorDescription)
        detailsInfoModel.getDetailsInfo(force)
    }

    private fun setPresentButton() {
        view?.setPresentEnabled(networkInformation.isAvailable())
    }

    /**
     * The three handled errors map to two dialogs and one message; any other error value shows
     * nothing.
     */
    private fun stateChanged(error: SoltenorDownloadPresenter.Error) {
        when (error) {
            SoltenorDownloadPresenter.Error.NOT_ENOUGH_SPACE -> view?.showNotEnoughSpaceDialog()
            SoltenorDownloadPresenter.Error.APP_UPDATE_NEEDED -> view?.showAppUpdateNeededDialog()
            SoltenorDownloadPresenter.Error.DOWNLOAD_FAILED -> view?.showDownloadErrorMessage()
            else -> {}
        }
    }

    private fun subscribeObservers(description: SoltenorDescription) {
        detailsInfoModel.subscribeDetailsInfo(detailsInfoObserver)
        detailsInfoModel.subscribeDetailsInfoStatus(detailsInfoStatusObserver)
        downloadPresenter.downloadErrorLiveData.observeForever(downloadErrorObserver)
        // Combines this soltenor's card data with the shared download state, so queue, progress and
        // percentage are worked out for this soltenor only.
        cardDataWithProgress = LiveDataMerger(
            descriptionListRepository.getSoltenorCardData(description.oid).distinct,
            downloadPresenter.downloadStateLiveData.distinct
        ) { cardData, progress ->
            val soltenorInQueue = progress.isSoltenorInQueue(description)
            // The queue and progress flags are checked for this description, while the percentage
            // is taken from the download state as it is.
            val soltenorInProgress = progress.isSoltenorInProgress(description)
            val percentage = progress.getProgress()
            SoltenorCardDataWithProgress(cardData.soltenorDescription, cardData.offlineSoltenorStateDo, soltenorInQueue, soltenorInProgress, percentage)
        }.also { it.observeForever(cardDataObserver) }

    }

    private fun unregisterObservers() {
        detailsInfoModel.unsubscribeDetailsInfo(detailsInfoObserver)
        detailsInfoModel.unsubscribeDetailsInfoStatus(detailsInfoStatusObserver)

        cardDataWithProgress?.removeObserver(cardDataObserver)
        downloadPresenter.downloadErrorLiveData.removeObserver(downloadErrorObserver)
    }

    /**
     * An asset failure wins over the YouTube warning, and both need the soltenor to be offline;
     * for example, offline with assetFailed and containsYoutube both true shows only the asset
     * warning, and online always hides it.
     */
    private fun updateErrorState(withAnimation: Boolean) {
        if (offlineState?.isOffline == true && offlineState?.assetFailed == true) {
            view?.showAssetFailedWarning(withAnimation)
        } else if (offlineState?.isOffline == true && offlineState?.containsYoutube == true) {
            view?.showYoutubeWarning(withAnimation)
        } else {
            view?.hideWarning(withAnimation)
        }
    }

    override fun onCopyClicked() {
        if (soltenorDescription.hasEditRigths()) {
            view?.startCopySoltenorScreen(soltenorDescription)
        } else {
            view?.showCanNotCopyMessage()
        }
    }

    override fun onDeleteClicked() {
        // Deleting requires OWN ownership for the current user id, while copy, move and rename
        // check edit rights instead.
        if (soltenorDescription.getSoltenorOwnership(userData.userId) == SoltenorOwnership.OWN) {
            view?.startDeleteSoltenorScreen(soltenorDescription)
        } else {
            view?.showCannotDeleteSoltenorMessage()
        }
    }

    override fun onDetailsRetryClicked() {
        view?.showDetailsInfoLoading()
        loadDetailsInfo(true)
    }

    override fun onMoreClicked() {
        view?.let {
            val privacyVisibility = PrivacyVisibility.getPrivacyVisibility(userData, soltenorDescription)
            it.showSoltenorOptions(privacyVisibility, soltenorDescription)
        }
    }

    override fun onMoveToFolderClicked() {
        if (soltenorDescription.hasEditRigths()) {
            view?.startMoveToFoldersScreen(soltenorDescription)
        } else {
            view?.showCannotMoveToFoldersMessage()
        }
    }

    override fun onNetworkConnected() {
        // When the network returns, presenting stays disabled if a download is busy, and details
        // info is reloaded with force set.
        view?.setPresentEnabled(!downloadBusy)
        view?.showDetailsInfoLoading()
        loadDetailsInfo(true)
    }

    override fun onNetworkDisconnect() {
        view?.setPresentEnabled(false)
    }

    override fun onPresentClicked() {
        view?.startSoltenor(soltenorDescription)
        logger.logOpenToPresent(soltenorDescription)
    }

    override fun onRenameClicked() {
        if (soltenorDescription.hasEditRigths()) {
            view?.startRenameSoltenorScreen(soltenorDescription)
        } else {
            view?.showCannotRenameSoltenorMessage()
        }
    }

    override fun onSetPrivacyClicked() {
        // Privacy can be set only when PrivacyVisibility is ENABLED for this user and soltenor.
        if (PrivacyVisibility.getPrivacyVisibility(userData, soltenorDescription) == PrivacyVisibility.ENABLED) {
            view?.showSetPrivacyDialog(soltenorDescription)
        } else {
            view?.showCannotSetPrivacyMessage()
        }
    }

    override fun onStart(description: SoltenorDescription, resources: Resources, isFirstStart: Boolean) {
        // Must come before subscribeObservers, because the observers read soltenorDescription.
        soltenorDescription = description
        subscribeObservers(soltenorDescription)
        view?.setTitleText(soltenorDescription.title)
        view?.setSubTitleText(
            soltenorDescription.constructSubTitle(resources)
        )
        setPresentButton()
        // Without network no details request is made; onNetworkConnected loads the info later,
        // once the listener registered below fires.
        if (!networkInformation.isAvailable()) {
            view?.showNoInternetText()
        } else {
            view?.showDetailsInfoLoading()
            // A forced reload happens only on the first start, and later starts pass false.
            loadDetailsInfo(isFirstStart)
        }
        // Registered after the initial load, so a connect callback leads to a second, forced load.
        networkInformation.addListener(this)
        if (isFirstStart) {
            logger.logDetailsOpen(soltenorDescription)
        }
    }

    override fun onStop() {
        unregisterObservers()
        detailsInfoModel.destroy()
        networkInformation.removeListener(this)
    }

    override fun onTransitionFinished() {
        // From now on refresh also updates the warning, and it animates these changes, while this
        // first update is shown without animation.
        isTransitionFinished = true
        updateErrorState(false)
    }

    /**
     * Called for each merged update. A null update keeps the current description but clears the
     * offline state and counts the download as not busy.
     */
    fun refresh(data: SoltenorCardDataWithProgress?) {
        data?.let { soltenorDescription = it.soltenorDescription }
        view?.let {
            view!!.setTitleText(soltenorDescription.title)
            view!!.setSubTitleText(soltenorDescription.constructSubTitle(it.getResources()))
        }
        offlineState = data?.offlineState
        // Busy when the soltenor is either in progress or queued; null data gives false.
        downloadBusy = data?.inProgress == true || data?.inQueue == true
        // Presenting is disabled while downloading or when an online-only soltenor has no network
        if (downloadBusy || (!networkInformation.isAvailable() && offlineState?.isOffline != true)) {
            view?.setPresentEnabled(false)
        } else {
            view?.setPresentEnabled(true)
        }
        if (isTransitionFinished) {
            updateErrorState(true)
        }
        data?.let { view?.updateSoltenorActions(it) }
        // Tracks changes of the offline flag. For example, the first update going from null to
        // true only records true, while a later change from true to false marks the view
        // transition dirty.
        if (soltenorOfflineState != offlineState?.isOffline) {
            if (soltenorOfflineState != null) {
                view!!.setTransitionDirty()
            }
            soltenorOfflineState = offlineState?.isOffline
        }
    }
}
