/*
 * Defines the contract between the profile screen and its presenter. The View covers navigation,
 * display and visibility callbacks. The Presenter covers lifecycle and click handlers.
 * AccountInformation carries the account data for display. ProfileActivity implements View and
 * hands itself to the presenter through bindPresenter.
 */
package com.soltenor.android.profile

import com.soltenor.android.mvp.BasePresenter
import com.soltenor.android.mvp.BaseView
import com.soltenor.android.viewer.session.ProductType

import java.util.Date

class ProfileContract {
    interface View : BaseView<Presenter> {
        fun startLoginPage()

        fun showNotificationSettings()

        fun showDeveloperOptions()

        fun showWebPage(url: String, productType: ProductType)

        fun showLegalNotices()

        fun startStoreFeedback()

        fun setupProductColors(productType: ProductType)

        fun showAboutInformation(appVersion: String)

        fun enableDeveloperOptions(enable: Boolean)

        fun enableNotificationSettings(enable: Boolean)

        fun showAccountInformation(accountInformation: AccountInformation)
    }

    /**
     * ProfileActivity calls onPageCreate once from onCreate after binding, and onPageDisplay from
     * each onResume.
     */
    interface Presenter : BasePresenter<View> {
        fun onPageDisplay()

        fun onPageCreate()

        fun onFeedbackClicked()

        fun onLogoutClicked()

        fun onNotificationClicked()

        fun onKnowledgeBaseClicked()

        fun onLegalNoticesClicked()

        fun onTermsOfUseClicked()
    }

    /**
     * A null or empty avatarUrl makes the view draw a monogram. A null licenseValid hides the
     * validity rows. An empty licenseType is shown as "-".
     */
    data class AccountInformation(val firstName: String,
                                  val lastName: String,
                                  val email: String,
                                  val avatarUrl: String?,
                                  val licenseType: String,
                                  val licenseValid: Date?)
}
