/*
 * Fills the presenter and glassBoxLogger fields of a SoltenorPrivacyDialogFragment.
 * injectMembers() resolves each provider once per call and assigns the results through two static
 * helpers, presenter first, then logger. The helpers are bare field writes and can be called on
 * their own.
 */
package com.soltenor.android.details.privacy;

import com.soltenor.analytics.android.glassbox.LogSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoltenorPrivacyDialogFragment_MembersInjector implements MembersInjector<SoltenorPrivacyDialogFragment> {
  private final Provider<SoltenorPrivacyContract.Presenter> presenterProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  public SoltenorPrivacyDialogFragment_MembersInjector(
      Provider<SoltenorPrivacyContract.Presenter> presenterProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    this.presenterProvider = presenterProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  public static MembersInjector<SoltenorPrivacyDialogFragment> create(
      Provider<SoltenorPrivacyContract.Presenter> presenterProvider,
      Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorPrivacyDialogFragment_MembersInjector(presenterProvider, glassBoxLoggerProvider);
  }

  @Override
  public void injectMembers(SoltenorPrivacyDialogFragment instance) {
    // The presenter is assigned before the logger is resolved, so if the logger provider throws,
    // the fragment keeps the new presenter alongside its old logger value.
    injectPresenter(instance, presenterProvider.get());
    injectGlassBoxLogger(instance, glassBoxLoggerProvider.get());
  }

  public static void injectPresenter(SoltenorPrivacyDialogFragment instance,
      SoltenorPrivacyContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGlassBoxLogger(SoltenorPrivacyDialogFragment instance,
      LogSender glassBoxLogger) {
    instance.glassBoxLogger = glassBoxLogger;
  }
}
