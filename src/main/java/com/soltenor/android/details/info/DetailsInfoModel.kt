/*
 * Collects three loads that run on their own (the comment threads, the collaborator list and the
 * organization permission) and posts them as one DetailsInfo once all three report loaded.
 * initialize() stores the description and subscribes four observers to CollaboratorsModel, and
 * getDetailsInfo() then starts the loads. Each completion sets its flag while holding the
 * detailsInfoData lock and calls checkAndPostValue. A failure posts FAILED to statusData and
 * clears that flag. destroy() removes the four CollaboratorsModel observers, while callers of the
 * subscribe methods must unsubscribe themselves.
 */
package com.soltenor.android.details.info

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.soltenor.android.canvas.comment.CommentsModel
import com.soltenor.android.collaborators.CollaboratorsModel
import com.soltenor.android.collaborators.OrgPermissionWithUserData
import com.soltenor.android.logging.analytics.AnalyticsEvent
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade
import com.soltenor.android.network.collaborators.Collaborator
import com.soltenor.android.network.comments.Comment
import com.soltenor.android.network.comments.CommentThread
import com.soltenor.android.network.comments.CommentThreads
import com.soltenor.android.network.prezilist.description.SoltenorDescription

class DetailsInfoModel(private val commentsModel: CommentsModel, private val collaboratorsModel: CollaboratorsModel) {

    /**
     * 0 means "not timing". Only forced loads set a start time, so only those are logged.
     */
    private var loadStartTime = 0L
    private var collaboratorsList: List<Collaborator> = listOf()
    private var orgPermissionWithUserData: OrgPermissionWithUserData? = null
    private var recentComment: RecentComment? = null
    private var soltenorDescription: SoltenorDescription? = null
    /**
     * Also serves as the lock for the three loaded flags.
     */
    private val detailsInfoData = MutableLiveData<DetailsInfo>()
    private val statusData = MutableLiveData<DetailsInfoStatus>()
    /**
     * All three must be true, and soltenorDescription non-null, before anything is posted.
     */
    private var isCollaboratorsLoaded = false
    private var isOrgPermissionLoaded = false
    private var isCommentsLoaded = false

    /**
     * Kept so destroy() can unsubscribe the exact instances that were subscribed.
     */
    private var collaboratorObserver: Observer<List<Collaborator>>? = null
    private var collaboratorStatusObserver: Observer<CollaboratorsModel.Status>? = null
    private var organizationPermissionObserver: Observer<OrgPermissionWithUserData>? = null
    private var organizationStatusObserver: Observer<CollaboratorsModel.Status>? = null

    /**
     * Must run before getDetailsInfo. Without it the observers are never created, and
     * soltenorDescription stays null, so checkAndPostValue never posts.
     */
    fun initialize(soltenorDescription: SoltenorDescription) {
        this.soltenorDescription = soltenorDescription
        collaboratorsModel.initialize(soltenorDescription)
        createObservers()
    }

    fun destroy() {
        collaboratorsModel.unsubscribeCollaboratorsData(collaboratorObserver)
        collaboratorsModel.unsubscribeOrganizationPermissionData(organizationPermissionObserver)
        collaboratorsModel.unsubscribeCollaboratorsStatusData(collaboratorStatusObserver)
        collaboratorsModel.unsubscribeOrganizationStatusData(organizationStatusObserver)
    }

    /**
     * observeForever does not follow any lifecycle, so the caller must call
     * unsubscribeDetailsInfo.
     */
    fun subscribeDetailsInfo(observer: Observer<DetailsInfo>) {
        detailsInfoData.observeForever(observer)
    }

    fun unsubscribeDetailsInfo(observer: Observer<DetailsInfo>) {
        detailsInfoData.removeObserver(observer)
    }

    fun subscribeDetailsInfoStatus(observer: Observer<DetailsInfoStatus>) {
        statusData.observeForever(observer)
    }

    fun unsubscribeDetailsInfoStatus(observer: Observer<DetailsInfoStatus>) {
        statusData.removeObserver(observer)
    }

    /**
     * The flags are not cleared when a new load starts. After a first success, each later
     * completion posts again, combined with the other parts' current values.
     */
    fun getDetailsInfo(force: Boolean) {
        loadStartTime = if (force) {
            System.currentTimeMillis()
        } else {
            0L
        }

        // Without comment permission, comments count as loaded at once, and recentComment keeps
        // its earlier value (null on first use).
        if (soltenorDescription?.canComment() == true) {
            commentsModel.getAll(force,
                    soltenorDescription?.oid,
                    object : CommentsModel.OnCommentThreadListLoadedListener {
                        // Clearing the flag blocks any post until a later load succeeds.
                        override fun onError(errorType: Int) {
                            setCommentLoaded(false)
                            statusData.postValue(DetailsInfoStatus.FAILED)
                        }

                        override fun onCommentThreadListLoaded(list: CommentThreads) {
                            recentComment = extractRecentComment(list)
                            setCommentLoaded(true)
                        }
                    })
        } else {
            setCommentLoaded(true)
        }

        // Results come back through the observers from createObservers, not through a return
        // value. Force asks for a refresh instead of a plain get.
        if (force) {
            collaboratorsModel.refreshCollaboratorAndOrganizationPermissions()
        } else {
            collaboratorsModel.getCollaboratorsAndOrganizationPermissions()
        }
    }

