/*
 * Fetches the comment threads of a document, identified by an oid, from CommentsService, sorts
 * them and caches the result in commentThreadList, so later list reads return it without a
 * request. Single-thread lookups go through that cache, filling it first through getAll when it is
 * empty, and match a thread either by its uuid or by its z-object id. Posting a reply replaces the
 * cache with the sorted thread list from the server's response. Results reach callers through
 * listener callbacks: when a request is needed and the network is unavailable, the listener gets
 * NO_INTERNET at once without a request, and request failures become UNKNOWN.
 */
package com.soltenor.android.viewer.comment;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentContent;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.comments.CommentUpdate;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Comparator;

public class CommentsModel {

	private CommentsService commentsService;
	/**
	 * Holds the cached, sorted thread list. It is null until the first successful load, after
	 * which getAll returns it without a request. It is package-private, so code in the same
	 * package can read or set it.
	 */
	CommentThreads commentThreadList;
	private NetworkInformation network;

	public CommentsModel(CommentsService commentsService, NetworkInformation network) {
		this.commentsService = commentsService;
		this.network = network;
	}

	/**
	 * When the cache is filled, the listener is called synchronously; otherwise it is called
	 * asynchronously after the request, so callers must handle both orderings.
	 */
	public void getAll(String oid, final OnCommentThreadListLoadedListener listener) {
		if (commentThreadList == null) {
			if (network.isAvailable()) {
				commentsService.getCommentThreads(oid).enqueue(new NetworkCallback<CommentThreads>() {
					@Override
					public void onSuccess(@NonNull CommentThreads threadList) {
						sortCommentThreadList(threadList);
						// The field is assigned before the listener runs because the callback in
						// getCommentThreadById searches this field, not the argument.
						commentThreadList = threadList;
						listener.onCommentThreadListLoaded(commentThreadList);
					}

					@Override
					public void onFailure(@NonNull Throwable e) {
						CrashReporterFacade.logException(e);
						listener.onError(ErrorType.UNKNOWN);
					}
				});
			} else {
				listener.onError(ErrorType.NO_INTERNET);
			}
		} else {
			listener.onCommentThreadListLoaded(commentThreadList);
		}
	}

	void getCommentThreadById(String oid, String commentId, final OnCommentThreadLoadedListener listener) {
		getCommentThreadById(oid, commentId, CommentIdType.COMMENT_ID, listener);
	}

	void getCommentThreadByZObjectId(String oid, String zObjectId, final OnCommentThreadLoadedListener listener) {
		getCommentThreadById(oid, zObjectId, CommentIdType.Z_OBJECT_ID, listener);
	}

	/**
	 * This method does not read the cache. The CommentThreads response replaces the cache after
	 * sorting, so later lookups read the server's response.
	 */
	void addNewCommentToThread(String oid, final String threadId, String content, final OnCommentThreadListLoadedListener listener) {
		if (network.isAvailable()) {
			CommentUpdate commentUpdate = CommentUpdate.with(CommentContent.with(content));
			commentsService.addNewCommentToThread(oid, threadId, commentUpdate)
					.enqueue(new NetworkCallback<CommentThreads>() {
						@Override
						public void onSuccess(@NonNull CommentThreads threads) {
							sortCommentThreadList(threads);
							commentThreadList = threads;
							listener.onCommentThreadListLoaded(threads);
						}

						@Override
						public void onFailure(@NonNull Throwable e) {
							listener.onError(ErrorType.UNKNOWN);
						}
					});
		} else {
			listener.onError(ErrorType.NO_INTERNET);
		}
	}

