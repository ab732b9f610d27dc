/*
 * Receives an incoming link or notification intent, shows an animated loading screen and decides
 * which screen to open next. Dependencies are injected in onCreate before anything else touches
 * them, and every onStart refreshes auth through AuthRefreshHelper before calling
 * routeToScreenInternal. Most routes ask LinkDescriptionRequest for a SoltenorDescription, and the
 * callback from getParameterRequestCallbacks either launches the canvas and finishes, or shows an
 * unsupported-content overlay. Failures go through failedToOpen, which shows an error snackbar and
 * then starts the login screen. onNewIntent swaps in the latest intent so that the next routing
 * pass reads it instead of the launch intent.
 */
package com.soltenor.android.canvas.router

import android.content.Context
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import com.soltenor.android.R
import com.soltenor.android.application.ApplicationServices
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.canvas.LinkDescriptionRequest
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.canvas.viewer.live.LivePresentationHelper
import com.soltenor.android.canvas.viewer.live.LiveSoltenorViewerActivity
import com.soltenor.android.logging.Action
import com.soltenor.android.logging.AppObject
import com.soltenor.android.logging.Trigger
import com.soltenor.android.logging.UserLogging
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorPrivacy
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.OfflineSaveLogger
import com.soltenor.android.share.link.open.ShareLinkRouterActivity
import com.soltenor.android.storage.StorageModel
import com.soltenor.android.utility.preferences.AppPreferenceHelper
import com.soltenor.android.viewer.OverlayHelper
import com.soltenor.android.viewer.fragment.OverlayMessageScreenFragment
import com.soltenor.android.viewer.login.LoginActivity
import com.soltenor.android.viewer.login.LoginFlow
import com.soltenor.android.viewer.login.view.SoltenorLogoLoadingView
import com.soltenor.android.viewer.session.LoginModel
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.session.refresh.AuthRefreshHelper
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarEventListenerAdapter
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager
import com.soltenor.android.viewer.utils.CrashReporterFacade
import com.soltenor.android.viewer.utils.ExitActivity
import com.google.android.gms.appindexing.AndroidAppUri
import javax.inject.Inject

/**
 * Open so subclasses can override routeToScreen, which is itself open.
 */
open class LinkRouterActivity : AppCompatActivity() {

    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var presentationService: PresentationService
    @Inject
    lateinit var loginModel: LoginModel
    @Inject
    lateinit var networkInformation: NetworkInformation
    @Inject
    lateinit var applicationServices: ApplicationServices
    @Inject
    lateinit var storage: StorageModel
    @Inject
    lateinit var onBoardingNotificationPresenter: OnBoardingNotificationPresenter

    /**
     * Assigned in onCreate; onStart, onStop and failedToOpen all use it, so none of them may run
     * before the layout is set.
     */
    lateinit var soltenorLoadingView: SoltenorLogoLoadingView

    private val referrerName: String
        get() {
            val referrer = referrer
            var result = UNKNOWN
            if (referrer != null && referrer.scheme != null) {
                val scheme = referrer.scheme
                // A prefix check, so both "http" and "https" take the host branch.
                if (scheme!!.startsWith(HTTP)) {
                    val sourceHost = referrer.host
                    if (sourceHost != null) {
                        result = sourceHost
                    }
                } else if (scheme == ANDROID_APP) {
                    var application: AndroidAppUri? = null
                    try {
                        // A malformed android-app URI throws here; it is reported, application
                        // stays null and the result stays UNKNOWN.
                        application = AndroidAppUri.newAndroidAppUri(referrer)
                    } catch (iae: IllegalArgumentException) {
                        CrashReporterFacade.log("Referrer Uri was wrong: $referrer")
                        CrashReporterFacade.logException(iae)
                    }

                    if (application != null) {
                        val packageName = application.packageName
                        // Only the quick search box package is named; other apps that send an
                        // android-app referrer still yield UNKNOWN.
                        if (GOOGLE_SEARCH_BOX == packageName) {
                            val uriDeepLink = application.deepLinkUri
                            var deepLink = ""
                            if (uriDeepLink != null) {
                                val host = uriDeepLink.host
                                if (host != null) {
                                    deepLink = "_$host"
                                }
                            }
                            result = packageName + deepLink
                        }
                    }
                }
            }

            return result
        }

