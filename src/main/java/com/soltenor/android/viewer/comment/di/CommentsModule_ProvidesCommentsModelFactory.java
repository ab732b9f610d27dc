/*
 * Wraps providesCommentsModel as a Factory that holds the module and two providers. Each get()
 * call pulls a CommentsService and a NetworkInformation from those providers, passes them to the
 * module and returns the result after a null check. create() builds the same object as the
 * constructor.
 */
package com.soltenor.android.viewer.comment.di;

import com.soltenor.android.network.comments.CommentsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.comment.CommentsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentsModule_ProvidesCommentsModelFactory
    implements Factory<CommentsModel> {
  private final CommentsModule module;
  private final Provider<CommentsService> commentsServiceProvider;
  private final Provider<NetworkInformation> networkProvider;

  public CommentsModule_ProvidesCommentsModelFactory(CommentsModule module, Provider<CommentsService> commentsServiceProvider, Provider<NetworkInformation> networkProvider) {  
    // These asserts test the arguments only when the JVM runs with assertions enabled; otherwise
    // any value, null included, is stored as is.
    assert module != null;
    this.module = module;
    assert commentsServiceProvider != null;
    this.commentsServiceProvider = commentsServiceProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public CommentsModel get() {  
    // Nothing is cached here: each call asks both providers again and builds a new CommentsModel,
    // and a null result would throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesCommentsModel(commentsServiceProvider.get(), networkProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentsModel> create(CommentsModule module, Provider<CommentsService> commentsServiceProvider, Provider<NetworkInformation> networkProvider) {  
    return new CommentsModule_ProvidesCommentsModelFactory(module, commentsServiceProvider, networkProvider);
  }
}
