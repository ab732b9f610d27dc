/*
 * Shows a details panel whose view flipper switches between a progress bar, an error layout with
 * an optional retry button, and the info layout. update() stores the latest DetailsInfo, passes
 * collaborator data to a lazily inflated collaborators view, and sets up a recent-comments row
 * that opens the canvas when tapped. The presenter is injected in onAttachedToWindow, so update()
 * must run only after the view is attached. setPresentEnabled() reads the state kept by update()
 * to decide whether the row keeps its ripple.
 */
package com.soltenor.android.details.info

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.soltenor.android.R
import com.soltenor.android.canvas.comment.adapter.CommentsViewUtil
import com.soltenor.android.canvas.launcher.CanvasLauncher
import com.soltenor.android.canvas.launcher.LaunchParameters
import com.soltenor.android.collaborators.CollaboratorsView
import com.soltenor.android.collaborators.CollaboratorsViewContract
import com.soltenor.android.details.SoltenorDetailsActivity
import com.soltenor.android.ui.SoltenorViewFlipper
import kotlinx.android.synthetic.main.view_details_info.view.*
import javax.inject.Inject

class DetailsInfoView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var collaboratorsPresenter: CollaboratorsViewContract.Presenter

    /**
     * A ViewStub is replaced in the hierarchy once inflated, so the lazy delegate inflates it on
     * first use and then keeps that one instance.
     */
    private val collaboratorsView by lazy { findViewById<ViewStub>(R.id.soltenorCollaborators).inflate() as CollaboratorsView }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_details_info, this)
    }

    /**
     * Set by update() and read by setPresentEnabled(); it stays null until the first update().
     */
    private var lastState: DetailsInfo? = null

    private fun launchCanvas(detailsInfo: DetailsInfo) {
        context?.let {
            CanvasLauncher(it, detailsInfo.soltenorDescription, LaunchParameters.Source.FROM_DETAILS_SCREEN)
                    .forceOrientation(Configuration.ORIENTATION_LANDSCAPE)
                    .launch()
            // The slide-in transition can only be overridden on an Activity, so any other context
            // skips it.
            if (context is Activity) {
                (context as Activity).overridePendingTransition(R.anim.slide_from_right, R.anim.do_nothing)
            }
        }
    }

    private fun setupRecentComment(detailsInfo: DetailsInfo) {
        val recentComment: RecentComment? = detailsInfo.recentComment

        // With no comment or a count of zero, the row loses its ripple and click handler and shows
        // placeholder texts instead of a count.
        if (recentComment == null || recentComment.totalCommentCount == 0) {
            recentComments.background = null
            recentComments.setOnClickListener(null)
            commentsCount.text = resources.getString(R.string.error_no_comments_to_show)
            commentDetail.text = resources.getString(R.string.comment_on_desktop_text)
            return
        }

        recentComments.setBackgroundResource(R.drawable.white_ripple)
        // The click listener captures this detailsInfo, so the canvas opens with the description
        // from the latest update().
        recentComments.setOnClickListener { launchCanvas(detailsInfo) }
        commentsCount.text = resources.getString(R.string.comments_count, recentComment.totalCommentCount)
        commentDetail.text = resources.getString(R.string.last_comment_detail, recentComment.author,
                CommentsViewUtil.getElapsedTime(context, recentComment.time))
    }

    fun onActivityDismissed() {
        collaboratorsView.onActivityDismissed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout preview has no SoltenorDetailsActivity to cast to. The presenter is injected
        // only here, so calling update() before attachment would read an uninitialised lateinit.
        if (!isInEditMode) {
            (context as SoltenorDetailsActivity).component.inject(this)
        }

        with(findViewById<SoltenorViewFlipper>(R.id.detailsInfoViewFlipper)) {
            setInAnimation(context, R.anim.fast_fade_in)
            setOutAnimation(context, R.anim.fast_fade_out)
        }
    }

    fun setError(resId: Int) {
        detailsErrorText.setText(resId)
        // This variant has no retry action, so the retry button is hidden.
        detailsRetry.visibility = View.GONE
        detailsInfoViewFlipper.setChildVisible(R.id.detailsErrorLayout)
    }

    fun setError(resId: Int, retryCallback: () -> Unit) {
        detailsErrorText.setText(resId)
        detailsRetry.visibility = View.VISIBLE
        // Each call replaces the previous retry listener.
        detailsRetry.setOnClickListener { retryCallback() }
        detailsInfoViewFlipper.setChildVisible(R.id.detailsErrorLayout)
    }

    fun setLoading() {
        detailsInfoViewFlipper.setChildVisible(R.id.detailsProgressBar)
    }

    fun setPresentEnabled(enabled: Boolean) {
        recentComments.isClickable = enabled
        // Example: with enabled true and a stored recentComment of null, the count falls back to
        // 0, so the background is cleared. With lastState still null, let yields null, the
        // comparison with true fails, and the ripple is set.
        if (!enabled || lastState?.let { (it.recentComment?.totalCommentCount ?: 0) == 0 } == true) {
            recentComments.setBackground(null)
        } else {
            recentComments.setBackgroundResource(R.drawable.white_ripple)
        }
    }

    fun update(detailsInfo: DetailsInfo) {
        lastState = detailsInfo;

        with(collaboratorsView) {
            // The presenter is rebound on every update, and this reads the lateinit field injected
            // on attach.
            bindPresenter(collaboratorsPresenter)
            onDataLoaded(detailsInfo.soltenorDescription,
                    detailsInfo.collaborators,
                    detailsInfo.orgPermissionWithUserData)
        }
        this.detailsInfoViewFlipper.setChildVisible(R.id.detailsInfoLayout)

        // When commenting is not allowed, the row is hidden and setupRecentComment() is skipped.
        if (detailsInfo.soltenorDescription.canComment()) {
            recentComments.visibility = View.VISIBLE
            setupRecentComment(detailsInfo)
        } else {
            recentComments.visibility = View.GONE
        }
    }
}
