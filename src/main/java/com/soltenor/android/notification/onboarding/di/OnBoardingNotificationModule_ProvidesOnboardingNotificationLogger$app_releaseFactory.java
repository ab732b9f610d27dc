/*
 * Supplies OnBoardingNotificationLogger to Dagger by calling a no-argument provider method on the
 * held module. Both get() and the static proxy end in that call.
 */
package com.soltenor.android.notification.onboarding.di;

import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory implements Factory<OnBoardingNotificationLogger> {
  private final OnBoardingNotificationModule module;

  public OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory(OnBoardingNotificationModule module) {  
    this.module = module;
  }

  @Override 
  public OnBoardingNotificationLogger get() {  
    // Each call invokes the module method again, so whether the same logger comes back depends on
    // the module.
    return providesOnboardingNotificationLogger$app_release(module);
  }

  public static OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory create(OnBoardingNotificationModule module) {  
    return new OnBoardingNotificationModule_ProvidesOnboardingNotificationLogger$app_releaseFactory(module);
  }

  /**
   * Proxies {@link OnBoardingNotificationModule#providesOnboardingNotificationLogger$app_release()}.
   */
  public static OnBoardingNotificationLogger providesOnboardingNotificationLogger$app_release(OnBoardingNotificationModule instance) {  
    // A null return from the module becomes a NullPointerException here rather than being handed
    // to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesOnboardingNotificationLogger$app_release());
  }
}
