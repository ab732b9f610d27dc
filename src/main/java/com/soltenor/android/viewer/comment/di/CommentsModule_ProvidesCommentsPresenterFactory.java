/*
 * Wraps providesCommentsPresenter as a Factory that holds the module and three providers, for
 * CommentsModel, Navigator and de.greenrobot.event.c. On each get() it fetches one value from each
 * provider, hands them to the module in that order, and rejects a null result. create() is a
 * static route to the same constructor.
 */
package com.soltenor.android.viewer.comment.di;

import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.comment.CommentsModel;
import com.soltenor.android.viewer.comment.CommentsPresentingContract;

import javax.inject.Provider;

public final class CommentsModule_ProvidesCommentsPresenterFactory 
    implements dagger.internal.Factory<CommentsPresentingContract.Presenter> {
  private final CommentsModule module;
  private final Provider<CommentsModel> commentsModelProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<de.greenrobot.event.c> eventBusProvider;

  public CommentsModule_ProvidesCommentsPresenterFactory(CommentsModule module, Provider<CommentsModel> commentsModelProvider, Provider<Navigator> navigatorProvider, Provider<de.greenrobot.event.c> eventBusProvider) {  
    // As in the model factory, each assert checks its argument only when assertions are enabled;
    // without them nulls are stored unchecked.
    assert module != null;
    this.module = module;
    assert commentsModelProvider != null;
    this.commentsModelProvider = commentsModelProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CommentsPresentingContract.Presenter get() {  
    // Arguments are evaluated left to right, so the model provider runs first, then the navigator,
    // then the third provider, on every call; a null presenter becomes a NullPointerException
    // carrying the message below.
    return dagger.internal.Preconditions.checkNotNull(
        module.providesCommentsPresenter(commentsModelProvider.get(), navigatorProvider.get(), eventBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory typed as the Factory interface rather than the concrete class.
   */
  public static dagger.internal.Factory<CommentsPresentingContract.Presenter> create(CommentsModule module, Provider<CommentsModel> commentsModelProvider, Provider<Navigator> navigatorProvider, Provider<de.greenrobot.event.c> eventBusProvider) {  
    return new CommentsModule_ProvidesCommentsPresenterFactory(module, commentsModelProvider, navigatorProvider, eventBusProvider);
  }
}
