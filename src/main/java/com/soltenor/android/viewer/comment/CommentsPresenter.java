/*
 * Drives the comments panel of the viewer. It waits for SoltenorInitialized to supply the document
 * description, then either loads the thread list or opens a thread requested earlier by z-object
 * id. It switches between two modes, the thread list and one open thread, tracked by
 * isCommentThreadListVisible, and moves the navigator to a thread's object when a thread opens.
 * Navigation on the canvas, whether a pitch gesture or a navigator step, returns an open thread to
 * the list. All data comes from CommentsModel, whose cache serves later list requests once a load
 * has succeeded. View calls are checked with isViewBound because results arrive asynchronously.
 */
package com.soltenor.android.viewer.comment;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.R;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.UserLogging;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.viewer.canvas.event.PitchNavigationGesture;
import com.soltenor.android.viewer.canvas.event.SoltenorInitialized;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.canvas.navigation.NavigatorListenerAdapter;
import com.soltenor.android.viewer.comment.logging.CommentUserLogger;
import com.soltenor.android.viewer.comment.utils.CommentTextFormatter;
import com.soltenor.android.viewer.comment.utils.UserColorProvider;

import de.greenrobot.event.c;

public class CommentsPresenter extends BasePresenterImpl<CommentsPresentingContract.View>
		implements CommentsPresentingContract.Presenter {


	final CommentsModel commentsModel;
	final Navigator navigator;
	/**
	 * True while the thread list is shown and false while a single thread is open. canGoBack,
	 * onCommentThreadClicked, onBackClicked, onUserNavigation and reply handling all branch on it.
	 */
	@VisibleForTesting
	boolean isCommentThreadListVisible;
	/**
	 * Set from SoltenorInitialized. Model calls use its oid, which is why open requests check it
	 * before going ahead.
	 */
	@VisibleForTesting
	SoltenorDescription soltenorDescription;
	private Navigator.NavigatorListener navigatorListener;
	/**
	 * Holds a requested z-object id until SoltenorInitialized arrives. After that it holds the uuid
	 * of the open thread, which replies are posted to.
	 */
	private String commentThreadId;
	private UserColorProvider userColorProvider = new UserColorProvider();
	private CommentTextFormatter commentTextFormatter = new CommentTextFormatter();
	/**
	 * Set when an open request arrives before initialization, so that onEvent opens the requested
	 * thread instead of loading the plain list.
	 */
	private boolean openCommentThreadRequested;
	/**
	 * Limits the success log in logCommentListLoaded to the first load during this presenter's
	 * life.
	 */
	private boolean isFirstLoadLogged;
	private final c eventBus;

	public CommentsPresenter(CommentsModel commentsModel, Navigator navigator, c eventBus) {
		this.commentsModel = commentsModel;
		this.navigator = navigator;
		this.eventBus = eventBus;
	}

	/**
	 * A new listener is created on each resume and kept in a field, so onPause removes the same
	 * instance that was added.
	 */
	@Override
	public void onResume() {
		eventBus.a(this);
		navigatorListener = createNavigatorListener();
		navigator.registerNavigationListener(navigatorListener);
	}

	@Override
	public void onPause() {
		eventBus.b(this);
		navigator.unregisterNavigationListener(navigatorListener);
	}

	/**
	 * Stores the description first, since both branches read its oid. Then it serves a pending
	 * open request with the saved id, or loads the list when none is pending. The flag is cleared
	 * first, so a later event does not reopen the same thread.
	 */
	public void onEvent(SoltenorInitialized event) {
		soltenorDescription = event.getSoltenorDescription();
		if (openCommentThreadRequested) {
			openCommentThreadRequested = false;
			openCommentThreadOnRequest(commentThreadId);
		} else {
			loadComments();
		}
	}

	public void onEvent(PitchNavigationGesture event) {
		onUserNavigation();
	}

	/**
	 * Acts only while a thread is open. It returns to the list, served from the cache once a load
	 * has succeeded, and logs the switch as machine-triggered because it follows canvas navigation
	 * rather than a back press.
	 */
	@VisibleForTesting
	void onUserNavigation() {
		if (!isCommentThreadListVisible) {
			showComments();
			isCommentThreadListVisible = true;
			CommentUserLogger.logBackToCommentList(Trigger.MACHINE);
		}
	}

	/**
	 * Handles the initial load and retries. On success it shows either the empty layout or the
	 * list and enters list mode. On error it hides the spinner and shows a message that offers
	 * retry.
	 */
	private void loadComments() {
		getView().showLoading();
		commentsModel.getAll(soltenorDescription.getOid(), new CommentsModel.OnCommentThreadListLoadedListener() {
			@Override
			public void onCommentThreadListLoaded(@NonNull CommentThreads threads) {
				logCommentListLoaded(threads, "successful");
				// Logging happens before this check, so it is recorded even after the view has
				// been detached.
				if (isViewBound()) {
					getView().hideLoading();
					if (threads.getCommentThreads().size() == 0) {
						getView().showNoCommentsLayout();
					} else {
						getView().loadCommentThreadList(threads);
					}
					isCommentThreadListVisible = true;
				}
			}

			@Override
			public void onError(@CommentsModel.ErrorType int errorType) {
				if (isViewBound()) {
					getView().hideLoading();
					showErrorMessage(errorType);
				}
				CommentUserLogger.logCommentListLoaded(0, "fail");
			}
		});
	}

	/**
	 * Used when returning from a thread. Unlike loadComments, it shows no spinner, and on error it
	 * still shows an empty list before the message.
	 */
	private void showComments() {
		commentsModel.getAll(soltenorDescription.getOid(), new CommentsModel.OnCommentThreadListLoadedListener() {
			@Override
			public void onCommentThreadListLoaded(@NonNull CommentThreads threads) {
				if (isViewBound()) {
					getView().showCommentThreadList(threads);
				}
			}

			@Override
			public void onError(@CommentsModel.ErrorType int errorType) {
				if (isViewBound()) {
					getView().showCommentThreadList(CommentThreads.EMPTY_THREAD);
				}
				showErrorMessage(errorType);
			}
		});
	}

	@VisibleForTesting
	void logCommentListLoaded(@NonNull CommentThreads threads, @UserLogging.Status String status) {
		if (!isFirstLoadLogged) {
			isFirstLoadLogged = true;
			CommentUserLogger.logCommentListLoaded(getNumberOfNotResolvedThreads(threads), status);
		}
	}

	/**
	 * Counts threads whose isResolved is false; for example, three threads with one resolved gives
	 * 2.
	 */
	private int getNumberOfNotResolvedThreads(CommentThreads threads) {
		int result = 0;
		for (CommentThread thread : threads.getCommentThreads()) {
			result = !thread.isResolved() ? ++result : result;
		}
		return result;
	}

	/**
	 * Load errors offer retry in both branches. NO_INTERNET gets its own text, and any other code
	 * gets the generic one.
	 */
	@VisibleForTesting
	void showErrorMessage(@CommentsModel.ErrorType int errorType) {
		if (isViewBound()) {
			if (errorType == CommentsModel.ErrorType.NO_INTERNET) {
				getView().showErrorMessage(R.string.comment_error_message_no_internet_while_loading, true);
			} else {
				getView().showErrorMessage(R.string.comment_error_message_generic, true);
			}
		}
	}

	@Override
	public CommentTextFormatter getCommentTextFormatter() {
		return commentTextFormatter;
	}

	@Override
	public UserColorProvider getUserColorProvider() {
		return userColorProvider;
	}

	/**
	 * Ignored while a thread is already open. The id is matched against thread uuids. On success
	 * that uuid becomes the reply target, and the navigator flies to the thread's z-object.
	 */
	@Override
	public void onCommentThreadClicked(final String threadId) {
		if (isCommentThreadListVisible) {
			commentsModel.getCommentThreadById(soltenorDescription.getOid(), threadId, new CommentsModel.OnCommentThreadLoadedListener() {
				@Override
				public void onCommentThreadLoaded(@NonNull CommentThread thread) {
					if (isViewBound()) {
						isCommentThreadListVisible = false;
						commentThreadId = thread.getThreadUuid();
						getView().showCommentThread(thread);
						navigator.flyToObject(thread.getZobjectId());
					}
					CommentUserLogger.logOpenCommentThread(Trigger.USER, thread.getThreadUuid(), thread.getType(), thread.getComments().size());
				}

				@Override
				public void onError(@CommentsModel.ErrorType int errorType) {
					showErrorMessage(errorType);
				}
			});
		}
	}

	@Override
	public void onCommentThreadOpenRequested(final String commentId) {
		// Deferred until SoltenorInitialized supplies the oid.
		if (soltenorDescription != null) {
			openCommentThreadOnRequest(commentId);
		} else {
			// Only the latest request is kept: a second call before initialization overwrites the
			// saved id.
			openCommentThreadRequested = true;
			commentThreadId = commentId;
		}
	}

	/**
	 * Loads the list first so the cache is filled, then looks the thread up by z-object id. An
	 * unresolved thread opens over the loaded list. A resolved thread leaves the list visible with
	 * a notice that offers no retry. An id that matches nothing reaches onError as UNKNOWN. When a
	 * thread is found, the navigator flies to its object.
	 */
	private void openCommentThreadOnRequest(final String commentId) {
		getView().showLoading();

		commentsModel.getAll(soltenorDescription.getOid(), new CommentsModel.OnCommentThreadListLoadedListener() {
			@Override
			public void onCommentThreadListLoaded(@NonNull final CommentThreads list) {
				commentsModel.getCommentThreadByZObjectId(soltenorDescription.getOid(), commentId, new CommentsModel.OnCommentThreadLoadedListener() {
					@Override
					public void onCommentThreadLoaded(CommentThread selectedCommentThread) {
						if (selectedCommentThread != null) {
							CommentUserLogger.logOpenCommentThread(Trigger.MACHINE, selectedCommentThread.getThreadUuid(),
									selectedCommentThread.getType(), selectedCommentThread.getComments().size());
						}
						if (isViewBound()) {
							getView().hideLoading();
							if (selectedCommentThread != null && !selectedCommentThread.isResolved()) {
								isCommentThreadListVisible = false;
								commentThreadId = selectedCommentThread.getThreadUuid();
								getView().hideLoading();
								getView().loadCommentThreadList(list);
								getView().showCommentThreadOnRequest(selectedCommentThread);
							} else {
								isCommentThreadListVisible = true;
								getView().loadCommentThreadList(list);
								if (selectedCommentThread != null && selectedCommentThread.isResolved()) {
									getView().showErrorMessage(R.string.comment_error_message_thread_resolved, false);
								}
							}

							if (selectedCommentThread != null) {
								navigator.flyToObject(selectedCommentThread.getZobjectId());
							}
						}
					}

					@Override
					public void onError(@CommentsModel.ErrorType int errorType) {
						if (isViewBound()) {
							getView().hideLoading();
						}
						showErrorMessage(errorType);
					}
				});
			}

			@Override
			public void onError(@CommentsModel.ErrorType int errorType) {
				if (isViewBound()) {
					getView().hideLoading();
				}
				showErrorMessage(errorType);
			}
		});
	}

	/**
	 * Posts the text to the thread in commentThreadId, so a thread must have been opened first. On
	 * success it refreshes the list in list mode; in thread mode it re-reads the open thread by
	 * uuid from the cache the model has just replaced. The success status is logged either way.
	 */
	@Override
	public void onAddNewComment(String toString) {
		commentsModel.addNewCommentToThread(soltenorDescription.getOid(), commentThreadId, toString,
				new CommentsModel.OnCommentThreadListLoadedListener() {
					@Override
					public void onCommentThreadListLoaded(@NonNull CommentThreads threads) {
						if (isCommentThreadListVisible) {
							if (isViewBound()) {
								getView().showCommentThreadList(threads);
							}
						} else {
							commentsModel.getCommentThreadById(soltenorDescription.getOid(), commentThreadId, new CommentsModel.OnCommentThreadLoadedListener() {
								@Override
								public void onCommentThreadLoaded(CommentThread thread) {
									if (isViewBound()) {
										getView().showCommentThread(thread);
									}
									CommentUserLogger.logReplyToComment(thread.getThreadUuid(), thread.getType(), thread.getComments().size());
								}

								@Override
								public void onError(@CommentsModel.ErrorType int errorType) {
									showInputError(errorType);
								}
							});
						}
						CommentUserLogger.logReplyToCommentStatus("successful");
					}

					@Override
					public void onError(@CommentsModel.ErrorType int errorType) {
						showInputError(errorType);
					}
				});
	}

	/**
	 * Reply errors are shown at the input field rather than the panel. Only the branch for errors
	 * other than NO_INTERNET logs a failed reply status.
	 */
	private void showInputError(@CommentsModel.ErrorType int errorType) {
		if (isViewBound()) {
			if (errorType == CommentsModel.ErrorType.NO_INTERNET) {
				getView().showInputError(R.string.comment_error_message_add_no_internet);
			} else {
				getView().showInputError(R.string.comment_error_message_add_failed);
				CommentUserLogger.logReplyToCommentStatus("fail");
			}
		}
	}

	/**
	 * Acts only in thread mode: it returns to the cached list, calls navigateToOverview and logs a
	 * user-triggered return.
	 */
	@Override
	public void onBackClicked() {
		if (!isCommentThreadListVisible) {
			showComments();
			isCommentThreadListVisible = true;
			navigateToOverview();
			CommentUserLogger.logBackToCommentList(Trigger.USER);
		}
	}

	private void navigateToOverview() {
		navigator.flyToObject("");
	}

	/**
	 * Reuses loadComments, which returns the cache if an earlier load succeeded and otherwise
	 * sends the request again.
	 */
	@Override
	public void onRetryClicked() {
		loadComments();
	}


	/**
	 * True only while a single thread is open, which is the state that onBackClicked acts on.
	 */
	@Override
	public boolean canGoBack() {
		return !isCommentThreadListVisible;
	}

	/**
	 * All three navigation callbacks lead to onUserNavigation, so any navigator step closes an
	 * open thread and shows the list.
	 */
	private Navigator.NavigatorListener createNavigatorListener() {
		return new NavigatorListenerAdapter() {
			@Override
			public void next() {
				onUserNavigation();
			}

			@Override
			public void previous() {
				onUserNavigation();
			}

			@Override
			public void goToStep() {
				onUserNavigation();
			}
		};
	}
}
