/*
 * Supplies OnBoardingNotificationPresenter to Dagger from seven dependencies. These include the
 * handler and logger types that the other factories in this package produce, plus RemoteConfig,
 * preference, activity-tracking and Moshi objects. The constructor only stores providers. get()
 * resolves all seven and forwards them, with the module, to the static proxy, which calls the
 * module's provider method and rejects a null result. Nothing is cached here, so every get()
 * repeats the resolution and the module call.
 */
package com.soltenor.android.notification.onboarding.di;

import android.content.Context;

import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationLogger;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationPresenter;
import com.soltenor.android.usage.AppActivityTracker;
import com.soltenor.android.utility.preferences.AppPreferenceHelper;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory implements Factory<OnBoardingNotificationPresenter> {
  private final OnBoardingNotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppActivityTracker> appActivityTrackerProvider;

  private final Provider<OnBoardingNotificationHandler> onBoardingNotificationHandlerProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private final Provider<OnBoardingNotificationLogger> loggerProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * All providers are stored unresolved, so a failing dependency surfaces only when get() runs.
   */
  public OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory(
      OnBoardingNotificationModule module,
      Provider<Context> contextProvider, Provider<AppActivityTracker> appActivityTrackerProvider, Provider<OnBoardingNotificationHandler> onBoardingNotificationHandlerProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<OnBoardingNotificationLogger> loggerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.appActivityTrackerProvider = appActivityTrackerProvider;
    this.onBoardingNotificationHandlerProvider = onBoardingNotificationHandlerProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.loggerProvider = loggerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override 
  public OnBoardingNotificationPresenter get() {  
    // Arguments are evaluated left to right in the module method's parameter order. An exception
    // from an earlier provider therefore stops the later ones from being resolved at all.
    return providesOnboardingNotificationPresenter$app_release(module, contextProvider.get(), appActivityTrackerProvider.get(), onBoardingNotificationHandlerProvider.get(), appPreferenceHelperProvider.get(), loggerProvider.get(), remoteConfigProvider.get(), moshiProvider.get());
  }

  /**
   * Static entry that builds a factory from the module plus the same seven providers, matching the
   * constructor argument for argument.
   */
  public static OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory create(
      OnBoardingNotificationModule module,
      Provider<Context> contextProvider, Provider<AppActivityTracker> appActivityTrackerProvider, Provider<OnBoardingNotificationHandler> onBoardingNotificationHandlerProvider, Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<OnBoardingNotificationLogger> loggerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<Moshi> moshiProvider) {  
    return new OnBoardingNotificationModule_ProvidesOnboardingNotificationPresenter$app_releaseFactory(module, contextProvider, appActivityTrackerProvider, onBoardingNotificationHandlerProvider, appPreferenceHelperProvider, loggerProvider, remoteConfigProvider, moshiProvider);
  }

  /**
   * Proxies {@link OnBoardingNotificationModule#providesOnboardingNotificationPresenter$app_release(Context, AppActivityTracker, OnBoardingNotificationHandler, AppPreferenceHelper, OnBoardingNotificationLogger, RemoteConfig, Moshi)}.
   */
  public static OnBoardingNotificationPresenter providesOnboardingNotificationPresenter$app_release(OnBoardingNotificationModule instance, Context context, AppActivityTracker appActivityTracker, OnBoardingNotificationHandler handler, AppPreferenceHelper sharedPreferenceHelper, OnBoardingNotificationLogger logger, RemoteConfig remoteConfig, Moshi moshi) {  
    // The parameter names here (handler, sharedPreferenceHelper) differ from the factory fields
    // but map to the module call by position. A null from the module throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesOnboardingNotificationPresenter$app_release(context, appActivityTracker, handler, sharedPreferenceHelper, logger, remoteConfig, moshi));
  }
}
