/*
 * Defines the two sides of the comments screen. A View is driven by the presenter through loading,
 * list, thread, empty-state and error displays. A Presenter receives lifecycle calls and user
 * actions and hands the view shared formatting and colour helpers. CommentsPresenter implements
 * Presenter and reaches the view only through these methods.
 */
package com.soltenor.android.viewer.comment;

import androidx.annotation.StringRes;

import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.viewer.comment.utils.CommentTextFormatter;
import com.soltenor.android.viewer.comment.utils.UserColorProvider;

public interface CommentsPresentingContract {
	interface View extends BaseView<Presenter> {
		void showLoading();

		void hideLoading();

		void showCommentThreadList(CommentThreads commentThreadList);

		void showCommentThreadOnRequest(CommentThread selectedCommentThread);

		/**
		 * CommentsPresenter passes true for shouldOfferRetry on load failures and false for the
		 * resolved-thread notice.
		 */
		void showErrorMessage(@StringRes int messageRes, boolean shouldOfferRetry);

		void showCommentThread(CommentThread commentThread);

		/**
		 * CommentsPresenter calls this after a fresh load or an open request, and calls
		 * showCommentThreadList when returning from a thread or after a reply.
		 */
		void loadCommentThreadList(CommentThreads list);

		void showInputError(@StringRes int messageRes);

		void showNoCommentsLayout();
	}

	interface Presenter extends BasePresenter<View> {
		void onResume();

		void onPause();

		UserColorProvider getUserColorProvider();

		CommentTextFormatter getCommentTextFormatter();

		void onCommentThreadClicked(String threadId);

		void onCommentThreadOpenRequested(String commentId);

		void onAddNewComment(String toString);

		void onBackClicked();

		void onRetryClicked();

		/**
		 * True while a single thread is open.
		 */
		boolean canGoBack();

	}
}
