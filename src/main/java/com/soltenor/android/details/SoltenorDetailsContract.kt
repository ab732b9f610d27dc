/*
 * Declares the two-way contract for a soltenor details screen: View lists what the screen can
 * display, warn about or open, and Presenter lists the lifecycle and click events the screen
 * forwards to it. Each side is typed against the other through BaseView<Presenter> and
 * BasePresenter<View>, so each implementation is bound to the paired nested interface.
 */
package com.soltenor.android.details

import android.content.res.Resources
import com.soltenor.android.details.info.DetailsInfo
import com.soltenor.android.details.privacy.PrivacyVisibility
import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress

class SoltenorDetailsContract {
    interface View: BaseView<Presenter> {
        fun setTitleText(title: String?)
        fun setSubTitleText(title: String)
        fun setTransitionDirty()
        fun startSoltenor(soltenorDescription: SoltenorDescription)
        fun showCannotSetPrivacyMessage()
        fun showCannotDeleteSoltenorMessage()
        fun showCanNotCopyMessage()
        fun showAppUpdateNeededDialog()
        fun showDownloadErrorMessage()
        fun showNoInternetText()
        fun showSoltenorOptions(privacyVisibility: PrivacyVisibility, soltenorDescription: SoltenorDescription)
        fun removeErrorMessage()
        fun showDetailsInfo(detailsInfo: DetailsInfo)
        fun showDetailsInfoLoading()
        fun showDetailsInfoError()
        /**
         * Default arguments declared in an interface apply to every implementation, and overriding
         * functions may not redeclare them, so callers that omit withAnimation always pass true.
         */
        fun hideWarning(withAnimation: Boolean = true)
        fun showYoutubeWarning(withAnimation: Boolean = true)
        fun showAssetFailedWarning(withAnimation: Boolean = true)
        fun getResources(): Resources
        fun setPresentEnabled(enabled: Boolean)
        fun showCannotRenameSoltenorMessage()
        fun showCannotMoveToFoldersMessage()
        fun startDeleteSoltenorScreen(soltenorDescription: SoltenorDescription)
        fun startCopySoltenorScreen(soltenorDescription: SoltenorDescription)
        fun startRenameSoltenorScreen(soltenorDescription: SoltenorDescription)
        fun startMoveToFoldersScreen(soltenorDescription: SoltenorDescription)
        fun showSetPrivacyDialog(soltenorDescription: SoltenorDescription)
        fun showNotEnoughSpaceDialog()
        fun updateSoltenorActions(soltenorData: SoltenorCardDataWithProgress)
    }

    interface Presenter: BasePresenter<View> {
        /**
         * Hands the presenter the soltenor description and Resources it works from; onStop is the
         * matching call when the screen stops.
         */
        fun onStart(description: SoltenorDescription, resources: Resources, isFirstStart: Boolean)
        fun onStop()
        fun onTransitionFinished()
        fun onDetailsRetryClicked()
        fun onPresentClicked()
        fun onCopyClicked()
        fun onRenameClicked()
        fun onSetPrivacyClicked()
        fun onDeleteClicked()
        fun onMoveToFolderClicked()
        fun onMoreClicked()
    }
}
