/*
 * Shows the details screen for one soltenor, which arrives as a parcelable in the launching
 * intent, and acts as the View half of a presenter contract. onCreate builds and injects the
 * activity's component, binds the presenter and reads the description, finishing at once if it is
 * missing. onCreate also names the views for a shared-element enter transition, which stays
 * postponed until the thumbnail loads or a 500 ms fallback fires. onStart hands the description to
 * the presenter and loads the thumbnail, its colors and an optional blurred background. After that
 * the presenter drives the screen through the show and start callbacks here. The flags
 * isFirstStart and isTransitionDirty, together with the lazily set statusBarColorizer, carry state
 * between these lifecycle steps.
 */
package com.soltenor.android.details

import android.app.SharedElementCallback
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.Snackbar.LENGTH_LONG
import com.soltenor.analytics.android.generated.OpenSoltenorOptionsDialogEvent
import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.R
import com.soltenor.android.abtest.RemoteConfig
import com.soltenor.android.application.ApplicationServices
import com.soltenor.android.application.ViewerApplication
import com.soltenor.android.canvas.dialog.AppUpdateNeededDialog
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.collaborators.CollaboratorLogger
import com.soltenor.android.collaborators.CollaboratorsModel
import com.soltenor.android.data.ThumbnailColors
import com.soltenor.android.data.ThumbnailColorsStore
import com.soltenor.android.details.action.SoltenorActionsView
import com.soltenor.android.details.copy.SoltenorCopyDialogFragment
import com.soltenor.android.details.copy.SoltenorCopyModel
import com.soltenor.android.details.delete.SoltenorDeleteDialogFragment
import com.soltenor.android.details.delete.SoltenorDeleteModel
import com.soltenor.android.details.di.SoltenorDetailsActivityComponent
import com.soltenor.android.details.info.DetailsInfo
import com.soltenor.android.details.info.DetailsInfoView
import com.soltenor.android.details.privacy.SoltenorPrivacyDialogFragment
import com.soltenor.android.details.privacy.PrivacyVisibility
import com.soltenor.android.details.rename.SoltenorRenameActivity
import com.soltenor.android.details.transition.ReflowText
import com.soltenor.android.details.util.AppCapabilities
import com.soltenor.android.details.util.BlurImage
import com.soltenor.android.details.util.SoltenorOptionStateConfig
import com.soltenor.android.details.util.StatusBarColorizer
import com.soltenor.android.details.util.TransitionListenerAdapter
import com.soltenor.android.details.util.ViewColorAnimatorScrollListener
import com.soltenor.android.details.view.ElasticDragDismissFrameLayout
import com.soltenor.android.details.view.ErrorMessageView
import com.soltenor.android.details.view.MenuItemViewState
import com.soltenor.android.details.view.SoltenorOptionsBottomSheet
import com.soltenor.android.details.view.ReflowTextView
import com.soltenor.android.details.view.SystemChromeFader
import com.soltenor.android.folders.move.SoltenorMoveToFoldersActivity
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.notification.NotificationPermissionHandler
import com.soltenor.android.service.offlinesave.DownloadStateObserver
import com.soltenor.android.service.offlinesave.OfflineSaveLogger
import com.soltenor.android.utility.getShortAnimationDuration
import com.soltenor.android.utility.features.WindowCompat
import com.soltenor.android.viewer.FixedAspectRatioImageView
import com.soltenor.android.viewer.dialog.NotEnoughSpaceDialog
import com.soltenor.android.viewer.image.SimpleCallbackAdapter
import com.soltenor.android.viewer.image.ThumbnailLoader
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress
import com.soltenor.android.viewer.list.view.OverlayProgressView
import com.soltenor.android.viewer.session.UserData
import com.soltenor.android.viewer.snackbar.SoltenorSnackbarManager
import com.soltenor.android.viewer.utils.ViewHelper
import javax.inject.Inject

class SoltenorDetailsActivity : AppCompatActivity(), SoltenorDetailsContract.View, DownloadStateObserver {

