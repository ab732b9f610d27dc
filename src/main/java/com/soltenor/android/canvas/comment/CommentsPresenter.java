/*
 * Runs the comments panel for one soltenor: it loads comment threads through CommentsModel, shows
 * either the thread list or one open thread, adds replies, moves the canvas through Navigator, and
 * reports each step to CommentUserLogger. initialize must supply the description before the canvas
 * reports that it is ready. onResume registers the presenter with the EventBus, and the onEvent
 * handlers then receive canvas events until onPause. Callbacks from the model and from navigation
 * all change the shared mode flag and thread id. Every view update is guarded by isViewBound,
 * because results can arrive after the view has gone.
 */
package com.soltenor.android.canvas.comment;

import androidx.annotation.NonNull;

import com.soltenor.android.R;
import com.soltenor.android.canvas.comment.logging.CommentUserLogger;
import com.soltenor.android.canvas.comment.utils.CommentTextFormatter;
import com.soltenor.android.canvas.event.CanvasEvent;
import com.soltenor.android.canvas.event.PitchNavigationGesture;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.navigation.NavigatorListenerAdapter;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import de.greenrobot.event.EventBus;

/**
 * Presenter for the comments panel. It is in one of two modes: the thread list
 * (isCommentThreadListVisible true) or a single open thread, whose id is kept in commentThreadId.
 * Loading waits until the soltenor is initialized.
 */
public class CommentsPresenter extends BasePresenterImpl<CommentsContract.View> implements CommentsContract.Presenter {

    /**
     * Moves the canvas to a thread's object, and while commenting is allowed it reports step
     * navigation through navigatorListener.
     */
    final Navigator navigator;
    final CommentsModel commentsModel;
    /**
     * Set false only when a single thread is opened, by a click or by an open request for an
     * unresolved thread. It is set back to true by back, by user navigation, by a list load, or by
     * an open request that fails to find an open thread.
     */
    boolean isCommentThreadListVisible;
    /**
     * Null until initialize is called. loadComments and canGoBack check for null, but the other
     * paths call getOid or canComment on it directly.
     */
    SoltenorDescription soltenorDescription;
    private CommentUserLogger commentUserLogger;
    /**
     * Created and registered only in onSoltenorInitialized when commenting is allowed, so it stays
     * null otherwise and onDestroy checks for that.
     */
    private Navigator.NavigatorListener navigatorListener;
    /**
     * Holds the uuid of the open thread, which onAddNewComment replies to and the reply logging
     * reports. While openCommentThreadRequested is true, it holds the pending requested id
     * instead.
     */
    private String commentThreadId;
    /**
     * Set by onSoltenorInitialized and cleared in onDestroy; it decides whether an open request
     * runs now or waits.
     */
    private boolean isSoltenorInitialized;
    /**
     * True from an early onCommentThreadOpenRequested until the onSoltenorInitialized call that
     * replays it.
     */
    private boolean openCommentThreadRequested;
    /**
     * Keeps logCommentListLoaded to the first successful load of this presenter instance.
     */
    private boolean isFirstLoadLogged;
    private final EventBus eventBus;
    private CommentTextFormatter commentTextFormatter = new CommentTextFormatter();

    public CommentsPresenter(CommentsModel commentsModel,
            Navigator navigator,
            EventBus eventBus,
            CommentUserLogger commentUserLogger) {
        this.navigator = navigator;
        this.commentsModel = commentsModel;
        this.eventBus = eventBus;
        this.commentUserLogger = commentUserLogger;
    }

    /**
     * Each of goToStep, next and previous funnels into onUserNavigation, so moving through the
     * canvas while a thread is open returns the panel to the list. Other callbacks keep the
     * adapter's behaviour.
     */
    private Navigator.NavigatorListener createNavigatorListener() {
        return new NavigatorListenerAdapter() {
            @Override
            public void goToStep() {
                onUserNavigation();
            }

            @Override
            public void next() {
                onUserNavigation();
            }

            @Override
            public void previous() {
                onUserNavigation();
            }
        };
    }

    /**
     * Counts the threads whose isResolved is false. For example, three threads with one resolved
     * give 2. Only logCommentListLoaded uses this count.
     */
    private int getNumberOfNotResolvedThreads(CommentThreads commentThreads) {
        int numberOfThreads = 0;

        for (CommentThread commentThread : commentThreads.getCommentThreads()) {
            if (!commentThread.isResolved()) {
                numberOfThreads++;
            }
        }
        return numberOfThreads;
    }

