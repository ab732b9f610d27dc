/*
 * Supplies CommentsModel to Dagger by reading the service, user and network providers on each
 * get() and passing the values to CommentsModule.providesCommentsModel. The static method lets a
 * caller that already holds the three values skip the providers, and both paths reject a null
 * result.
 */
package com.soltenor.android.canvas.comment.di;

import com.soltenor.android.canvas.comment.CommentsModel;
import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentsModule_ProvidesCommentsModelFactory
  implements Factory<CommentsModel>
{
  private final CommentsModule module;
  private final Provider<CommentsService> commentsServiceProvider;
  private final Provider<UserData> userProvider;
  private final Provider<NetworkInformation> networkProvider;
  
  /**
   * Only stores the providers; none of them is read until get() runs.
   */
  public CommentsModule_ProvidesCommentsModelFactory(CommentsModule module, Provider<CommentsService> commentsServiceProvider, Provider<UserData> userProvider, Provider<NetworkInformation> networkProvider)
  {
    this.module = module;
    this.commentsServiceProvider = commentsServiceProvider;
    this.userProvider = userProvider;
    this.networkProvider = networkProvider;
  }
  
  public static CommentsModule_ProvidesCommentsModelFactory create(CommentsModule module, Provider<CommentsService> commentsServiceProvider, Provider<UserData> userProvider, Provider<NetworkInformation> networkProvider)
  {
    return new CommentsModule_ProvidesCommentsModelFactory(module, commentsServiceProvider, userProvider, networkProvider);
  }
  
  public static CommentsModel providesCommentsModel(CommentsModule module, CommentsService commentsService, UserData user, NetworkInformation network)
  {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this factory never hands out null.
    return Preconditions.checkNotNullFromProvides(module.providesCommentsModel(commentsService, user, network));
  }
  
  @Override
  public CommentsModel get()
  {
    // Nothing is cached here: every call asks each provider again and builds a new model, each
    // with a fresh CommentsCache.
    return providesCommentsModel(this.module, this.commentsServiceProvider.get(), this.userProvider.get(), this.networkProvider.get());
  }
}
