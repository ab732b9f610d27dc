/*
 * Runs a search screen over soltenor descriptions for one product type at a time. A repository
 * chosen per product type publishes card data to an observer. The observer copies that data into
 * soltenorList, and the suggestions, hint, recents and filtered results are all rebuilt from that
 * list. init must run first, because it creates the repository and starts a forced load; onResume
 * reattaches the observer and network listener that onPause detaches. currentSearchText decides
 * what refresh shows: empty text shows recents or a start illustration, and other text shows
 * filtered results. Opening a soltenor is gated by an atomic flag, so only one open can start
 * until the flag is cleared on resume or after a failed token fetch.
 */
package com.soltenor.android.search

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.details.SoltenorScreenParams
import com.soltenor.android.details.SoltenorScreenRouter
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.StorageReadToken
import com.soltenor.android.network.prezilist.description.StorageTokenHelper
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.search.logging.SearchLogger
import com.soltenor.android.search.recent.RecentSearchModel
import com.soltenor.android.search.util.HintProvider
import com.soltenor.android.search.util.SearchFilter
import com.soltenor.android.search.util.SuggestionProvider
import com.soltenor.android.service.NetworkListener
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.list.DescriptionListRepository
import com.soltenor.android.viewer.list.DescriptionListRepositoryFactory
import com.soltenor.android.viewer.list.SoltenorCardData
import com.soltenor.android.viewer.session.ProductType
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.utils.CrashReporterFacade
import java.util.concurrent.atomic.AtomicBoolean

/**
 * recentLimit is passed unchanged to historyModel.getList as the number of recent searches to
 * request.
 */
