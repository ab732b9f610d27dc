/*
 * Drives the privacy dialog for one soltenor and reports each step to the analytics logger.
 * onStart stores the description, applies the organization's ban on public soltenors, preselects
 * the current option and registers for network changes. Network callbacks and onOptionChecked then
 * switch the OK button on and off. onOkClicked shows loading and asks the model to change the
 * privacy, then dismisses on success or shows retry on failure. onStart must run before the other
 * handlers because they read the lateinit description, and onDismissed removes the network
 * listener that onStart added.
 */
package com.soltenor.android.details.privacy

import com.soltenor.analytics.android.generated.ClosePrivacyDialog
import com.soltenor.analytics.android.generated.LoadedSetPrivacyRetryDialog
import com.soltenor.analytics.android.generated.OpenPrivacyDialog
import com.soltenor.analytics.android.generated.SetPrivacy
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.details.privacy.SoltenorPrivacyContract.PrivacyOption
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.service.NetworkListener
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.viewer.session.UserData

class SoltenorPrivacyPresenter(private val userData: UserData,
                            private val soltenorPrivacyModel: SoltenorPrivacyModel,
                            private val networkInformation: NetworkInformation,
                            private val glassBoxLogger: LogSender)
    : BasePresenterImpl<SoltenorPrivacyContract.View>(), SoltenorPrivacyContract.Presenter, NetworkListener {
    /**
     * Assigned in onStart; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var soltenorDescription: SoltenorDescription

    // To check if a user tried it without success before
    private var retried: Boolean = false

    /**
     * Used by onStart to preselect the option that matches the soltenor's current state.
     */
    private fun getSoltenorCurrentPrivacyOption(soltenorDescription: SoltenorDescription): PrivacyOption {
        return if (soltenorDescription.isSoltenorPublic)
            PrivacyOption.PUBLIC
        else
            PrivacyOption.PRIVATE
    }

    /**
     * Logs the close event with the retried flag before dismissing, so the event shows whether a
     * failed attempt came before the cancel.
     */
    override fun onCancelClicked() {
        glassBoxLogger.trackClosePrivacyDialog(
                ClosePrivacyDialog.builder()
                        .setDocumentType(ClosePrivacyDialog.BodyDocumentType.PRESENTATION)
                        .setPrezioid(soltenorDescription.oid)
                        .setShareDialogSource(ClosePrivacyDialog.BodyShareDialogSource.SETTINGS)
                        .setWasSetPrivacyRetried(retried))
        view?.dismiss()
    }

    /**
     * Pairs with addListener in onStart; without it the presenter would keep getting network
     * callbacks after the dialog is gone.
     */
    override fun onDismissed() {
        networkInformation.removeListener(this)
    }

    /**
     * Called only while registered, between onStart and onDismissed.
     */
    override fun onNetworkConnected() {
        view?.setOkEnabled(true)
    }

    override fun onNetworkDisconnect() {
        view?.setOkEnabled(false)
    }

    override fun onOkClicked(option: PrivacyOption) {
        view?.showLoading()

        // Maps the dialog option to the analytics privacy level, so any option other than PUBLIC
        // is logged as PRIVATE.
        val privacyOption = if (option == PrivacyOption.PUBLIC)
            SetPrivacy.BodyPrivacyLevel.PUBLIC
        else
            SetPrivacy.BodyPrivacyLevel.PRIVATE

        // Logged before the request is sent, so every attempt is recorded, including repeats after
        // a failure, when retried is true.
        glassBoxLogger.trackSetPrivacy(
                SetPrivacy.newBuilder()
                        .setDocumentOid(soltenorDescription.oid)
                        .setDocumentType(SetPrivacy.BodyDocumentType.PRESENTATION)
                        .setPrivacyLevel(privacyOption)
                        .setPrivacyLinkAccess(null)
                        .setPrivacyPublic(null)
                        .setPrivacyReusable(null)
                        .setWasSetPrivacyRetried(retried)
        )

        // The view stays in its loading state until one of these callbacks runs.
        soltenorPrivacyModel.updatePrivacy(soltenorDescription, option, object : NetworkCallback<Unit>() {
            override fun onFailure(e: Throwable) {
                view?.showRetry()
                glassBoxLogger.trackLoadedSetPrivacyRetryDialog(LoadedSetPrivacyRetryDialog.builder()
                        .setSoltenorOid(soltenorDescription.oid)
                        .setPrivacyError(LoadedSetPrivacyRetryDialog.BodySetPrivacyError.UNKOWN_ERROR))

                // Set after the retry event is logged and never reset, so every later SetPrivacy
                // and ClosePrivacyDialog event for this presenter reports true.
                retried = true
            }

            override fun onSuccess(response: Unit) {
                view?.dismiss()
            }
        })
    }

    override fun onOptionChecked(option: PrivacyOption) {
        // OK is enabled only when the chosen option differs from the soltenor's current privacy.
        // Choosing the current value disables it.
        val enabled = option == PrivacyOption.PUBLIC && !soltenorDescription.isSoltenorPublic ||
                (option == PrivacyOption.PRIVATE && soltenorDescription.isSoltenorPublic)
        view?.setOkEnabled(enabled)
    }

    override fun onStart(soltenorDescription: SoltenorDescription) {
        glassBoxLogger.trackOpenPrivacyDialog(OpenPrivacyDialog.newBuilder()
                .setSoltenorOid(soltenorDescription.oid)
                .setDocumentType(OpenPrivacyDialog.BodyDocumentType.PRESENTATION)
                .setShareDialogSource(OpenPrivacyDialog.BodyShareDialogSource.SETTINGS))

        this.soltenorDescription = soltenorDescription
        val isDisabled = userData.license?.pitchLicenseDetails?.organization?.isPublicSoltenorDisabled

        // A null anywhere in the license chain counts as false, so the public option stays
        // available.
        if (isDisabled ?: false) {
            view?.showWarningMessage()
            view?.disablePublicOption()
        }

        // The initial OK state follows current connectivity; later network changes update it
        // through the listener callbacks.
        view?.setOkEnabled(networkInformation.isAvailable)
        view?.selectOption(getSoltenorCurrentPrivacyOption(soltenorDescription))
        // Registered last, after the view is set up.
        networkInformation.addListener(this)
    }
}
