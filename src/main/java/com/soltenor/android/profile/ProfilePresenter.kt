/*
 * Handles profile-page events. Each click handler first logs through ProfileLogger, then asks the
 * attached view to navigate or show content. The view call is skipped when no view is attached.
 * onPageCreate sets up the product colors, developer options and notification settings.
 * onPageDisplay rebuilds the account details from ProfileModel each time the page is shown.
 */
package com.soltenor.android.profile

import com.soltenor.android.mvp.BasePresenterImpl
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter
import com.soltenor.android.profile.ProfileContract.Presenter
import com.soltenor.android.profile.ProfileContract.View
import com.soltenor.android.viewer.shortcuts.AppShortcutsProvider

class ProfilePresenter(
        private val model: ProfileModel,
        private val appShortcutsProvider: AppShortcutsProvider,
        private val logger: ProfileLogger,
        private val onBoardingNotificationPresenter: OnBoardingNotificationPresenter
) : BasePresenterImpl<View>(), Presenter {

    override fun onFeedbackClicked() {
        logger.logFeedbackClicked()
        view?.startStoreFeedback()
    }

    override fun onKnowledgeBaseClicked() {
        logger.logKnowledgeBaseClicked()
        view?.showWebPage(KNOWLEDGE_BASE_URL, model.currentProductType)
    }

    override fun onLegalNoticesClicked() {
        logger.logLegalNoticesClicked()
        view?.showLegalNotices()
    }

    /**
     * Shortcuts are removed before the login page opens, so they are cleared even when no view is
     * attached.
     */
    override fun onLogoutClicked() {
        logger.logLogoutClicked()
        appShortcutsProvider.removeShortcuts();
        view?.startLoginPage()
    }

    override fun onNotificationClicked() {
        logger.logNotificationClicked()
        view?.showNotificationSettings()
    }

    /**
     * Notification settings are enabled only when the on-boarding notification presenter reports
     * the user as eligible.
     */
    override fun onPageCreate() {
        view?.run {
            setupProductColors(model.currentProductType)
            enableDeveloperOptions(model.shouldShowDebugger())
            enableNotificationSettings(onBoardingNotificationPresenter.isEligibleForNotification())
        }
    }

    /**
     * Account information is rebuilt on every display, so it always reflects the current UserData.
     */
    override fun onPageDisplay() {
        view?.run {
            showAccountInformation(model.getAccountInformation())
            showAboutInformation("2.33.0-13818")
        }
    }

    override fun onTermsOfUseClicked() {
        logger.logTermsOfUseClicked()
        view?.showWebPage(TERMS_OF_USE_URL, model.currentProductType)
    }

    companion object {
        const val KNOWLEDGE_BASE_URL = "https://support.viewer.example/hc/en-us/sections/360000761493-Viewer"
        const val TERMS_OF_USE_URL = "https://www.viewer.example/legal/terms-of-service/"
    }
}