    /**
     * Built on first access, which is the inject call in onCreate. The application context is cast
     * to ViewerApplication, so any other application class makes this throw ClassCastException.
     */
    val component: SoltenorDetailsActivityComponent by lazy {
        val app = applicationContext as ViewerApplication
        app.getSoltenorOptionsComponent(this)
    }

    /**
     * These injected fields are filled only by component.inject in onCreate. Reading any of them
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var thumbnailLoader: ThumbnailLoader
    @Inject lateinit var applicationServices: ApplicationServices
    @Inject lateinit var presenter: SoltenorDetailsContract.Presenter
    @Inject lateinit var thumbnailColorsStore: ThumbnailColorsStore
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var userData: UserData
    @Inject lateinit var collaboratorsModel: CollaboratorsModel
    @Inject lateinit var glassBoxLogger: LogSender


    /**
     * Assigned only in setStatusBarColor, and only when colors are non-null. tintToolbarIfPossible
     * checks isInitialized before using it, so the toolbar stays untinted until then.
     */
    private lateinit var statusBarColorizer: StatusBarColorizer

    /**
     * True only for the first onStart after a creation without saved state. onStop clears it, so a
     * return from the background is reported to the presenter as a non-first start.
     */
    private var isFirstStart: Boolean = false
    /**
     * Set when the activity is restored from saved state, or by the presenter through
     * setTransitionDirty. When true, onStart reports the transition as finished right away, and
     * dismissActivity uses a plain finish with a fade instead of the shared-element return.
     */
    private var isTransitionDirty: Boolean = false

    /**
     * Captured in onCreateOptionsMenu so that a later tint can reach the overflow icon's drawable.
     * It is null until the menu has been created.
     */
    private var moreMenuItem: MenuItem? = null

