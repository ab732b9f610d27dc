/*
 * Connects the copy view to SoltenorCopyModel. It shows loading, starts the copy, and maps failure
 * to a retry prompt and success to the list screen.
 */
package com.soltenor.android.details.copy

import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorCopyPresenter(private val soltenorCopyModel: SoltenorCopyModel) : BasePresenterImpl<SoltenorCopyContract.View>(), SoltenorCopyContract.Presenter {

    override fun copySoltenor(soltenorDescription: SoltenorDescription, title: String) {
        // Progress is shown before the request, so cancel is blocked before any callback can arrive.
        view?.showLoading()
        soltenorCopyModel.copySoltenor(soltenorDescription, title, object : NetworkCallback<SoltenorDescription>() {
            override fun onFailure(e: Throwable) {
                // view is null if unbound by the time the callback runs, and the safe call then
                // drops the result.
                view?.showRetry()
            }

            override fun onSuccess(response: SoltenorDescription) {
                view?.goToSoltenorList()
            }
        })
    }
}
