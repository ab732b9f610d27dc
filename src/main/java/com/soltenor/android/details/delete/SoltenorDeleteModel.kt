/*
 * Deletes an item on the server and then cleans up its local data, reporting a single success or
 * failure to the caller. On server success it asks SoltenorStateStorage whether the item is stored
 * offline; if so it removes that copy first, and in both cases it then deletes the list entry by
 * oid before calling onSuccess. A server failure is passed straight through, and no local data is
 * touched. canDelete allows deletion only when the description gives OWN ownership for the user's
 * id.
 */
package com.soltenor.android.details.delete

import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorOwnership
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserData

class SoltenorDeleteModel(
    private val soltenorStateModel: SoltenorStateStorage,
    private val soltenorListStorage: SoltenorListStorage,
    val presentationService: PresentationService) {

  companion object {
    fun canDelete(description: SoltenorDescription, userData: UserData): Boolean {
      return description.getSoltenorOwnership(userData.getUserId()) == SoltenorOwnership.OWN
    }
  }

  fun deleteSoltenor(
      soltenorDescription: SoltenorDescription,
      deleteUpdateCallback: NetworkCallback<Unit>) {
    presentationService.deleteSoltenor(soltenorDescription.oid).enqueue(object : NetworkCallback<Unit>() {
      override fun onSuccess(response: Unit) {
        // The callback's second argument is ignored; only the storage state decides which cleanup
        // path runs.
        soltenorStateModel.getSoltenorStorageState(soltenorDescription){
          state, _ ->
          when(state){
            SoltenorStateStorage.State.NOT_OFFLINE -> {
              soltenorListStorage.deleteDescriptionByOid(soltenorDescription.oid){
                deleteUpdateCallback.onSuccess(Unit)
              }
            }
            else -> {
              // Saved offline: remove the local copy before dropping the list entry
              soltenorStateModel.removeSoltenor(soltenorDescription.oid){
                soltenorListStorage.deleteDescriptionByOid(soltenorDescription.oid){
                  deleteUpdateCallback.onSuccess(Unit)
                }
              }
            }
          }
        }
      }

      override fun onFailure(e: Throwable) {
        deleteUpdateCallback.onFailure(e)
      }
    })
  }

}
