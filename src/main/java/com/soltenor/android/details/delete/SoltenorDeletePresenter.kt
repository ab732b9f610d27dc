/*
 * Presenter that drives the delete dialog and keeps its state as INPUT, PROGRESS or ERROR.
 * deleteSoltenor switches the view to loading, and the model's callback then either shows retry or
 * sends the user to the list.
 */
package com.soltenor.android.details.delete

import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorDeletePresenter(private val soltenorDeleteModel: SoltenorDeleteModel) : BasePresenterImpl<SoltenorDeleteContract.View>(), SoltenorDeleteContract.Presenter {

  private var state: SoltenorDeleteContract.State = SoltenorDeleteContract.State.INPUT

  override fun getState(): SoltenorDeleteContract.State {
    return state
  }

  override fun setState(state: SoltenorDeleteContract.State) {
    this.state = state
  }

  /**
   * The state changes only while a view is bound; with no view, both the screen and the state stay
   * as they are.
   */
  private fun setErrorState() {
    view?.apply {
      showRetry()
      state = SoltenorDeleteContract.State.ERROR
    }
  }

  private fun setProgressState() {
    view?.apply {
      showLoading()
      state = SoltenorDeleteContract.State.PROGRESS
    }
  }

  override fun deleteSoltenor(soltenorDescription: SoltenorDescription) {
    setProgressState()
    soltenorDeleteModel.deleteSoltenor(soltenorDescription, object: NetworkCallback<Unit>(){
      override fun onFailure(e: Throwable) {
        setErrorState()
      }

      override fun onSuccess(response: Unit) {
        view?.goToSoltenorList()
      }
    })
  }

  override fun initialize(savedState: SoltenorDeleteContract.State?) {

    if (savedState != null) {
      when (savedState) {
        // A saved PROGRESS is restored only if this presenter is still in PROGRESS, meaning the
        // request has not finished; otherwise the error screen is shown, so the dialog does not
        // display a spinner that never ends.
        SoltenorDeleteContract.State.PROGRESS -> if (state == SoltenorDeleteContract.State.PROGRESS) setProgressState() else setErrorState()
        SoltenorDeleteContract.State.ERROR -> setErrorState()

        else -> state = SoltenorDeleteContract.State.INPUT

      }
    }
  }

}
