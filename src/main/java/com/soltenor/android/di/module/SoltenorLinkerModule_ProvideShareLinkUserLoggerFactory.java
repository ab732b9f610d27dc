/*
 * Supplies a ShareLinkUserLogger by passing a LogSender from its provider to
 * SoltenorLinkerModule.provideShareLinkUserLogger, with the static helper rejecting a null result.
 */
package com.soltenor.android.di.module;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.share.link.manage.logging.ShareLinkUserLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory
    implements Factory<ShareLinkUserLogger> {
  private final SoltenorLinkerModule module;

  private final Provider<LogSender> glassBoxLoggerProvider;

  public SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory(
      SoltenorLinkerModule module, Provider<LogSender> glassBoxLoggerProvider) {
    this.module = module;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
  }

  @Override
  public ShareLinkUserLogger get() {
    // A LogSender is taken from the provider on each call and nothing is cached, so every get()
    // invokes the module method.
    return provideShareLinkUserLogger(module, glassBoxLoggerProvider.get());
  }

  public static SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory create(
      SoltenorLinkerModule module, Provider<LogSender> glassBoxLoggerProvider) {
    return new SoltenorLinkerModule_ProvideShareLinkUserLoggerFactory(module, glassBoxLoggerProvider);
  }

  /**
   * Callers that already hold a LogSender can call this directly; a null from the module becomes
   * an exception, not a null binding.
   */
  public static ShareLinkUserLogger provideShareLinkUserLogger(
      SoltenorLinkerModule instance, LogSender logSender) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideShareLinkUserLogger(logSender));
  }
}
