/*
 * Supplies a TutorialManager through Dagger's Factory interface by taking a Context and a UserData
 * from their providers and passing both to AppModule's provides method. Callers that already hold
 * both instances can use the static helper and skip the providers; it also turns a null module
 * result into an exception.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.viewer.session.UserData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesTutorialManager$app_releaseFactory
    implements Factory<TutorialManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserData> userDataProvider;

  public AppModule_ProvidesTutorialManager$app_releaseFactory(
      AppModule module, Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public TutorialManager get() {
    // Both providers are queried on every get(). Java evaluates arguments left to right, so
    // contextProvider is asked first, and if it throws, userDataProvider is never called.
    return providesTutorialManager$app_release(module, contextProvider.get(), userDataProvider.get());
  }

  public static AppModule_ProvidesTutorialManager$app_releaseFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<UserData> userDataProvider) {
    return new AppModule_ProvidesTutorialManager$app_releaseFactory(
        module, contextProvider, userDataProvider);
  }

  public static TutorialManager providesTutorialManager$app_release(
      AppModule instance, Context context, UserData userData) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesTutorialManager$app_release(context, userData));
  }
}
