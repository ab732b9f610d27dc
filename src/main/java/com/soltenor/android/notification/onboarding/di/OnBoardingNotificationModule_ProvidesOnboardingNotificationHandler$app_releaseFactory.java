/*
 * Supplies OnBoardingNotificationHandler to Dagger by calling the module's provider method with a
 * Context and an ImageLoader. get() pulls both from their providers on every call and passes them
 * through the static proxy. The proxy rejects a null result from the module.
 */
package com.soltenor.android.notification.onboarding.di;

import android.content.Context;

import com.soltenor.android.notification.onboarding.OnBoardingNotificationHandler;
import com.soltenor.android.viewer.image.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory implements Factory<OnBoardingNotificationHandler> {
  private final OnBoardingNotificationModule module;

  /**
   * Kept as providers rather than instances, so each get() resolves its dependencies at the moment
   * of the call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory(
      OnBoardingNotificationModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Does the same as the constructor: it stores the module and both providers without resolving
   * either provider.
   */
  public static OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory create(
      OnBoardingNotificationModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> imageLoaderProvider) {  
    return new OnBoardingNotificationModule_ProvidesOnboardingNotificationHandler$app_releaseFactory(module, contextProvider, imageLoaderProvider);
  }

  @Override 
  public OnBoardingNotificationHandler get() {  
    return providesOnboardingNotificationHandler$app_release(module, contextProvider.get(), imageLoaderProvider.get());
  }

  /**
   * Proxies {@link OnBoardingNotificationModule#providesOnboardingNotificationHandler$app_release(Context, ImageLoader)}.
   */
  public static OnBoardingNotificationHandler providesOnboardingNotificationHandler$app_release(OnBoardingNotificationModule instance, Context context, ImageLoader imageLoader) {  
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null handler.
    return Preconditions.checkNotNullFromProvides(instance.providesOnboardingNotificationHandler$app_release(context, imageLoader));
  }
}
