/*
 * Wires the comments screen for dependency injection by building the model from the comments
 * service, a cache tied to the current user name and network information, then building the
 * presenter on top of that model. Both are @ActivityScope, so one component of that scope keeps
 * one of each and hands the same model to the presenter.
 */
package com.soltenor.android.canvas.comment.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.comment.CommentsCache;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.canvas.comment.CommentsPresenter;
import com.soltenor.android.canvas.comment.logging.CommentUserLogger;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class CommentsModule {
    @Provides
    @ActivityScope
    public CommentsModel providesCommentsModel(CommentsService commentsService, UserData user, NetworkInformation network) {
        // The cache is created here rather than injected, so each model gets its own cache, keyed
        // by the user name read when the model is built.
        return new CommentsModel(commentsService, new CommentsCache(user.getUserName()), network);
    }

    @Provides
    @ActivityScope
    public CommentsContract.Presenter providesCommentsPresenter(CommentsModel commentsModel, Navigator navigator,
        EventBus eventBus, LogSender glassBoxLogSender) {
        CommentUserLogger commentUserLogger = new CommentUserLogger(glassBoxLogSender);
        return new CommentsPresenter(commentsModel, navigator, eventBus, commentUserLogger);
    }
}
