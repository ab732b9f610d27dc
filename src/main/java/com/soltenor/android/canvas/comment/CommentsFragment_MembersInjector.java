/*
 * Fills the presenter field of CommentsFragment by asking its Provider for a value on each
 * injectMembers call.
 */
package com.soltenor.android.canvas.comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<CommentsContract.Presenter> presenterProvider;

  public CommentsFragment_MembersInjector(Provider<CommentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<CommentsContract.Presenter> presenterProvider) {
    return new CommentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommentsFragment instance,
      CommentsContract.Presenter presenter) {
    // Assigns the field directly, which needs presenter in CommentsFragment to be visible within
    // the package.
    instance.presenter = presenter;
  }
}