	/**
	 * When the cache is empty, it loads the cache through getAll and searches only afterwards.
	 * Errors from getAll are forwarded unchanged, and a missing match becomes UNKNOWN, so
	 * onCommentThreadLoaded is never called with null.
	 */
	private void getCommentThreadById(final String oid, final String threadId, CommentIdType commentIdType, final OnCommentThreadLoadedListener listener) {
		if (commentThreadList == null) {
			getAll(oid, new OnCommentThreadListLoadedListener() {
				@Override
				public void onCommentThreadListLoaded(@NonNull CommentThreads threads) {
					CommentThread commentThread = getCommentThreadFromCacheById(threadId, commentIdType);
					if (commentThread == null) {
						listener.onError(ErrorType.UNKNOWN);
					} else {
						listener.onCommentThreadLoaded(commentThread);
					}
				}

				@Override
				public void onError(@ErrorType int errorType) {
					listener.onError(errorType);
				}
			});
		} else {
			CommentThread commentThread = getCommentThreadFromCacheById(threadId, commentIdType);
			if (commentThread == null) {
				listener.onError(ErrorType.UNKNOWN);
			} else {
				listener.onCommentThreadLoaded(commentThread);
			}
		}
	}

	/**
	 * Scans the list and returns the first thread whose uuid (COMMENT_ID) or z-object id
	 * (Z_OBJECT_ID) equals threadId, ignoring case; for example, "ab12" matches a uuid of "AB12".
	 * Returns null when the cache is empty or nothing matches.
	 */
	CommentThread getCommentThreadFromCacheById(String threadId, CommentIdType commentIdType) {
		if (commentThreadList != null) {
			for (CommentThread commentThread : commentThreadList.getCommentThreads()) {
				String tempId = "";
				switch (commentIdType) {
					case COMMENT_ID:
						tempId = commentThread.getThreadUuid();
						break;
					case Z_OBJECT_ID:
						tempId = commentThread.getZobjectId();
						break;
				}
				if (tempId.equalsIgnoreCase(threadId)) {
					return commentThread;
				}
			}
		}
		return null;
	}

	/**
	 * Sorts in place: first each thread's comments by createdAt ascending, then the threads by
	 * their newest comment, newest first.
	 */
	void sortCommentThreadList(CommentThreads threadList) {
		for (CommentThread thread : threadList.getCommentThreads()) {
			Collections.sort(thread.getComments(), new Comparator<Comment>() {
				@Override
				public int compare(Comment lhs, Comment rhs) {
					return Double.compare(lhs.getCreatedAt(), rhs.getCreatedAt());
				}
			});
		}
		// The comparator takes each thread's last comment as its newest, which holds only because
		// the loop above sorted every list ascending. For example, thread A with times [5, 1]
		// becomes [1, 5] with key 5, and thread B with [3] has key 3, so A comes before B.
		Collections.sort(threadList.getCommentThreads(), new Comparator<CommentThread>() {
			@Override
			public int compare(CommentThread lhs, CommentThread rhs) {
				// descending
				double lhsDateValue = lhs.getComments().get(lhs.getComments().size() - 1).getCreatedAt();
				double rhsDateValue = rhs.getComments().get(rhs.getComments().size() - 1).getCreatedAt();
				return Double.compare(rhsDateValue, lhsDateValue);
			}
		});
	}

	/**
	 * The IntDef annotation checks these codes at source level only. SOURCE retention keeps the
	 * annotation out of the compiled class, so at run time the codes are plain ints 1 and 2.
	 */
	@IntDef({ErrorType.NO_INTERNET, ErrorType.UNKNOWN})
	@Retention(RetentionPolicy.SOURCE)
	@interface ErrorType {
		int NO_INTERNET = 1;
		int UNKNOWN = 2;
	}

	/**
	 * Selects which thread field getCommentThreadFromCacheById compares against threadId.
	 */
	private enum CommentIdType {COMMENT_ID, Z_OBJECT_ID}

	/**
	 * Callback used for list loads and reply posts; onError receives one of the ErrorType values.
	 */
	interface OnCommentThreadListLoadedListener {
		void onCommentThreadListLoaded(@NonNull CommentThreads threads);

		void onError(@ErrorType int errorType);
	}

	interface OnCommentThreadLoadedListener {
		void onCommentThreadLoaded(CommentThread thread);

		void onError(@ErrorType int errorType);
	}

}