class SearchPresenter(
    private val network: NetworkInformation,
    private val descriptionListRepositoryFactory: DescriptionListRepositoryFactory,
    private val userData: UserData,
    private val searchLogger: SearchLogger,
    private val presentationService: PresentationService,
    private val historyModel: RecentSearchModel,
    private val recentLimit: Int
) : BasePresenterImpl<SearchContract.View>(),
    SearchContract.Presenter, NetworkListener {

    /**
     * Stays null until init calls updateProductType, and it is then passed as-is to the history
     * model and the empty-result illustration.
     */
    private var currentProductType: ProductType? = null

    private var descriptionListRepository: DescriptionListRepository? = null

    /**
     * Makes sure a run of consecutive empty searches logs only one no-result event; a search with
     * matches clears it.
     */
    private var isNoResultLogged: Boolean = false
    /**
     * Becomes true only once a non-null hint word has been shown; after that, non-forced hint
     * updates are skipped.
     */
    private var isSearchHintSet: Boolean = false

    private var listObserver: Observer<RepositoryResource<List<SoltenorCardData>>>? = null

    private val searchFilter = SearchFilter()

    private val suggestionProvider = SuggestionProvider()
    private val hintProvider = HintProvider()
    private var currentSearchText: String = ""

    /**
     * Holds the latest list from the repository; each emission replaces its contents entirely
     * rather than merging into them.
     */
    private val soltenorList = ArrayList<SoltenorDescription>()

    /**
     * Set when an open begins; the success path never clears it, so further thumbnail taps are
     * ignored until onResume resets it.
     */
    var soltenorOpeningJustStarted: AtomicBoolean = AtomicBoolean()

    private fun buildSuggestions() {
        suggestionProvider.buildModel(soltenorList)
    }

    private fun getSoltenorInfoList(forced: Boolean) {
        descriptionListRepository?.loadList(forced)
    }

    private fun onNetworkChange() {
        if (isViewBound()) {
            updateSearchViewHint(true)
            buildSuggestions()
        }
    }

    private fun refresh(force: Boolean = false) {
        if (isViewBound()) {
            // Only a forced refresh reloads from the repository; otherwise the view is redrawn
            // from the cached soltenorList.
            if (force) {
                getSoltenorInfoList(force)
            }

            updateSuggestion()
            if (currentSearchText.isEmpty()) {
                // The cached soltenorList is passed along with the limit and product type, so
                // recents are read against the descriptions currently loaded.
                val recentSearches = historyModel.getList(recentLimit, currentProductType, soltenorList)

                if (recentSearches.isEmpty()) {
                    view!!.showStartTypeIllustration()
                } else {
                    view!!.showRecentSearches(recentSearches)
                }
            } else {
                showSearchResult(currentSearchText)
            }
        }
    }

    /**
     * Detaches only from the repository currently held, which is why updateProductType calls this
     * before replacing that repository.
     */
    private fun removeObservers() {
        if (listObserver != null) {
            descriptionListRepository?.getSoltenorCardDataList()?.removeObserver(listObserver!!)
        }
    }

    private fun restoreState(state: Bundle?) {
        state?.run {
            getString(EXTRA_SEARCH_TEXT)?.let {
                currentSearchText = it
            }
        }
    }

    private fun saveSearch(description: SoltenorDescription) {
        searchLogger.logSearchSaveToRecents()

        historyModel.save(description, currentProductType)
    }

    /**
     * Each call builds a new observer, so removing the previous one first keeps repeated onResume
     * calls from stacking observers that would each handle every emission.
     */
    private fun setupObservers() {
        removeObservers()
        listObserver = Observer { resource ->
            if (isViewBound()) {
                soltenorList.clear()
                // A resource with null data leaves soltenorList empty, so suggestions and results
                // are rebuilt as empty.
                resource.data?.let {
                    val soltenorDescriptions = it.map { it.soltenorDescription }
                    soltenorList.addAll(soltenorDescriptions)
                }
                buildSuggestions()
                updateSearchViewHint(false)
                // The refresh is not forced, so handling an emission redraws from the cache
                // without starting another load.
                refresh()
            }
        }
        descriptionListRepository?.getSoltenorCardDataList()?.observeForever(listObserver!!)
    }

    private fun showIllustrationForEmptyResult() {
        // Users with more than one product type get an illustration offering the other type
        // instead of a plain not-found screen.
        if (userData.hasMultiProductType()) {
            view!!.showProductTypeSwitcherIllustration(
                currentProductType
            )
        } else {
            view!!.showNotFoundIllustration()
        }
    }

    /**
     * Example: typing "a" with no match logs once, extending it to "ab" with no match logs nothing
     * more, and a later query with matches clears the flag so the next empty result logs again.
     */
    private fun showSearchResult(text: String) {
        val searchResult = searchFilter.filter(text, soltenorList)
        if (searchResult.isEmpty()) {
            if (!isNoResultLogged) {
                isNoResultLogged = true
                searchLogger.logSearchNoResult()
            }
            showIllustrationForEmptyResult()
        } else {
            isNoResultLogged = false
            view!!.showSearchResult(searchResult)
        }
    }

    private fun startPresentation(description: SoltenorDescription?, soltenorScreenParams: SoltenorScreenParams) {
        //the loading should only happen after no soltenor opening in progress
        if (soltenorOpeningJustStarted.compareAndSet(false, true)) {
            description?.let {
                // A new token is fetched only when the soltenor goes straight to the viewer, the
                // network is up and the stored token has expired; otherwise the existing
                // description is opened as is.
                if (SoltenorScreenRouter.shouldSoltenorRoutedToOptions(it) || !network.isAvailable() || !StorageTokenHelper.isExpired(
                        it.storageReadToken
                    )
                ) {
                    startSoltenorAnimation(it, soltenorScreenParams)
                } else {
                    startSoltenorAnimationWithNewToken(it, soltenorScreenParams)
                }
            }
        }
    }

    @VisibleForTesting
    internal fun startSoltenorAnimation(description: SoltenorDescription, soltenorScreenParams: SoltenorScreenParams) {
        if (isViewBound()) {
            searchLogger.logSearchOpenSoltenor(description.oid)
            view!!.openSoltenor(description, soltenorScreenParams)
        }
    }

    private fun startSoltenorAnimationWithNewToken(description: SoltenorDescription, soltenorScreenParams: SoltenorScreenParams) {
        // The token request is asynchronous, so the view may be gone by the time it returns;
        // startSoltenorAnimation checks for that before opening.
        presentationService.getToken(description.oid).enqueue(object : NetworkCallback<StorageReadToken>() {
            override fun onSuccess(response: StorageReadToken) {
                val newDescription = description.withStorageToken(response)
                startSoltenorAnimation(newDescription, soltenorScreenParams)
            }

            override fun onFailure(e: Throwable) {
                CrashReporterFacade.logException(e)

                if (isViewBound()) {
                    view!!.showSoltenorOpenError()
                }

                // The flag is cleared only on failure, so the user can retry at once; on success
                // it stays set like any other open.
                soltenorOpeningJustStarted.set(false)
            }
        })
    }

    /**
     * Detaches from the old repository, swaps in the one for the new schema type, then attaches to
     * it; it does not load, so callers follow it with getSoltenorInfoList(true).
     */
    private fun updateProductType(currentProductType: ProductType) {
        this.currentProductType = currentProductType
        removeObservers()
        descriptionListRepository =
            descriptionListRepositoryFactory.getDescriptionListRepository(currentProductType.soltenorSchemaType)
        setupObservers()
    }

    private fun updateSearchViewHint(forceRefresh: Boolean) {
        // forceRefresh recomputes the hint even after one is set, as happens on network changes. A
        // null hint leaves isSearchHintSet false, so the next list emission tries again.
        if (!isSearchHintSet || forceRefresh) {
            val hintWord = hintProvider.findHintWord(soltenorList)
            isSearchHintSet = hintWord != null
            view!!.setSearchViewHint(hintWord)
        }
    }

    private fun updateSuggestion(){
        // Dereferences view without a check; it is only reached from refresh after refresh has
        // confirmed the view is bound.
        view!!.setSuggestion(suggestionProvider.getSuggestion(currentSearchText))
    }

    override fun init(state: Bundle?) {
        searchLogger.logSearchOpen()
        restoreState(state)
        val productType = userData.getCurrentProductType()
        // The repository must exist before loading, since getSoltenorInfoList does nothing while it
        // is null.
        updateProductType(productType)
        getSoltenorInfoList(true)
    }

    override fun onBackPressed() {
        if (isViewBound()) {
            searchLogger.logSearchClose()
            view!!.dismiss()
        }
    }

    override fun onItemOptionClicked(description: SoltenorDescription) {
        if (isViewBound()) {
            saveSearch(description)
            view!!.showOptions(description)
        }
    }

    /**
     * Connecting and disconnecting are handled the same way: the hint and suggestions are rebuilt,
     * then the list is reloaded with force.
     */
    override fun onNetworkConnected() {
        onNetworkChange()
        refresh(true)
    }

    override fun onNetworkDisconnect() {
        onNetworkChange()
        refresh(true)
    }

    /**
     * Emissions that arrive while paused are not observed; onResume redraws from whatever
     * soltenorList already holds.
     */
    override fun onPause() {
        removeObservers()
        network.removeListener(this)
    }

    override fun onProductTypeChangeClicked() {
        if (isViewBound()) {
            searchLogger.logSearchChangeProduct()
            // CORE switches to NEXT, and any other value, including null, switches to CORE.
            val productType = if (currentProductType === ProductType.CORE) ProductType.NEXT else ProductType.CORE

            userData.setCurrentProductType(productType)

            view!!.showProgressBar()
            view!!.changeToolbarTo(productType)
            updateProductType(productType)
            getSoltenorInfoList(true)
        }
    }

    override fun onResume() {
        setupObservers()
        network.addListener(this)
        // Returning to this screen, for example after an opened soltenor closes, allows a new open
        // to start.
        soltenorOpeningJustStarted.set(false)
        if (isViewBound()) {
            refresh()
            updateSearchViewHint(false)
        }
    }

    override fun onSaveInstance(outState: Bundle) {
        // Read back under the same key by restoreState during init.
        outState.putString(EXTRA_SEARCH_TEXT, currentSearchText)
    }

    override fun onSearchClearClicked() {
        searchLogger.logSearchClear()
    }

    override fun onSearchTextChanged(text: String) {
        // Each text change redraws from the cached list without reloading from the repository.
        currentSearchText = text
        refresh()
    }

    override fun onThumbnailClicked(description: SoltenorDescription, soltenorScreenParams: SoltenorScreenParams) {
        // The soltenor is saved to recents even when the open is ignored because another one is in
        // progress.
        saveSearch(description)
        startPresentation(description, soltenorScreenParams)
    }

    companion object {
        const val EXTRA_SEARCH_TEXT = "EXTRA_SEARCH_TEXT"
    }
}
