package com.soltenor.android.details.copy

import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.network.preziopen.SoltenorCopyRequest
import com.soltenor.android.network.preziopen.SoltenorCopyResponse
import com.soltenor.android.utility.features.LicenseSwitch
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserData

class SoltenorCopyModel(
        private val presentationService: PresentationService,
        private val soltenorListStorage: SoltenorListStorage,
        private val userData: UserData) {

    companion object {
        /**
         * A copy needs edit rights on the soltenor and the licence to create prezis.
         */
        @JvmStatic
        fun canCopy(description: SoltenorDescription, userData: UserData): Boolean {
            // Without a licence the user cannot copy, whatever rights they hold on the soltenor.
            val license = userData.license ?: return false
            return description.hasEditRigths() && LicenseSwitch.hasNextCreateLicense(license)
        }
    }

    /**
     * Asks the server for the copy, then fetches the copy's description and adds it to the stored
     * list, so the list shows it. A soltenor that may not be copied fails without a request.
     */
    fun copySoltenor(
            soltenorDescription: SoltenorDescription,
            title: String,
            copyCallback: NetworkCallback<SoltenorDescription>) {
        if (!canCopy(soltenorDescription, userData)) {
            // Failing through the callback rather than throwing gives the caller a single error
            // path, and no request is sent.
            copyCallback.onFailure(IllegalStateException("Copying is not allowed for this soltenor"))
            return
        }
        val request = SoltenorCopyRequest(
                soltenorDescription.oid,
                userData.userId.toLong(),
                soltenorDescription.copyright,
                if (soltenorDescription.isShowcaseProhibited) 1 else 0,
                title)
        presentationService.copySoltenor(request).enqueue(object : NetworkCallback<SoltenorCopyResponse>() {
            override fun onSuccess(response: SoltenorCopyResponse) {
                // The second call runs only after the copy succeeded. Its failure is reported the
                // same way as a failed copy.
                presentationService.getDescription(response.oid).enqueue(object : NetworkCallback<SoltenorDescription>() {
                    override fun onSuccess(response: SoltenorDescription) {
                        // Storing before the callback means the list already holds the copy when
                        // the caller reacts to success.
                        soltenorListStorage.addDescription(response)
                        copyCallback.onSuccess(response)
                    }

                    override fun onFailure(e: Throwable) {
                        copyCallback.onFailure(e)
                    }
                })
            }

            override fun onFailure(e: Throwable) {
                copyCallback.onFailure(e)
            }
        })
    }
}