    /**
     * Set in onCreate only when the intent extra is present.
     */
    var soltenorDescription: SoltenorDescription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_soltenor_details)
        WindowCompat.setStatusBarColor(this, R.color.dark_steel)

        // Injection must run before applicationServices.init and bindPresenter, because both read
        // lateinit fields that only inject fills.
        component.inject(this)
        applicationServices.init()
        bindPresenter(presenter)
        // Wires the @OnClick handler onPresentClicked to both the thumbnail and the present
        // button.
        ButterKnife.bind(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        ViewHelper.setupActionbarWithBackArrow(this, toolbar)

        // A null outline provider gives the app bar no outline, so it casts no elevation shadow.
        // The same is done for the text background below.
        with (findViewById<AppBarLayout>(R.id.appBar)) {
            outlineProvider = null
        }

        with (findViewById<View>(R.id.textBackground)) {
            outlineProvider = null
        }

        // Clips the thumbnail's drawn content to its outline.
        with (findViewById<FixedAspectRatioImageView>(R.id.thumbnail)) {
            clipToOutline = true
        }


        // When drag-to-dismiss is on, a completed drag goes through dismissActivity, so it picks
        // the same exit animation as the back arrow.
        if (AppCapabilities.isDragToDismissEnabled()) {
            with (findViewById<ElasticDragDismissFrameLayout>(R.id.elasticLayout)) {
                addListener(object : SystemChromeFader(this@SoltenorDetailsActivity) {
                    override fun onDragDismissed() {
                        dismissActivity()
                    }
                })
            }
        }

        // A non-null bundle means the activity is being recreated, not opened fresh.
        val previouslyDestroyed = savedInstanceState != null

        isFirstStart = !previouslyDestroyed

        val description = intent?.extras?.getParcelable<SoltenorDescription>(ARG_SOLTENOR_DESCRIPTION)

        // Without a description there is nothing to show. onStart re-reads the same extra and
        // skips all presenter work when it is null.
        if (description == null) {
            finish()
        } else {
            soltenorDescription = description
            setupLoggers(description)

            isFirstStart = !previouslyDestroyed

            // setupSharedTransition postpones the enter transition.
            // loadThumbnailAndSetStatusBarColor is what starts it again.
            if (AppCapabilities.isSharedTransitionEnabled()) {
                setupSharedTransition(description.oid, savedInstanceState)
            }

            // Each change reported by the actions view is forwarded to setPresentEnabled, which
            // updates the present button, the thumbnail and the details info.
            findViewById<SoltenorActionsView>(R.id.soltenorActions).initialize(findViewById<OverlayProgressView>(R.id.downloadOverlay)) { setPresentEnabled(it) }
            // The permission handler is registered with this activity before the actions view
            // receives it.
            findViewById<SoltenorActionsView>(R.id.soltenorActions).setNotificationPermissionHandler(NotificationPermissionHandler().also { it.register(this) })
        }
    }

    override fun onStart() {
        super.onStart()
        // The description is read from the intent again, not from the soltenorDescription field,
        // so a missing extra just skips the block.
        val description = intent?.extras?.getParcelable<SoltenorDescription>(ARG_SOLTENOR_DESCRIPTION)
        if (description != null) {
            presenter.onStart(description, resources, isFirstStart)

            // When there is no shared transition, or the activity was restored, the presenter is
            // told the transition finished now instead of waiting for the enter-transition end
            // listener.
            if (!AppCapabilities.isSharedTransitionEnabled() || isTransitionDirty) {
                presenter.onTransitionFinished()
            }

            // This runs on every start, so thumbnail, colors and background are reloaded each time
            // the screen becomes visible.
            loadThumbnailAndSetStatusBarColor(description)

        }
    }

    override fun onStop() {
        super.onStop()
        isFirstStart = false
        presenter.onStop()
    }

    private fun dismissActivity() {
        // The details info view is told about the dismissal before either kind of finish.
        findViewById<DetailsInfoView>(R.id.detailsInfoView).onActivityDismissed()
        // On API 21 and 22, or after a restore, the screen finishes with a fade. Otherwise
        // supportFinishAfterTransition plays the shared-element return.
        if (isTransitionDirty || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            supportFinishAfterTransition()
        }
    }

    private fun hasBackground(): Boolean {
        // findViewById returns null when the current layout has no background image view. Only
        // layouts that have one get the blurred background.
        return findViewById<ImageView>(R.id.detailsBackgroundImage) != null
    }

    private fun loadThumbnailAndSetStatusBarColor(description: SoltenorDescription) {
        // Fallback: the postponed enter transition starts after 500 ms even if the thumbnail
        // callback never arrives, so the screen is not left waiting.
        findViewById<FixedAspectRatioImageView>(R.id.thumbnail).postDelayed({
            supportStartPostponedEnterTransition()
        }, 500)
        // The callback starts the transition as soon as the thumbnail is in place. It then loads
        // the thumbnail colors and, if the layout has a background, a bitmap to blur.
        thumbnailLoader.loadThumbnailImmediately(description, findViewById<FixedAspectRatioImageView>(R.id.thumbnail), object : SimpleCallbackAdapter() {
            override fun onFinished() {
                supportStartPostponedEnterTransition()

                thumbnailColorsStore.loadThumbnailColors(description) { colors ->
                    setStatusBarColor(colors)

                    // Only some layouts have the overlay. With null colors the overlay keeps its
                    // existing background.
                    if (findViewById<View>(R.id.detailsBackgroundOverlay) != null && colors != null) {
                        findViewById<View>(R.id.detailsBackgroundOverlay)?.setBackgroundColor(colors.mostPopularColor)
                    }
                }

                if (hasBackground()) {
                    thumbnailLoader.loadBitmapImmediately(description) { image ->
                        if (image != null) {
                            // The blurred copy replaces the layout's default background image.
                            findViewById<ImageView>(R.id.detailsBackgroundImage)?.setImageBitmap(BlurImage.fastblur(image, 0.5f, 2))
                        } // Else do nothing, let the default image stay
                    }
                }
            }
        })
    }

    /**
     * Sets the top gradient color and dark status bar color
     */
    internal fun setStatusBarColor(colors: ThumbnailColors?) {
        // A new scroll listener is built on each call and replaces the old one further down. It
        // recolors the toolbar as the scroll view moves.
        val scrollListener = ViewColorAnimatorScrollListener(this, findViewById<Toolbar>(R.id.toolbar))

        // When colors are null these resource colors stay in place: the default top gradient as
        // the dark color and soltenor_next_dark as the light color.
        val defaultDarkColor = ContextCompat.getColor(applicationContext, R.color.options_default_top_gradient)
        var mostPopularDarkColor = defaultDarkColor
        var mostPopularLightColor = ContextCompat.getColor(applicationContext, R.color.soltenor_next_dark)

        if (colors != null) {
            statusBarColorizer = StatusBarColorizer(colors, this, findViewById<FixedAspectRatioImageView>(R.id.thumbnail))
            mostPopularLightColor = colors.mostPopularColor
            // The colorizer's color is cast to Int. It then drives the window status bar here and
            // the top gradient below.
            mostPopularDarkColor = statusBarColorizer.statusBarColor as Int
            window.statusBarColor = mostPopularDarkColor
            scrollListener.setDark(colors.isDark)
            // Tinting here covers the case where the menu already exists when colors arrive.
            // onCreateOptionsMenu covers the reverse order.
            tintToolbarIfPossible()
        }

        scrollListener.setColor(mostPopularLightColor)

        setTopGradientColor(mostPopularDarkColor)

        // The !! makes this throw if the layout has no scrollView.
        findViewById<NestedScrollView>(R.id.scrollView)!!.setOnScrollChangeListener(scrollListener)
    }

    private fun setTopGradientColor(color: Int) {
        // The gradient runs from the given color at the top to 0, fully transparent, at the
        // bottom.
        val topGradientBackground = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, 0))

        topGradientBackground.cornerRadius = 0f

        findViewById<View>(R.id.topGradientView)!!.background = topGradientBackground
    }

    private fun setupLoggers(soltenorDescription: SoltenorDescription) {
        // These loggers are set up in shared, non-instance state. OfflineSaveLogger's field is
        // overwritten by every details screen that is created.
        CollaboratorLogger.init(soltenorDescription, collaboratorsModel, glassBoxLogger)
        OfflineSaveLogger.glassBoxLogger = glassBoxLogger
    }

    private fun setupSharedTransition(oid: String, savedInstanceState: Bundle?) {
        // The enter transition waits until the thumbnail loads or the 500 ms fallback in
        // loadThumbnailAndSetStatusBarColor fires.
        supportPostponeEnterTransition()
        with (findViewById<FixedAspectRatioImageView>(R.id.thumbnail)) {
            // Transition names embed the oid so they match the names the launching screen gives
            // the same soltenor's views.
            ViewCompat.setTransitionName(this,
                    getString(R.string.transition_thumbnail, oid))
        }
        with (findViewById<CardView>(R.id.background)) {
            ViewCompat.setTransitionName(this,
                    getString(R.string.transition_background, oid))
        }
        with (findViewById<ReflowTextView>(R.id.soltenorTitle)) {
            ViewCompat.setTransitionName(this,
                    getString(R.string.transition_title, oid))
        }
        with (findViewById<ReflowTextView>(R.id.soltenorSubTitle)) {
            ViewCompat.setTransitionName(this,
                    getString(R.string.transition_sub_title, oid))
        }

        // A restored activity gets no fresh enter transition from the launching screen, so it is
        // marked dirty.
        isTransitionDirty = savedInstanceState != null

        // At the start of the transition, title and subtitle reflow is set up from the intent with
        // indexes 0 and 1. At the end it is set up again from the views alone.
        setEnterSharedElementCallback(object : SharedElementCallback() {

            override fun onSharedElementStart(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View>) {
                ReflowText.setupReflow(intent, findViewById<ReflowTextView>(R.id.soltenorTitle), 0)
                ReflowText.setupReflow(intent, findViewById<ReflowTextView>(R.id.soltenorSubTitle), 1)
            }

            override fun onSharedElementEnd(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View>) {
                ReflowText.setupReflow(findViewById<ReflowTextView>(R.id.soltenorTitle))
                ReflowText.setupReflow(findViewById<ReflowTextView>(R.id.soltenorSubTitle))
            }
        })

        // The presenter is told that the transition finished only when the shared-element enter
        // transition ends.
        window.sharedElementEnterTransition
                .addListener(object : TransitionListenerAdapter() {

                    override fun onTransitionEnd(transition: Transition) {
                        presenter.onTransitionFinished()
                    }
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow goes through dismissActivity, so it chooses between the fade and
        // the shared-element return.
        if (item.itemId == android.R.id.home) {
            dismissActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Either the thumbnail or the present button triggers this. setPresentEnabled turns off
     * clickability for both.
     */
    @OnClick(R.id.thumbnail, R.id.presentButton)
    fun onPresentClicked(v: View) {
        presenter.onPresentClicked()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_details, menu)

        moreMenuItem = menu.findItem(R.id.menu_more)

        // If the action view is not an ImageView, the safe cast gives null, so there is no click
        // listener and no tint.
        val moreImageView = moreMenuItem?.actionView as? ImageView
        moreImageView?.setOnClickListener {
            presenter.onMoreClicked()
        }

        tintToolbarIfPossible()

        return true
    }

    private fun tintToolbarIfPossible() {
        // change toolbar and overflow menu icon color
        if (::statusBarColorizer.isInitialized) {
            // Tints the toolbar and the overflow icon's drawable with the colorizer's colors.
            statusBarColorizer.changeColor(findViewById<Toolbar>(R.id.toolbar), (moreMenuItem?.actionView as? ImageView)?.drawable)
        }
    }

    override fun showDetailsInfoLoading() {
        findViewById<DetailsInfoView>(R.id.detailsInfoView).setLoading()
    }

    override fun showNoInternetText() {
        findViewById<DetailsInfoView>(R.id.detailsInfoView).setError(R.string.no_connection)
    }

    override fun showDetailsInfoError() {
        // The retry action lets the user ask the presenter to load the details again.
        findViewById<DetailsInfoView>(R.id.detailsInfoView).setError(R.string.error_message_general) { presenter.onDetailsRetryClicked() }
    }

    override fun showDetailsInfo(detailsInfo: DetailsInfo) {
        findViewById<DetailsInfoView>(R.id.detailsInfoView).update(detailsInfo)
    }

    override fun setPresentEnabled(enabled: Boolean) {
        // Despite the name, the value is used as a scale. 1 shows the button at full size and 0
        // shrinks it away, while clickability is turned off alongside.
        val alpha = if (enabled) 1f else 0f
        findViewById<FloatingActionButton>(R.id.presentButton).animate().scaleX(alpha).scaleY(alpha)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(getShortAnimationDuration())
                .start()
        findViewById<FixedAspectRatioImageView>(R.id.thumbnail).isClickable = enabled

        findViewById<FloatingActionButton>(R.id.presentButton).isClickable = enabled
        findViewById<DetailsInfoView>(R.id.detailsInfoView).setPresentEnabled(enabled)
    }

    override fun updateSoltenorActions(soltenorData: SoltenorCardDataWithProgress) {
        findViewById<SoltenorActionsView>(R.id.soltenorActions).updateState(soltenorData)
    }

    override fun setTitleText(text: String?) {
        findViewById<ReflowTextView>(R.id.soltenorTitle).text = text
    }

    override fun setSubTitleText(text: String) {
        findViewById<ReflowTextView>(R.id.soltenorSubTitle).text = text
    }

    override fun removeErrorMessage() {
        SoltenorSnackbarManager.dismiss()
    }

    override fun showAssetFailedWarning(withAnimation: Boolean) {
        findViewById<ErrorMessageView>(R.id.errorMessageView).setToAssetError()
        findViewById<ErrorMessageView>(R.id.errorMessageView).setVisible(true, withAnimation)
    }

    override fun showYoutubeWarning(withAnimation: Boolean) {
        findViewById<ErrorMessageView>(R.id.errorMessageView).setToYoutubeError()
        findViewById<ErrorMessageView>(R.id.errorMessageView).setVisible(true, withAnimation)
    }

    override fun hideWarning(withAnimation: Boolean) {
        findViewById<ErrorMessageView>(R.id.errorMessageView).setVisible(false, withAnimation)
    }

    private fun showWarning(@StringRes stringRes: Int) {
        // The snackbar is tagged with the resource id as a string. Showing is skipped while
        // isSnackbarVisible reports true for that tag, so repeated taps on the same disabled
        // option do not stack snackbars.
        if (!SoltenorSnackbarManager.isSnackbarVisible(stringRes.toString())) {
            SoltenorSnackbarManager.show(
                    SoltenorSnackbarManager.getInfoSnackbar(findViewById<DetailsInfoView>(R.id.detailsInfoView), stringRes, LENGTH_LONG)
                            .tag(stringRes.toString()))
        }
    }

    /**
     * The presenter calls these methods. Every disabled-option message below goes through
     * showWarning.
     */
    override fun showAppUpdateNeededDialog() {
        AppUpdateNeededDialog.show(supportFragmentManager)
    }

    override fun showCannotMoveToFoldersMessage() {
        showWarning(R.string.move_to_folder_disabled)
    }

    override fun showCanNotCopyMessage() {
        showWarning(R.string.copy_soltenor_disabled)
    }

    override fun showCannotSetPrivacyMessage() {
        showWarning(R.string.set_privacy_disabled)
    }

    override fun showCannotDeleteSoltenorMessage() {
        showWarning(R.string.delete_soltenor_disabled)
    }

    override fun showCannotRenameSoltenorMessage() {
        showWarning(R.string.rename_soltenor_disabled)
    }

    override fun showSoltenorOptions(privacyVisibility: PrivacyVisibility, soltenorDescription: SoltenorDescription) {
        glassBoxLogger.log(OpenSoltenorOptionsDialogEvent.builder().setSoltenorOid(soltenorDescription.oid))

        // A new sheet and dialog are built on each call.
        val soltenorOptionsSheet = SoltenorOptionsBottomSheet(this)
        // Edit rights enable Move to Folders, and lacking them disables it. If the folder feature
        // is off, HIDDEN overrides both: with edit rights and the feature off, the item is hidden.
        var moveToFolderstate = if (soltenorDescription.hasEditRigths()) MenuItemViewState.ENABLED else MenuItemViewState.DISABLED
        if (!remoteConfig.isFolderFeatureEnabled()) moveToFolderstate = MenuItemViewState.HIDDEN
        // Copy and delete states come from their models using the description and the current
        // user. Rename follows edit rights.
        val copyState = if (SoltenorCopyModel.canCopy(soltenorDescription, userData)) MenuItemViewState.ENABLED else MenuItemViewState.DISABLED
        val renameState = if (soltenorDescription.hasEditRigths()) MenuItemViewState.ENABLED else MenuItemViewState.DISABLED
        val deleteState = if (SoltenorDeleteModel.canDelete(soltenorDescription, userData)) MenuItemViewState.ENABLED else MenuItemViewState.DISABLED

        // Privacy visibility maps one-to-one onto the menu item states.
        val privacyState =
                when (privacyVisibility) {
                    PrivacyVisibility.ENABLED -> MenuItemViewState.ENABLED
                    PrivacyVisibility.DISABLED -> MenuItemViewState.DISABLED
                    PrivacyVisibility.HIDDEN -> MenuItemViewState.HIDDEN
                }

        val moreOptionsDialog = BottomSheetDialog(this)

        // Each handler dismisses the dialog before handing the choice to the presenter.
        soltenorOptionsSheet.setup(
                SoltenorOptionStateConfig(privacyState, moveToFolderstate, copyState, renameState, deleteState),
                object : SoltenorOptionsBottomSheet.OnOptionSelectedListener {
                    override fun onSetPrivacyClicked() {
                        moreOptionsDialog.dismiss()
                        presenter.onSetPrivacyClicked()
                    }

                    override fun onMoveToFoldersClicked() {
                        moreOptionsDialog.dismiss()
                        presenter.onMoveToFolderClicked()
                    }

                    override fun onCopyClicked() {
                        moreOptionsDialog.dismiss()
                        presenter.onCopyClicked()
                    }

                    override fun onRenameClicked() {
                        moreOptionsDialog.dismiss()
                        presenter.onRenameClicked()
                    }

                    override fun onDeleteClicked() {
                        moreOptionsDialog.dismiss()
                        presenter.onDeleteClicked()
                    }
                }
        )
        // The sheet becomes the dialog's content and is then shown.
        moreOptionsDialog.setContentView(soltenorOptionsSheet)
        moreOptionsDialog.show()
    }

    override fun showSetPrivacyDialog(soltenorDescription: SoltenorDescription) {
        SoltenorPrivacyDialogFragment.newInstance(soltenorDescription).show(supportFragmentManager, SoltenorPrivacyDialogFragment::class.java.simpleName)
    }

    override fun startRenameSoltenorScreen(soltenorDescription: SoltenorDescription) {
        startActivity(SoltenorRenameActivity.createIntent(this, soltenorDescription.title, soltenorDescription.oid))
        // The rename screen opens with a fast fade instead of the default animation.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
    }

    override fun startDeleteSoltenorScreen(soltenorDescription: SoltenorDescription) {
        SoltenorDeleteDialogFragment.newInstance(soltenorDescription).show(supportFragmentManager, SoltenorDeleteDialogFragment::class.java.simpleName)
    }

    override fun startCopySoltenorScreen(soltenorDescription: SoltenorDescription) {
        SoltenorCopyDialogFragment.newInstance(soltenorDescription).show(supportFragmentManager, SoltenorCopyDialogFragment::class.java.simpleName)
    }

    override fun startMoveToFoldersScreen(soltenorDescription: SoltenorDescription) {
        SoltenorMoveToFoldersActivity.startActivity(soltenorDescription, this)
    }

    override fun startSoltenor(soltenorDescription: SoltenorDescription) {
        // Presenting is always launched in landscape.
        CanvasLauncher(this, soltenorDescription, LaunchParameters.Source.FROM_DETAILS_SCREEN)
                .forceOrientation(Configuration.ORIENTATION_LANDSCAPE)
                .launch()

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun showNotEnoughSpaceDialog() {
        NotEnoughSpaceDialog.show(supportFragmentManager, userData)
    }

    override fun showDownloadErrorMessage() {
        // An indefinite snackbar stays until it is dismissed, for example by removeErrorMessage.
        SoltenorSnackbarManager.showError(findViewById<SoltenorActionsView>(R.id.soltenorActions), R.string.soltenor_xml_loading_failed, LENGTH_INDEFINITE)
    }

    override fun bindPresenter(presenter: SoltenorDetailsContract.Presenter?) {
        // The !! throws on a null presenter. onCreate passes the injected one.
        presenter!!.bindView(this)
    }

    override fun setTransitionDirty() {
        // Called by the presenter. From then on onStart and dismissActivity take the
        // non-transition paths.
        isTransitionDirty = true
    }

    companion object {
        /**
         * The same key is used for writing in setupIntent and for reading in onCreate and onStart.
         */
        private const val ARG_SOLTENOR_DESCRIPTION = "arg_soltenor_description"

        /**
         * Launching code must call this. Without the extra, onCreate finishes immediately.
         */
        fun setupIntent(intent: Intent, description: SoltenorDescription) {
            intent.putExtra(ARG_SOLTENOR_DESCRIPTION, description)
        }
    }
}
