/*
 * Fills the activityTracker field of a DeveloperOptionsFragment from a provider. The constructor
 * or create captures the provider. injectMembers fetches one AppActivityTracker per call and hands
 * it to the static injectActivityTracker, which assigns the field directly, so that field must be
 * visible from this package.
 */
package com.soltenor.android.developer;

import com.soltenor.android.usage.AppActivityTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeveloperOptionsFragment_MembersInjector implements MembersInjector<DeveloperOptionsFragment> {
  private final Provider<AppActivityTracker> activityTrackerProvider;

  public DeveloperOptionsFragment_MembersInjector(Provider<AppActivityTracker> activityTrackerProvider) {
    this.activityTrackerProvider = activityTrackerProvider;
  }

  public static MembersInjector<DeveloperOptionsFragment> create(Provider<AppActivityTracker> activityTrackerProvider) {
    return new DeveloperOptionsFragment_MembersInjector(activityTrackerProvider);
  }

  @Override
  public void injectMembers(DeveloperOptionsFragment instance) {
    // get() runs on every injection, so whether fragments share one tracker depends on how the
    // provider is scoped.
    injectActivityTracker(instance, activityTrackerProvider.get());
  }

  public static void injectActivityTracker(DeveloperOptionsFragment instance, AppActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }
}
