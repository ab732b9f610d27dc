/*
 * Shows the profile screen with the user's name, email, avatar or monogram, license details and
 * app version, plus a menu of link rows. In onCreate the presenter is injected from the
 * application's profile component, the menu rows are wired, and then the presenter is bound and
 * told the page was created. On each resume the presenter is told the page is displayed. The
 * presenter then calls back into the View methods to fill in data, show or hide optional rows, set
 * product colors, and open other screens, settings or web pages.
 */
package com.soltenor.android.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.soltenor.android.R
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.canvas.comment.utils.UserColorProvider
import com.soltenor.android.collaborators.view.AvatarView
import com.soltenor.android.commons.browser.BrowserStyle
import com.soltenor.android.commons.browser.CustomTabsBrowserSelector
import com.soltenor.android.commons.browser.launchBrowser
import com.soltenor.android.profile.di.ProfileComponent
import com.soltenor.android.usage.FeedbackUtils
import com.soltenor.android.utility.SoltenorDateFormat
import com.soltenor.android.utility.firstUpperCase
import com.soltenor.android.viewer.SingleFragmentActivity
import com.soltenor.android.viewer.login.LoginActivity
import com.soltenor.android.viewer.login.LoginFlow
import com.soltenor.android.viewer.session.ProductType
import com.soltenor.android.viewer.utils.ViewHelper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class ProfileActivity : AppCompatActivity(), ProfileContract.View {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, ProfileActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        }
    }

    @Inject
    lateinit var presenter: ProfileContract.Presenter

    /**
     * Lazy, so the component is read from the application only on first use in onCreate. The cast
     * requires the app's Application to be a ViewerApplication.
     */
    private val component: ProfileComponent by lazy {
        (application as ViewerApplication).profileComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile)

        // Injection must come before bindPresenter below, because reading the lateinit presenter
        // earlier throws UninitializedPropertyAccessException.
        component.inject(this)

        setupViews()

        // Binding comes before onPageCreate, so any View calls the presenter makes while handling
        // creation reach this activity.
        bindPresenter(presenter)
        with(presenter) {
            onPageCreate()
        }
    }

    /**
     * Each menu row has its own title child. Inside apply the receiver is the row View, so
     * findViewById searches only within that row, not the whole activity.
     */
    private fun setupViews() {
        //setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        ViewHelper.setupActionbarWithIcon(this, toolbar, getString(R.string.profile),
                R.drawable.ic_close)

        //setup menu
        findViewById<View>(R.id.termsOfUse).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.profile_terms_of_use)
            }
            setOnClickListener { presenter.onTermsOfUseClicked() }
        }

        findViewById<View>(R.id.knowledgeBase).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.profile_knowledge_base)
            }
            setOnClickListener { presenter.onKnowledgeBaseClicked() }
        }

        findViewById<View>(R.id.legalNotices).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.profile_legal_notices)
            }
            setOnClickListener { presenter.onLegalNoticesClicked() }
        }

        findViewById<View>(R.id.sendFeedback).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.profile_send_feedback)
            }
            setOnClickListener { presenter.onFeedbackClicked() }
        }

        findViewById<View>(R.id.debugger).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.debugger_menu)
            }
            // Unlike the other rows, the debugger row opens developer options directly, without
            // going through the presenter.
            setOnClickListener { showDeveloperOptions() }
        }

        findViewById<View>(R.id.notification).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.profile_notification)
            }
            setOnClickListener { presenter.onNotificationClicked() }
        }

        findViewById<View>(R.id.logOut).apply {
            findViewById<View>(R.id.title).let { textView ->
                (textView as TextView).text = resources.getString(R.string.logout_button)
            }
            // INVISIBLE hides the arrow on the log-out row but keeps its space, unlike GONE.
            findViewById<View>(R.id.arrow).let { imageView ->
                (imageView as ImageView).visibility = View.INVISIBLE
            }
            setOnClickListener { presenter.onLogoutClicked() }
        }
    }

    override fun onResume() {
        super.onResume()

        with(presenter) {
            // Runs on every resume, including the first one after onCreate and each return from
            // settings, a browser or a child screen.
            onPageDisplay()
        }
    }

    /**
     * The up button only finishes this activity and returns to whatever screen is below it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun enableDeveloperOptions(enable: Boolean) {
        // The row and its separator are always shown or hidden together.
        val visibility = if (enable) View.VISIBLE else View.GONE
        findViewById<View>(R.id.debugger).visibility = visibility
        findViewById<View>(R.id.debuggerSeparator).visibility = visibility
    }

    override fun enableNotificationSettings(enable: Boolean) {
        val visibility = if (enable) View.VISIBLE else View.GONE
        findViewById<View>(R.id.notification).visibility = visibility
        findViewById<View>(R.id.notificationSeparator).visibility = visibility
    }

    /**
     * ProductType.NEXT gets the next colors, and every other product type gets the blue ones. The
     * status bar color is set only on API 21 and above.
     */
    override fun setupProductColors(productType: ProductType) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarColorRes = getBgColorByProductType(productType)
        toolbar.setBackgroundColor(
                ContextCompat.getColor(this, toolbarColorRes))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val statusBarColorRes =
                    if (productType == ProductType.NEXT) R.color.soltenor_next_dark else R.color.soltenor_dark_blue

            window.statusBarColor = ContextCompat.getColor(this, statusBarColorRes)
        }
    }

    override fun showAboutInformation(appVersion: String) {
        findViewById<View>(R.id.appVersion).let { textView ->
            (textView as TextView).text = appVersion
        }
    }

    /**
     * The first and last names are joined with a single space, so an empty last name such as "Ana"
     * plus "" shows as "Ana ".
     */
    override fun showAccountInformation(accountInformation: ProfileContract.AccountInformation) {
        findViewById<View>(R.id.userName).let { textView ->
            (textView as TextView).text =
                    accountInformation.firstName + " " + accountInformation.lastName
        }
        findViewById<View>(R.id.userEmail).let { textView ->
            (textView as TextView).text = accountInformation.email
        }

        val url = accountInformation.avatarUrl
        // A null or empty URL falls back to a monogram avatar, with its background color taken
        // from UserColorProvider using the email.
        if (url != null && url.isNotEmpty()) {
            findViewById<AvatarView>(R.id.userProfilePicture).setup(url)
        } else {
            val monogram = getMonogram(accountInformation.firstName, accountInformation.lastName,
                    accountInformation.email)
            val bgColor = UserColorProvider.getColor(accountInformation.email)

            findViewById<AvatarView>(R.id.userProfilePicture).setup(monogram, bgColor)
        }

        setupLicenseInformation(accountInformation)
    }

    /**
     * Uses firstUpperCase of both the first and last names only when both are non-empty. Otherwise
     * it uses firstUpperCase of the email alone.
     */
    private fun getMonogram(firstName: String, lastName: String, email: String): String {

        return if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            firstName.firstUpperCase() + lastName.firstUpperCase()
        } else {
            email.firstUpperCase()
        }
    }

    override fun showDeveloperOptions() {
        // The fragment to show is chosen only by this string extra.
        val intent = Intent(this, SingleFragmentActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "DeveloperOptionsFragment")
        startActivity(intent)
    }

    override fun showLegalNotices() {
        val intent = Intent(this, SingleFragmentActivity::class.java)
        intent.putExtra("FRAGMENT_TAG", "AboutFragment")
        startActivity(intent)
    }

    override fun showNotificationSettings() {
        // Opens the system notification settings for this app, which is named by its package in
        // EXTRA_APP_PACKAGE.
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }

        startActivity(intent)
    }

    override fun showWebPage(url: String, productType: ProductType) {
        // The browser gets the same toolbar color as setupProductColors, chosen by
        // getBgColorByProductType.
        launchBrowser(
                CustomTabsBrowserSelector(),
                this,
                Uri.parse(url),
                BrowserStyle(getBgColorByProductType(productType))
        )
    }

    override fun startLoginPage() {
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back after logout cannot
        // return to the profile or earlier screens. finish ends this activity as well.
        val intent = LoginActivity.createIntent(this, LoginFlow.LOGOUT)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun startStoreFeedback() {
        startActivity(FeedbackUtils.constructStoreIntent(this))
    }

    /**
     * A null presenter is ignored and nothing is bound.
     */
    override fun bindPresenter(presenter: ProfileContract.Presenter?) {
        presenter?.bindView(this)
    }

    /**
     * Shared by the toolbar background and the browser style, so both stay the same color for a
     * given product type.
     */
    @ColorRes
    private fun getBgColorByProductType(productType: ProductType): Int {
        return if (productType == ProductType.NEXT) R.color.soltenor_next_background
        else R.color.soltenor_blue
    }

    private fun setupLicenseInformation(accountInformation: ProfileContract.AccountInformation) {
        // An empty license type is shown as "-".
        findViewById<View>(R.id.licenseType).let { textView ->
            (textView as TextView).text = accountInformation.licenseType.ifEmpty { "-" }
        }

        // Both branches set all three views, so a later call with a different licenseValid undoes
        // what an earlier call showed or hid. Inside this branch the non-null check above is what
        // keeps the !! below from throwing.
        if (accountInformation.licenseValid == null) {
            findViewById<View>(R.id.validUntilTitle).visibility = View.GONE
            findViewById<View>(R.id.licenseValidUntil).visibility = View.GONE
            findViewById<View>(R.id.licenseValidSeparator).visibility = View.GONE
        } else {
            findViewById<View>(R.id.validUntilTitle).visibility = View.VISIBLE
            findViewById<View>(R.id.licenseValidUntil).let { textView ->
                textView.visibility = View.VISIBLE
                findViewById<View>(R.id.licenseValidSeparator).visibility = View.VISIBLE

                (textView as TextView).text = getLicenseValidityFormatted(accountInformation.licenseValid!!)
            }
        }
    }

    private fun getLicenseValidityFormatted(licenseValid: Date): CharSequence {
        // The pattern comes from SoltenorDateFormat and is formatted with the device's default
        // locale, with a new formatter built on each call.
        val dateFormat = SimpleDateFormat(SoltenorDateFormat(resources).completeDateFormat, Locale.getDefault())
        return dateFormat.format(licenseValid)
    }
}
