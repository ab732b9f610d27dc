/*
 * Produces the session wrapper by calling the module's provide method and rejecting a null result.
 * The factory holds only the module and no wrapper, so it keeps nothing between calls of get().
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.follow.SessionWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowSessionModule_ProvidesSessionWrapperFactory implements Factory<SessionWrapper> {
  private final FollowSessionModule module;

  public FollowSessionModule_ProvidesSessionWrapperFactory(FollowSessionModule module) {
    this.module = module;
  }

  @Override
  public SessionWrapper get() {
    return providesSessionWrapper(module);
  }

  public static FollowSessionModule_ProvidesSessionWrapperFactory create(FollowSessionModule module) {
    return new FollowSessionModule_ProvidesSessionWrapperFactory(module);
  }

  public static SessionWrapper providesSessionWrapper(FollowSessionModule instance) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesSessionWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
