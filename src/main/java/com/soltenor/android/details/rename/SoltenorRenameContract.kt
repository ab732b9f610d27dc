/*
 * Declares the interfaces that the rename activity and its presenter use to talk to each other.
 * The view exposes display operations that take string resource ids. The presenter receives the
 * user's events and onStart with the soltenor's oid and title.
 */
package com.soltenor.android.details.rename

import androidx.annotation.StringRes
import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView

class SoltenorRenameContract {

    interface View : BaseView<Presenter> {
        fun dismiss()
        fun hideKeyboard()
        fun isKeyboardVisible(): Boolean
        /**
         * SoltenorRenameActivity hides a button whose id is 0.
         */
        fun setButtons(@StringRes primaryId: Int, @StringRes secondaryId: Int)
        fun setDialogTitle(@StringRes stringResId: Int)
        fun setPrimaryButtonEnabled(enabled: Boolean)
        fun showEditText(text: String)
        fun showErrorMessage()
        fun showKeyboard()
        fun showLoading()
    }

    interface Presenter : BasePresenter<View> {
        fun onDismissClicked()
        fun onPrimaryButtonClicked()
        fun onSecondaryButtonClicked()
        fun onStart(oid: String, title: String)
        fun onTextChanged(text: String)
    }
}