    /**
     * forceUpdate is passed straight to CommentsModel.getAll and is true only when called from
     * onRetryClicked.
     */
    private void loadComments(boolean forceUpdate) {
        if (soltenorDescription != null) {
            getView().showLoading();
            commentsModel.getAll(forceUpdate, soltenorDescription.getOid(),
                    new CommentsModel.OnCommentThreadListLoadedListener() {
                        @Override
                        public void onCommentThreadListLoaded(@NonNull CommentThreads commentThreads) {
                            // Logging runs before the bound check, so the first load is recorded
                            // even when the view has gone.
                            logCommentListLoaded(commentThreads, UserLogging.Status.SUCCESSFUL);

                            if (isViewBound()) {
                                int numberOfNotResolvedCommentThreads = getNumberOfNotResolvedCommentThreads(
                                        commentThreads);

                                // Only unresolved threads count. An empty list, or a list where
                                // every thread is resolved, takes the error branch and the list
                                // itself is not passed to the view.
                                if (numberOfNotResolvedCommentThreads != 0) {


                                    getView().hideErrorMessage();
                                    getView().hideLoading();
                                    getView().loadCommentThreadList(commentThreads);

                                } else {
                                    getView()
                                            .showErrorMessage(R.string.error_no_comments_to_show);

                                }
                                // Set in both branches, so the panel counts as in list mode even
                                // when only the no-comments message shows.
                                isCommentThreadListVisible = true;
                            }
                        }

                        @Override
                        public void onError(int errorType) {
                            showErrorMessage(errorType);
                            // A failure is logged directly with count 0 and does not go through
                            // isFirstLoadLogged, so every failed load is reported.
                            commentUserLogger.logCommentListLoaded(0, UserLogging.Status.FAIL);
                        }
                    });
        } else {
            // 2 is treated as a generic (non-network) error
            showErrorMessage(2);
        }
    }

    private void navigateToOverview() {
        navigator.flyToObject("");
    }

    /**
     * Shared by the navigator listener and PitchNavigationGesture events. Unlike onBackClicked, it
     * does not call navigateToOverview, and it logs the trigger as MACHINE.
     */
    private void onUserNavigation() {
        if (!isCommentThreadListVisible) {
            showComments();
            isCommentThreadListVisible = true;
            commentUserLogger.logBackToCommentList(Trigger.MACHINE);
        }
    }

