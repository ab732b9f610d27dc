/*
 * Defines the view and presenter contract for choosing between public and private visibility of a
 * description. The presenter starts from a SoltenorDescription and reacts to option checks, OK,
 * cancel and dismissal. The view selects options, can disable public, toggles OK, and shows
 * loading, retry and warning states.
 */
package com.soltenor.android.details.privacy

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class SoltenorPrivacyContract {

    enum class PrivacyOption {
        PUBLIC,
        PRIVATE;

        /**
         * Lowercases the constant's name, giving "public" or "private".
         */
        val lowerCaseName: String = toString().lowercase()
    }

    interface View : BaseView<SoltenorPrivacyContract.Presenter> {

        fun selectOption(option: PrivacyOption)

        fun disablePublicOption()

        fun setOkEnabled(isEnabled :Boolean)

        fun showLoading()

        fun showRetry()

        fun showWarningMessage()

        fun dismiss()
    }

    interface Presenter : BasePresenter<View> {

        fun onDismissed()

        fun onCancelClicked()

        fun onOptionChecked(option: PrivacyOption)

        fun onOkClicked(option: PrivacyOption)

        fun onStart(soltenorDescription: SoltenorDescription)
    }
}