    /**
     * Back leaves the whole application instead of returning to whatever launched this screen.
     */
    override fun onBackPressed() {
        ExitActivity.exitApplication(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate for it to take effect on this activity's
        // views.
        setTheme(R.style.SoltenorTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loading_screen)
        soltenorLoadingView = findViewById<SoltenorLogoLoadingView>(R.id.soltenor_loading_view)!!

        (application as ViewerApplication).linkRouterActivityComponent.inject(this)
        applicationServices.init()

        // Removes any JS-not-supported overlay fragment the fragment manager carried over, so a
        // new routing attempt starts on the plain loading screen.
        dismissOverlayScreen()
        val preferenceHelper = AppPreferenceHelper()
        // The flag is cleared at once, so only the very first launch logs a first start and every
        // later one logs a normal start.
        if (preferenceHelper.isApplicationRunningFirstTime(this)) {
            preferenceHelper.setApplicationIsRunningFirstTime(this, false)
            UserLogging.logFirstAppStart()
        } else {
            UserLogging.logAppStarted(savedInstanceState)
        }
        SoltenorAnalyticsFacade.logOpenApp(true)
        // At most one of the two link events is logged, and a simple link wins over a simple
        // Soltenor link.
        if (LinkHelper.isSimpleLink(intent)) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OPEN_APP_SIMPLE_LINK)
        } else if (LinkHelper.isSimpleSoltenorLink(intent)) {
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.OPEN_APP_SIMPLE_SOLTENOR_LINK)
        }

        // Only on API 20 and above: the view is pushed down by the top system inset, e.g. a
        // 24-pixel status bar gives translationY 24, and then the insets are passed on to the
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            soltenorLoadingView.setOnApplyWindowInsetsListener { _: View, windowInsets: WindowInsets ->
                soltenorLoadingView.translationY = windowInsets.systemWindowInsetTop.toFloat()
                soltenorLoadingView.onApplyWindowInsets(windowInsets)
            }
        }
    }

    /**
     * getIntent() keeps returning the intent the activity was first started with, therefore we call
     * setIntent(intent) so that routing in onStart uses the new one.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    public override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so the animation runs only while the activity is
        // visible.
        soltenorLoadingView.startAnimation()

        val intent = intent
        // Routing runs on every start, not only on creation, so coming back to this activity
        // routes the current intent again.
        routeToScreen(intent)
    }

    public override fun onStop() {
        soltenorLoadingView.stopAnimationAndRemoveView()
        super.onStop()
    }

    open fun routeToScreen(intent: Intent) {
        // Routing waits until the auth refresh helper calls back, so the login state seen in
        // routeToScreenInternal is the refreshed one.
        AuthRefreshHelper(loginModel, networkInformation).refreshAuthAndThen { routeToScreenInternal(intent) }
    }

    private fun routeToScreenInternal(intent: Intent) {
        // Branch order sets priority: a comment link is honoured only when logged in; otherwise
        // the intent falls through to the later checks.
        if (loginModel.isLoggedIn() && LinkHelper.isOpenCommentLink(intent)) {
            val oidToOpen = Extractor.oidFromStartingUri(intent)
            val commentId = LinkHelper.extractCommentId(intent)
            startSoltenorWithCommentLink(oidToOpen, true, commentId)
        } else if (isFromOnboardingNotification(intent)) {
            onBoardingNotificationPresenter.handleNotificationAction(intent)

            // The notification action is handled before the launch; this source is what later
            // makes launchCanvas force an orientation.
            startSoltenorWithLink(Extractor.oidFromStartingUri(intent), LaunchParameters.Source.FROM_ONBOARDING_NOTIFICATION, "")
        } else if (LivePresentationHelper.isFromLiveLink(intent)) {
            val roomName = LivePresentationHelper.getLivePresentationRoomName(intent)
            startLiveSession(roomName)
        } else if (Extractor.authKeyFromTapstreamIntent(intent) != null) {
            // The auth key is extracted a second time here rather than reused from the check
            // above.
            ShareLinkRouterActivity.startActivityWith(this, Extractor.authKeyFromTapstreamIntent(intent))
        } else {
            val uri = Extractor.oidFromStartingUri(intent)

            // A null or empty oid cannot be requested, so it goes straight to the error snackbar
            // and from there to login.
            if (uri == null || uri.isEmpty()) {
                failedToOpen(R.string.error_message_general)
            } else {
                if (LinkHelper.isFromAppShortcut(intent)) {
                    startSoltenorWithLink(uri, LaunchParameters.Source.FROM_APP_SHORTCUT, "")
                } else {
                    logSoltenorLink(uri, "share")
                    startSoltenorWithLink(uri, LaunchParameters.Source.FROM_SOLTENOR_LINK, "")
                }
            }
        }
        // Runs once whatever branch was taken, straight after the request is started and without
        // waiting for its result.
        OfflineSaveLogger.logOfflineSaveNotificationOpenIntent(intent)
    }

    private fun startLiveSession(roomName: String) {
        val intent = LiveSoltenorViewerActivity.createIntent(roomName)
        // CLEAR_TASK with NEW_TASK makes the live viewer the root of a fresh task, and this
        // activity then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setClass(this, LiveSoltenorViewerActivity::class.java)
        startActivity(intent)

        finish()
    }

    /**
     * Fallback for older platforms: a Uri in EXTRA_REFERRER wins; otherwise the
     * EXTRA_REFERRER_NAME string is parsed, and a ParseException yields null.
     */
    private fun getReferrerCompatible(): Uri? {
        val intent = intent

        var referrer: Uri? = intent.getParcelableExtra(Intent.EXTRA_REFERRER)
        if (referrer != null) {
            return referrer
        }

        val extra = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME)
        if (extra != null) {
            try {
                referrer = Uri.parse(extra)
                return referrer
            } catch (e: ParseException) {
            }

        }
        return null
    }

    override fun getReferrer(): Uri? {
        // API 22 and above uses the platform's own referrer lookup.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            super.getReferrer()
        } else {
            getReferrerCompatible()
        }
    }

    protected fun failedToOpen(userMessageId: Int) {
        // Stops a snackbar from being shown for an activity that is already going away.
        if (isFinishing) {
            return
        }
        // Posted to the UI thread because it is also called from the description request's error
        // callback.
        runOnUiThread {
            soltenorLoadingView.stopAnimation()

            var snackbar = SoltenorSnackbarManager.getErrorSnackbar(findViewById(R.id.main_screen_fragment_container), userMessageId, -1)
            snackbar = snackbar.eventListener(object : SoltenorSnackbarEventListenerAdapter() {
                // Once the error snackbar is dismissed, login opens as the root of a new task with
                // a fade transition.
                override fun onDismissed() {
                    val loginIntent = LoginActivity.createIntent(this@LinkRouterActivity, LoginFlow.NORMAL_LOGIN)
                    loginIntent.action = Intent.ACTION_MAIN
                    loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startActivity(loginIntent)
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            })
            SoltenorSnackbarManager.show(snackbar)
        }
    }

    /**
     * referrerName is worked out at call time from the current intent or platform referrer.
     */
    protected fun logSoltenorLink(oid: String, @UserLogging.LinkType linkType: String) {
        UserLogging.logToAppTableWithReferrer(
                AppObject.SOLTENOR, Trigger.LINK, Action.OPEN, oid, referrerName, linkType)
    }

    /**
     * Hands all link details to CanvasLauncher; only the onboarding-notification source adds a
     * forced orientation before launch.
     */
    protected fun launchCanvas(description: SoltenorDescription, source: LaunchParameters.Source, linkId: String, openCommentThread: Boolean, zObjectId: String) {

        val builder = CanvasLauncher(this, description, source)
                .openFromLink()
                .setRevocableLinkId(linkId)
                .setCommentZObjectId(zObjectId)
                .setOpenCommentThread(openCommentThread)

        if (source == LaunchParameters.Source.FROM_ONBOARDING_NOTIFICATION) {
            builder.forceOrientation(2)
        }

        builder.launch()
    }

    /**
     * Looks the overlay up by the string form of its type enum and removes it only if it is
     * present.
     */
    private fun dismissOverlayScreen() {
        val fragment = supportFragmentManager
                .findFragmentByTag(OverlayMessageScreenFragment.Type.JS_NOT_SUPPORTED_YET_SCREEN.toString())
        if (fragment != null) {
            supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
        }
    }

    /**
     * Public entry point that always uses the shared-link source with the given link id.
     */
    fun startSoltenorWithLink(oid: String, linkId: String) {
        startSoltenorWithLink(oid, LaunchParameters.Source.FROM_SOLTENOR_LINK, linkId)
    }

    /**
     * Asks for the description by id, with the link id passed as the auth key and "prezilink" as
     * the link type.
     */
    private fun startSoltenorWithLink(id: String, source: LaunchParameters.Source, linkId: String) {
        LinkDescriptionRequest(presentationService).getDescriptionWithAuthKey(
                id, "prezilink", linkId, getParameterRequestCallbacks(source, linkId))
    }

    /**
     * The defaults false and "" serve plain link launches; the comment-link path passes its own
     * values.
     */
    private fun getParameterRequestCallbacks(source: LaunchParameters.Source, linkId: String, openCommentThread: Boolean = false, zObjectId: String = ""): LinkDescriptionRequest.Callback {
        return object : LinkDescriptionRequest.Callback {
            override fun onSuccess(description: SoltenorDescription) {

                // On success this activity finishes only if the content can be shown; otherwise it
                // stays open under the overlay.
                if (isSoltenorSupported(description)) {
                    launchCanvas(description, source, linkId, openCommentThread, zObjectId)
                    finish()
                } else {
                    UserLogging.logJSSoltenorFailback(
                            AppObject.JS_NOT_SUPPORTED_SCREEN,
                            Trigger.MACHINE,
                            Action.DISPLAY,
                            description.getSoltenorOwnership(userData.userId),
                            SoltenorPrivacy.get(description))

                    OverlayHelper.showOverlayScreenWithMessage(supportFragmentManager, R.id.main_screen_fragment_container,
                            resources.getString(R.string.cant_view_js_prezis_title),
                            OverlayMessageScreenFragment.Type.JS_NOT_SUPPORTED_YET_SCREEN)
                }
            }

            override fun onError(code: Int) {
                // Every error code leads to the same general message.
                failedToOpen(R.string.error_message_general)
            }
        }
    }

    private fun startSoltenorWithCommentLink(id: String, openCommentThread: Boolean, zObjectId: String) {
        // Comment links use a request without an auth key, and the link id passed to the launcher
        // is empty.
        LinkDescriptionRequest(presentationService).getDescription(id, getParameterRequestCallbacks(LaunchParameters.Source.FROM_SOLTENOR_LINK, "", openCommentThread, zObjectId))
    }

    private fun isFromOnboardingNotification(intent: Intent): Boolean {
        // Only the presence of the extra counts; its value is never read.
        return intent.hasExtra("extra_open_via_onboarding_notification")
    }

    companion object {
        /**
         * Extra key that createIntentForAppShortcut puts on shortcut intents.
         */
        const val EXTRA_OPENED_VIA_APP_SHORTCUTS = "EXTRA_OPENED_VIA_APP_SHORTCUTS"
        const val UNKNOWN = "UNKNOWN"
        const val HTTP = "http"
        const val ANDROID_APP = "android-app"
        const val GOOGLE_SEARCH_BOX = "com.google.android.googlequicksearchbox"

        /**
         * Sets the view action but no data URI, so the intent carries no oid of its own.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, LinkRouterActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            return intent
        }

        fun createIntentForAppShortcut(context: Context, description: SoltenorDescription): Intent {
            val intent = Intent(context, LinkRouterActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://www.soltenor.com/p/${description.oid}")
            // This extra is what distinguishes shortcut launches from plain soltenor links.
            intent.putExtra(EXTRA_OPENED_VIA_APP_SHORTCUTS, true)
            return intent
        }

        /**
         * This intent carries no shortcut extra, so it is routed and logged like a shared soltenor
         * link.
         */
        fun createNextSoltenorOpenIntent(context: Context, soltenorOid: String): Intent {
            val post_soltenor_open_intent = Intent(context, LinkRouterActivity::class.java)
            post_soltenor_open_intent.data = Uri.parse("https://www.soltenor.com/p/$soltenorOid")
            post_soltenor_open_intent.action = Intent.ACTION_VIEW
            return post_soltenor_open_intent
        }

        /**
         * Content counts as supported only if it is core or pitch content; anything else gets the
         * unsupported overlay.
         */
        fun isSoltenorSupported(description: SoltenorDescription): Boolean {
            return description.isCoreSoltenor || description.isPitchSoltenor()
        }
    }
}