    /**
     * Fetches the thread list first (forceUpdate false) and only then looks up the requested id
     * with getCommentThreadByZObjectId, so the view receives the list and the thread together.
     */
    private void openCommentThreadOnRequest(final String commentThreadId) {
        getView().showLoading();
        commentsModel.getAll(false, soltenorDescription.getOid(), new CommentsModel.OnCommentThreadListLoadedListener() {
            @Override
            public void onCommentThreadListLoaded(@NonNull final CommentThreads list) {
                commentsModel
                        .getCommentThreadByZObjectId(soltenorDescription.getOid(), commentThreadId,
                                new CommentsModel.OnCommentThreadLoadedListener() {
                                    @Override
                                    public void onCommentThreadLoaded(CommentThread commentThread) {
                                        // Logging does not depend on the view being bound; it is
                                        // skipped when no thread matched.
                                        if (commentThread != null) {
                                            commentUserLogger.logOpenCommentThread(Trigger.MACHINE,
                                                    commentThread.getThreadUuid(),
                                                    commentThread.getType(),
                                                    commentThread.getComments().size(),
                                                    soltenorDescription.getOid());
                                        }

                                        if (isViewBound()) {
                                            getView().hideLoading();
                                            // Only an unresolved thread is opened. A resolved
                                            // thread shows the list plus the resolved-thread
                                            // message, and a missing thread shows the list alone,
                                            // both in list mode.
                                            if (commentThread != null && !commentThread.isResolved()) {
                                                isCommentThreadListVisible = false;
                                                // The thread's own uuid is stored, and replies from
                                                // onAddNewComment go to it.
                                                CommentsPresenter.this.commentThreadId = commentThread.getThreadUuid();
                                                getView().hideLoading();
                                                getView().loadCommentThreadList(list);

                                                getView().showCommentThreadOnRequest(commentThread);


                                            } else {
                                                isCommentThreadListVisible = true;
                                                getView().loadCommentThreadList(list);
                                                if (commentThread != null && commentThread.isResolved()) {
                                                    getView()
                                                            .showErrorMessage(R.string.comment_error_message_thread_resolved);
                                                }

                                            }
                                            // The canvas flies to the thread's object whenever the
                                            // thread was found, even if it is resolved.
                                            if (commentThread != null) {
                                                navigator.flyToObject(commentThread.getZobjectId());
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(int errorType) {
                                        showErrorMessage(errorType);
                                    }
                                });
            }

            @Override
            public void onError(int errorType) {
                showErrorMessage(errorType);
            }
        });
    }

    /**
     * Uses the cached list (forceUpdate false) with no loading indicator. Callers change
     * isCommentThreadListVisible right after calling, before this asynchronous result arrives.
     */
    private void showComments() {
        commentsModel.getAll(false, soltenorDescription.getOid(), new CommentsModel.OnCommentThreadListLoadedListener() {
            @Override
            public void onCommentThreadListLoaded(@NonNull CommentThreads commentThreads) {
                if (isViewBound()) {
                    getView().showCommentThreadList(commentThreads);
                }
            }

            @Override
            public void onError(int errorType) {
                showErrorMessage(errorType);
            }
        });
    }

    /**
     * Shows the error in the input area and leaves the current list or thread on screen. Only
     * non-network failures are logged as a FAIL reply status, with the current commentThreadId.
     */
    private void showInputError(int errorType) {
        if (isViewBound()) {
            // 1 means no internet connection
            if (errorType == 1) {
                getView()
                        .showInputError(R.string.comment_error_message_add_no_internet);
            } else {
                getView()
                        .showInputError(R.string.comment_error_message_add_failed);
                commentUserLogger.logReplyToCommentStatus(UserLogging.Status.FAIL, commentThreadId,
                        soltenorDescription.getOid());
            }
        }
    }

    @Override
    public boolean canGoBack() {
        // Back is only possible while a single thread is open and the soltenor allows commenting.
        return !isCommentThreadListVisible && soltenorDescription != null && soltenorDescription.canComment();
    }

    @Override
    public CommentTextFormatter getCommentTextFormatter() {
        return commentTextFormatter;
    }

    /**
     * Same count as getNumberOfNotResolvedThreads; here it decides in loadComments whether the
     * list or the no-comments message is shown.
     */
    int getNumberOfNotResolvedCommentThreads(@NonNull CommentThreads commentThreads) {
        int numberOfThreads = 0;

        for (CommentThread commentThread : commentThreads.getCommentThreads()) {
            if (!commentThread.isResolved()) {
                numberOfThreads++;
            }
        }
        return numberOfThreads;
    }

    @Override
    public void initialize(SoltenorDescription description) {
        // Has to be called before onSoltenorInitialized, which calls canComment on this
        // description without a null check.
        soltenorDescription = description;
    }

    @Override
    public boolean isSoltenorInitialized() {
        return isSoltenorInitialized;
    }

    /**
     * Only the first call reports; later calls are ignored whatever their status.
     */
    void logCommentListLoaded(@NonNull CommentThreads commentThreads, UserLogging.Status status) {
        if (!isFirstLoadLogged) {
            isFirstLoadLogged = true;
            final int numberOfNotResolvedCommentThreads = getNumberOfNotResolvedThreads(commentThreads);
            commentUserLogger.logCommentListLoaded(numberOfNotResolvedCommentThreads, status);
        }
    }

    @Override
    public void onAddNewComment(String text) {
        // The reply goes to commentThreadId. On success the model returns the updated list. In
        // list mode that list is shown directly; in thread mode the open thread is fetched again
        // by id so it shows the new comment.
        commentsModel
                .addNewCommentToThread(soltenorDescription.getOid(), commentThreadId, text, new CommentsModel.OnCommentThreadListLoadedListener() {
                    @Override
                    public void onCommentThreadListLoaded(@NonNull CommentThreads commentThreads) {
                        if (isCommentThreadListVisible) {
                            if (isViewBound()) {
                                getView().showCommentThreadList(commentThreads);
                            }
                        } else {
                            commentsModel
                                    .getCommentThreadById(soltenorDescription.getOid(), commentThreadId,
                                            new CommentsModel.OnCommentThreadLoadedListener() {
                                                @Override
                                                public void onCommentThreadLoaded(CommentThread commentThread) {
                                                    if (isViewBound()) {
                                                        getView().showCommentThread(commentThread);
                                                    }
                                                    // Runs even when the view is unbound, and logs the
                                                    // comment count after the reply has been added.
                                                    commentUserLogger
                                                            .logReplyToComment(commentThread.getThreadUuid(),
                                                                    commentThread.getType(),
                                                                    commentThread.getComments().size());
                                                }

                                                @Override
                                                public void onError(int errorType) {
                                                    showInputError(errorType);
                                                }
                                            });

                        }
                        // SUCCESSFUL is logged as soon as the add succeeds, without waiting for
                        // the thread to be fetched again in thread mode.
                        commentUserLogger
                                .logReplyToCommentStatus(UserLogging.Status.SUCCESSFUL, commentThreadId,
                                        soltenorDescription.getOid());
                    }

                    @Override
                    public void onError(int errorType) {
                        showInputError(errorType);
                    }
                });
    }

    @Override
    public void onBackClicked() {
        // Does nothing in list mode. Unlike onUserNavigation, it also calls navigateToOverview and
        // logs with the USER trigger.
        if (!isCommentThreadListVisible) {
            showComments();
            isCommentThreadListVisible = true;
            navigateToOverview();
            commentUserLogger.logBackToCommentList(Trigger.USER);
        }
    }

    @Override
    public void onCommentThreadClicked(String commentThreadId) {
        // Clicks are ignored while a thread is already open.
        if (isCommentThreadListVisible) {
            commentsModel
                    .getCommentThreadById(soltenorDescription.getOid(), commentThreadId, new CommentsModel.OnCommentThreadLoadedListener() {
                        @Override
                        public void onCommentThreadLoaded(@NonNull CommentThread commentThread) {
                            if (isViewBound()) {
                                // The mode switch, stored id and canvas flight happen only while
                                // the view is bound, but the logging below runs either way.
                                isCommentThreadListVisible = false;
                                CommentsPresenter.this.commentThreadId = commentThread.getThreadUuid();
                                getView().showCommentThread(commentThread);
                                navigator.flyToObject(commentThread.getZobjectId());
                            }
                            commentUserLogger
                                    .logOpenCommentThread(Trigger.USER, commentThread.getThreadUuid(),
                                            commentThread.getType(), commentThread.getComments().size(),
                                            soltenorDescription.getOid());
                        }

                        @Override
                        public void onError(int errorType) {
                            showErrorMessage(errorType);
                        }
                    });
        }
    }

    /**
     * Requests made before initialization are only recorded here and are replayed by
     * onSoltenorInitialized.
     */
    @Override
    public void onCommentThreadOpenRequested(String commentThreadId) {
        // Before initialization a newer request overwrites the stored id, so only the last one is
        // replayed.
        if (isSoltenorInitialized()) {
            openCommentThreadOnRequest(commentThreadId);
        } else {
            openCommentThreadRequested = true;
            this.commentThreadId = commentThreadId;
        }
    }

    @Override
    public void onDestroy() {
        // After this, a new open request is stored again instead of run, until another initialized
        // event arrives.
        isSoltenorInitialized = false;
        if (navigatorListener != null) {
            navigator.unregisterNavigationListener(navigatorListener);
        }
    }

    /**
     * Event type 1 marks the soltenor as initialized. Type 2 is a canvas error, reported as the
     * generic error 2.
     */
    public void onEvent(CanvasEvent event) {
        // 1: soltenor initialized, 2: canvas error
        switch (event.getType()) {
            // Event types other than 1 and 2 fall through the switch with no effect.
            case 1:
                onSoltenorInitialized();
                break;
            case 2:
                showErrorMessage(2);
                break;
        }
    }

    @Override
    public void onPause() {
        // While unregistered, this presenter receives no events from the bus, including the
        // initialized event.
        eventBus.unregister(this);
    }

    @Override
    public void onSoltenorInitialized() {
        // The flag is set even when the view is unbound; in that case no listener is registered
        // and a pending request stays pending.
        isSoltenorInitialized = true;
        if (!isViewBound()) {
            return;
        }

        // When commenting is not allowed, no navigator listener exists, so onDestroy skips
        // unregistering and canGoBack stays false.
        if (soltenorDescription.canComment()) {
            navigatorListener = createNavigatorListener();
            navigator.registerNavigationListener(navigatorListener);
            // A pending open request takes the place of the normal list load. commentThreadId
            // holds the id stored while the soltenor was not yet initialized.
            if (openCommentThreadRequested) {
                openCommentThreadRequested = false;
                openCommentThreadOnRequest(commentThreadId);
            } else {
                loadComments(false);
            }
        } else {
            getView().hideCommentLayout();
        }
    }

    @Override
    public void onResume() {
        eventBus.register(this);
    }

    @Override
    public void onRetryClicked() {
        // The only load that forces a model refresh; every other load passes false.
        loadComments(true);
    }

    /**
     * Replaces the list with CommentThreads.EMPTY_THREAD before showing the message, so earlier
     * threads do not stay visible beside the error.
     */
    void showErrorMessage(int errorType) {
        if (isViewBound()) {
            getView().showCommentThreadList(CommentThreads.EMPTY_THREAD);
            // 1 means no internet connection
            if (errorType == 1) {
                getView()
                        .showErrorMessage(R.string.comment_error_message_no_internet_while_loading);
            } else {
                getView()
                        .showErrorMessage(R.string.comment_error_message_generic);
            }
        }
    }

    /**
     * A pitch navigation gesture is handled like a navigator step, returning an open thread to the
     * list.
     */
    public void onEvent(PitchNavigationGesture event) {
        onUserNavigation();
    }
}
