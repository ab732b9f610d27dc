package com.soltenor.android.details.copy

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorCopyContract {

    interface Presenter : BasePresenter<View> {

        /**
         * Copies the soltenor on the server under the given title; the copy is owned by the signed-in
         * user.
         */
        fun copySoltenor(soltenorDescription: SoltenorDescription, title: String)
    }

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun showRetry()

        fun goToSoltenorList()
    }
}
