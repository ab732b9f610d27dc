/*
 * Contract between the comments presenter and its view. The presenter receives lifecycle events,
 * user actions and queries from the view, and the view exposes display commands for thread lists,
 * single threads, loading and errors. The view receives errors only as string resource ids, so
 * their text is resolved on the view side, and it receives thread data as the network
 * CommentThreads and CommentThread types.
 */
package com.soltenor.android.canvas.comment;

import androidx.annotation.StringRes;

import com.soltenor.android.canvas.comment.utils.CommentTextFormatter;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public interface CommentsContract {
    interface Presenter extends BasePresenter<View> {

        CommentTextFormatter getCommentTextFormatter();

        void initialize(SoltenorDescription soltenorDescription);

        void onDestroy();

        void onAddNewComment(String contentInput);

        void onCommentThreadClicked(String commentId);

        void onCommentThreadOpenRequested(String commentId);

        void onPause();

        void onResume();

        boolean canGoBack();

        void onBackClicked();

        void onRetryClicked();

        boolean isSoltenorInitialized();

        void onSoltenorInitialized();
    }

    interface View extends BaseView<Presenter> {

        void loadCommentThreadList(CommentThreads commentThreads);

        void hideErrorMessage();

        void showErrorMessage(@StringRes int resId);

        void hideLoading();

        void showLoading();

        void showInputError(@StringRes int inputErrorResId);

        void showCommentThreadList(CommentThreads commentThreads);

        void hideCommentLayout();

        void showCommentThread(CommentThread commentThread);

        void showCommentThreadOnRequest(CommentThread commentThread);
    }
}