    /**
     * Called only from the three setters, so it always runs while holding the detailsInfoData
     * lock.
     */
    private fun checkAndPostValue() {
        if (isCollaboratorsLoaded && isCommentsLoaded && isOrgPermissionLoaded && soltenorDescription != null) {
            detailsInfoData.postValue(DetailsInfo(soltenorDescription!!, orgPermissionWithUserData, collaboratorsList, recentComment))
            statusData.postValue(DetailsInfoStatus.SUCCESS)
            logLoadTime()
        }
    }

    /**
     * Example: thread A is unresolved and holds c1 (created 100, modified 300) and a deleted c2,
     * and thread B is resolved. Only c1 is valid, which gives RecentComment(c1's author, 300, 1).
     * The count is valid comments across all unresolved threads, not threads.
     */
    fun extractRecentComment(list: CommentThreads): RecentComment? {
        val validComments = getValidCommentsSorted(list)
        val latestComment = validComments.firstOrNull()
        return if (latestComment == null) {
            null
        } else {
            RecentComment(
                    latestComment.authorDisplayName,
                    Math.max(latestComment.createdAt, latestComment.modified),
                    validComments.size
            )
        }
    }

    /**
     * Skips every comment in resolved threads and deleted comments in the rest.
     */
    private fun getValidCommentsSorted(commentThreads: CommentThreads): ArrayList<Comment> {
        val comments = arrayListOf<Comment>()
        commentThreads.commentThreads.forEach { thread: CommentThread ->
            if (!thread.isResolved) {
                thread.comments.forEach { comment: Comment ->
                    if (!comment.isDeleted) {
                        comments.add(comment)
                    }
                }
            }
        }
        // Newest first, by the later of modification and creation time
        comments.sortWith(kotlin.Comparator { o1, o2 ->
            val o1Date = Math.max(o1.modified, o1.createdAt)
            val o2Date = Math.max(o2.modified, o2.createdAt)
            // Reversed arguments give descending order. For dates 5 and 9, the comment dated 9
            // comes first.
            o2Date.compareTo(o1Date)
        })
        return comments
    }

    /**
     * Holding the lock makes the flag write and the all-loaded check a single step with respect to
     * the other two setters.
     */
    private fun setCollaboratorLoaded(loaded: Boolean) {
        synchronized(detailsInfoData) {
            isCollaboratorsLoaded = loaded
            checkAndPostValue()
        }
    }

    private fun setOrgPermissionLoaded(loaded: Boolean) {
        synchronized(detailsInfoData) {
            isOrgPermissionLoaded = loaded
            checkAndPostValue()
        }
    }

    private fun setCommentLoaded(loaded: Boolean) {
        synchronized(detailsInfoData) {
            isCommentsLoaded = loaded
            checkAndPostValue()
        }
    }

    /**
     * Example: start 1000 and post at 1450 log time=450. The reset to 0 keeps later posts from the
     * same load from logging again.
     */
    private fun logLoadTime() {
        if (loadStartTime > 0L) {
            val params = Bundle()
            val loadTime = System.currentTimeMillis() - loadStartTime

            params.putLong("time", loadTime)
            SoltenorAnalyticsFacade.logEvent(AnalyticsEvent.SOLTENOR_DETAILS_LOAD_TIME, params)
            loadStartTime = 0L
        }
    }

    private fun createObservers() {
        // A null list keeps the previous collaborators but still marks them loaded.
        collaboratorObserver = Observer<List<Collaborator>> { collaborators ->
            if (collaborators != null) {
                collaboratorsList = collaborators
            }
            setCollaboratorLoaded(true)
        }
        collaboratorObserver?.let { collaboratorsModel.subscribeCollaboratorsData(it) }

        // A null permission is stored as-is and still counts as loaded.
        organizationPermissionObserver = Observer<OrgPermissionWithUserData> { orgPermissionData ->
            orgPermissionWithUserData = orgPermissionData
            setOrgPermissionLoaded(true)
        }
        organizationPermissionObserver?.let { collaboratorsModel.subscribeOrganizationPermissionData(it) }

        // Only non-SUCCESS statuses act here. They clear the list, post FAILED and unset the flag.
        // The loaded flag is set only by the data observer.
        collaboratorStatusObserver = Observer<CollaboratorsModel.Status> { status ->
            if (CollaboratorsModel.Status.SUCCESS != status) {
                collaboratorsList = listOf()
                statusData.postValue(DetailsInfoStatus.FAILED)
                setCollaboratorLoaded(false)
            }
        }
        collaboratorStatusObserver?.let { collaboratorsModel.subscribeCollaboratorsStatusData(it) }

        // Same handling as the collaborator status, applied to the organization permission.
        organizationStatusObserver = Observer<CollaboratorsModel.Status> { status ->
            if (CollaboratorsModel.Status.SUCCESS != status) {
                orgPermissionWithUserData = null
                statusData.postValue(DetailsInfoStatus.FAILED)
                setOrgPermissionLoaded(false)
            }
        }
        organizationStatusObserver?.let { collaboratorsModel.subscribeOrganizationStatusData(it) }
    }

    /**
     * Posted on statusData. SUCCESS goes out only together with a DetailsInfo. FAILED can arrive
     * once for each failing load.
     */
    enum class DetailsInfoStatus {
        SUCCESS,
        FAILED
    }
}
