/*
 * Drives a rename dialog for an item identified by its oid. onStart stores the oid and title and
 * sets up the view, and onTextChanged keeps the title current and enables the primary button only
 * for non-blank text. The primary button sends the title to the presentation service. A non-empty
 * response logs success, writes the new title and modifiedAt into the stored description, and
 * dismisses the dialog. Any failure logs FAIL and shows the error with try-again and cancel
 * buttons. onStart must run before the primary button is used, because the request reads both
 * lateinit fields.
 */
package com.soltenor.android.details.rename

import android.os.Handler
import android.os.Looper

import com.soltenor.android.R
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.network.NetworkCallback
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.network.preziopen.TitleChangeRequest
import com.soltenor.android.network.preziopen.TitleChangeResponse
import com.soltenor.android.viewer.list.db.SoltenorListStorage

class SoltenorRenamePresenter(
        private val presentationService: PresentationService,
        val soltenorListStorage: SoltenorListStorage,
        val logger: RenameLogger
) : BasePresenterImpl<SoltenorRenameContract.View>(), SoltenorRenameContract.Presenter {

    lateinit var soltenorOid: String
    private lateinit var soltenorTitle: String

    /**
     * Bound to the main looper, so tasks posted here run on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    // api calls
    private fun requestUpdateTitle() {
        presentationService.updateTitleOfSoltenor(listOf(TitleChangeRequest(soltenorOid, soltenorTitle)))
                .enqueue(object : NetworkCallback<List<TitleChangeResponse>>() {
                    override fun onSuccess(response: List<TitleChangeResponse>) {
                        // Only the first element of the response is used; its modifiedAt and title
                        // go into the stored description.
                        if (response.isNotEmpty()) {
                            logger.logRenameStatus(UserLogging.Status.SUCCESSFUL)

                            soltenorListStorage.getDescription(soltenorOid, { description ->
                                soltenorListStorage.updateDescription(
                                        description.copy(
                                                modifiedAtNew = response[0].modifiedAt,
                                                title = response[0].title
                                        )
                                )
                                // The storage callbacks may not run on the main thread, so view
                                // work goes through runOnMainThread.
                                runOnMainThread { dismiss() }
                            }, {
                                runOnMainThread { onFailure() }
                            })
                        } else {
                            onFailure()
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        onFailure()
                    }

                    // Handles the empty response, the network error and the failed storage lookup
                    // in the same way.
                    private fun onFailure() {
                        logger.logRenameStatus(UserLogging.Status.FAIL)
                        showError()
                    }
                })
    }

    // helpers

    fun runOnMainThread(task: () -> Unit) {
        // Runs the task at once when already on the main thread, and otherwise posts it to the
        // main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke()
        } else {
            handler.post { task.invoke() }
        }
    }

    fun dismiss() {
        view?.let {
            it.hideKeyboard()

            if (it.isKeyboardVisible()) {
                // wait for the keyboard to hide before dismissing
                handler.postDelayed({
                    // The view may unbind during the 150 ms wait, so the captured view is
                    // dismissed only while the presenter is still bound.
                    if (isViewBound) {
                        it.dismiss()
                    }
                }, 150)
            } else {
                it.dismiss()
            }
        }
    }

    fun showError() {
        view?.let {
            it.showErrorMessage()
            it.setButtons(R.string.try_again, R.string.cancel_button)
        }
    }

    // listeners

    override fun onDismissClicked() {
        logger.logRenameStatus(UserLogging.Status.CANCELLED)
        dismiss()
    }

    override fun onPrimaryButtonClicked() {
        view?.let {
            it.hideKeyboard()
            it.showLoading()
            it.setButtons(0, 0)
            requestUpdateTitle()
        }
    }

    /**
     * The secondary button is cancel in both layouts, so it logs CANCELLED and dismisses.
     */
    override fun onSecondaryButtonClicked() {
        onDismissClicked()
    }

    override fun onStart(oid: String, title: String) {
        this.soltenorOid = oid
        this.soltenorTitle = title

        view?.let {
            it.setDialogTitle(R.string.rename_soltenor_dialog_title)

            it.showEditText(this.soltenorTitle)
            it.setButtons(R.string.rename_soltenor_dialog_button, R.string.cancel_button)
            // Trimming removes every character up to and including a space, so a title such as "
            // \t" leaves the button disabled.
            it.setPrimaryButtonEnabled(soltenorTitle.trim { c -> c <= ' ' }.isNotEmpty())
            it.showKeyboard()
        }
    }

    override fun onTextChanged(text: String) {
        this.soltenorTitle = text

        view?.setPrimaryButtonEnabled(text.trim { it <= ' ' }.length > 0)
    }
}
