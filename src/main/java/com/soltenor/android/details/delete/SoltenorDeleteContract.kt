/*
 * Defines the MVP contract for the delete dialog: the presenter runs the deletion and tracks a
 * three-value State, and drives the view through loading, retry and navigation calls.
 */
package com.soltenor.android.details.delete

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorDeleteContract {

  interface Presenter: BasePresenter<View> {

    fun getState(): State

    fun setState(state: State)

    fun deleteSoltenor(soltenorDescription: SoltenorDescription)

    fun initialize(savedState: State?)
  }

  /**
   * The view saves this value and hands it back to initialize after it is recreated.
   */
  enum class State {
    INPUT,
    PROGRESS,
    ERROR
  }

  interface View : BaseView<Presenter> {

    fun showLoading()

    fun showRetry()

    fun goToSoltenorList()
  }
}
