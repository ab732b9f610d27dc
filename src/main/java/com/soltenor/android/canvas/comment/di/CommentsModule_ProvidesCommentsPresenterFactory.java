/*
 * Supplies the comments presenter to Dagger. get() reads the model, navigator, event bus and
 * log-sender providers, then the static providesCommentsPresenter calls CommentsModule, which
 * wraps the log sender in a CommentUserLogger before building the presenter. The result is checked
 * for null before it is returned.
 */
package com.soltenor.android.canvas.comment.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.comment.CommentsContract;
import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.canvas.navigation.Navigator;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentsModule_ProvidesCommentsPresenterFactory
  implements Factory<CommentsContract.Presenter>
{
  private final CommentsModule module;
  private final Provider<CommentsModel> commentsModelProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Supplies the raw LogSender; the module, not this factory, wraps it in a CommentUserLogger.
   */
  private final Provider<LogSender> glassBoxLoggerProvider;
  
  /**
   * Only stores the five arguments; providers are first read inside get().
   */
  public CommentsModule_ProvidesCommentsPresenterFactory(CommentsModule module, Provider<CommentsModel> commentsModelProvider, Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider, Provider<LogSender> glassBoxLoggerProvider)
  {
    this.module = module;
    this.commentsModelProvider = commentsModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }
  
  public static CommentsModule_ProvidesCommentsPresenterFactory create(CommentsModule module, Provider<CommentsModel> commentsModelProvider, Provider<Navigator> navigatorProvider, Provider<EventBus> eventBusProvider, Provider<LogSender> glassBoxLoggerProvider)
  {
    return new CommentsModule_ProvidesCommentsPresenterFactory(module, commentsModelProvider, navigatorProvider, eventBusProvider, glassBoxLoggerProvider);
  }
  
  /**
   * Lets a caller that already holds resolved values build the presenter without providers, with
   * the same null check as get().
   */
  public static CommentsContract.Presenter providesCommentsPresenter(CommentsModule module, CommentsModel commentsModel, Navigator navigator, EventBus eventBus, LogSender logSender)
  {
    return Preconditions.checkNotNullFromProvides(module.providesCommentsPresenter(commentsModel, navigator, eventBus, logSender));
  }
  
  @Override
  public CommentsContract.Presenter get()
  {
    // Each call resolves all four providers again, and the module creates a new presenter and
    // CommentUserLogger; whether the model is shared depends on what its provider returns.
    return providesCommentsPresenter(this.module, this.commentsModelProvider.get(), this.navigatorProvider.get(), this.eventBusProvider.get(), this.glassBoxLoggerProvider.get());
  }
}
