package com.soltenor.android.details.privacy

import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.network.preziopen.PrivacyChangeRequest
import com.soltenor.android.network.preziopen.PrivacyChangeResponse
import com.soltenor.android.viewer.list.db.SoltenorListStorage

import kotlin.Unit

class SoltenorPrivacyModel constructor(private val listStorage: SoltenorListStorage,
                                    private val presentationService: PresentationService) {

    fun updatePrivacy(soltenorDescription: SoltenorDescription,
                      option: SoltenorPrivacyContract.PrivacyOption,
                      privacyUpdateCallback: NetworkCallback<Unit>) {
        // The request list holds exactly one entry, keyed by the description's oid and the
        // option's lower-case name.
        presentationService.updateSoltenorPrivacy(listOf(PrivacyChangeRequest(soltenorDescription.oid, option.lowerCaseName)))
                .enqueue(object : NetworkCallback<List<PrivacyChangeResponse>>() {
                    override fun onSuccess(response: List<PrivacyChangeResponse>) {
                        if (response?.isNotEmpty() == true) {
                            // Only the first response entry is used, and storage is updated before
                            // the caller is told, so the caller can read the new state.
                            listStorage.updateDescription(soltenorDescription.copy(
                                    isSoltenorPublic = response[0].isSoltenorPublic,
                                    copyright = response[0].copyright,
                                    isShowcaseProhibited = response[0].isShowcaseProhibited)
                            )
                            privacyUpdateCallback.onSuccess(Unit)
                        } else {
                            // The empty case goes through this callback's own onFailure, which
                            // forwards it to the caller.
                            onFailure(Throwable("Empty response arrived for a privacy change request"))
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        privacyUpdateCallback.onFailure(e)
                    }
                })
    }
}
