/*
 * Dagger member injector for CommentsFragment. It holds a Provider for the presenter, and both
 * injectMembers and the static injectCommentsPresenter assign provider.get() to the fragment's
 * commentsPresenter field.
 */
package com.soltenor.android.viewer.comment.fragment;

import com.soltenor.android.viewer.comment.CommentsPresentingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<CommentsPresentingContract.Presenter> commentsPresenterProvider;

  public CommentsFragment_MembersInjector(Provider<CommentsPresentingContract.Presenter> commentsPresenterProvider) {
    // This check only takes effect when JVM assertions are enabled.
    assert commentsPresenterProvider != null;
    this.commentsPresenterProvider = commentsPresenterProvider;
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commentsPresenter = commentsPresenterProvider.get();
  }

  public static MembersInjector<CommentsFragment> create(Provider<CommentsPresentingContract.Presenter> commentsPresenterProvider) {
    return new CommentsFragment_MembersInjector(commentsPresenterProvider);
  }

  /**
   * Unlike injectMembers, this skips the null check on instance.
   */
  public static void injectCommentsPresenter(CommentsFragment instance, Provider<CommentsPresentingContract.Presenter> commentsPresenterProvider) {
    instance.commentsPresenter = commentsPresenterProvider.get();
  }
}
