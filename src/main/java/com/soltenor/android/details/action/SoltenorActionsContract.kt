/*
 * Defines the calls between the soltenor action buttons and their presenter. The presenter
 * receives clicks, permission results, card state and attach and detach events. It answers by
 * enabling buttons, setting one of four download states, or opening the share, clicker or paywall
 * screen.
 */
package com.soltenor.android.details.action

import android.content.Context

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress

/**
 * Groups the view and presenter interfaces for the soltenor action buttons.
 */
class SoltenorActionsContract {

    interface View : BaseView<Presenter> {
        fun setSoltenorNotDownloaded()
        fun setSoltenorDownloaded()
        fun setSoltenorDownloadInQueue(oid: String)
        /**
         * oid identifies the soltenor the state belongs to, and progress comes straight from the
         * card data in the presenter.
         */
        fun setSoltenorDownloadInProgress(oid: String, progress: Int)
        fun setShareEnabled(enabled: Boolean)
        fun setDownloadEnabled(enabled: Boolean)
        fun setPresentEnabled(enabled: Boolean)
        fun setClickerEnabled(enabled: Boolean)
        fun showShareLinkScreen(soltenorDescription: SoltenorDescription)
        fun showClickerScreen(soltenorDescription: SoltenorDescription)
        fun showPayWall()
        fun requestPermission()
    }

    interface Presenter : BasePresenter<View> {
        fun onShareClicked()
        fun onClickerClicked()
        fun onDownloadClicked(context: Context)
        /**
         * Accepts null, and the presenter then stores null and stops updating the buttons.
         */
        fun updateState(soltenorCardDataWithProgress: SoltenorCardDataWithProgress?)
        fun onAttached()
        fun onDetached()
        fun onPermissionResult(granted: Boolean, context: Context)
    }
}
