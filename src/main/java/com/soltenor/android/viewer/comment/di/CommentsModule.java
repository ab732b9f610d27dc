/*
 * Tells Dagger how to build the comments screen's model and presenter, where the presenter's
 * CommentsModel argument can come from the model method below, built from a comments service and
 * network information.
 */
package com.soltenor.android.viewer.comment.di;

import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.comment.CommentsModel;
import com.soltenor.android.viewer.comment.CommentsPresenter;
import com.soltenor.android.viewer.comment.CommentsPresentingContract;

import dagger.Provides;

@dagger.Module
public class CommentsModule {

    /**
     * Hands back the concrete CommentsPresenter under its contract interface, so callers depend
     * only on CommentsPresentingContract.Presenter.
     */
    @ActivityScope
    @Provides
    public CommentsPresentingContract.Presenter providesCommentsPresenter(
            CommentsModel model,
            Navigator navigator,
            de.greenrobot.event.c eventBus) {
        return new CommentsPresenter(model, navigator, eventBus);
    }

    /**
     * Always returns a new object, so the factory's null check on this result always passes.
     */
    @ActivityScope
    @Provides
    public CommentsModel providesCommentsModel(
            CommentsService commentsService,
            NetworkInformation network) {
        return new CommentsModel(commentsService, network);
    }
}
