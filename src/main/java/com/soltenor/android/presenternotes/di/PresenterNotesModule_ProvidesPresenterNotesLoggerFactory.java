/*
 * Supplies a PresenterNotesLogger to Dagger's object graph by handing work to the module's
 * provider method. Each get() asks the LogSender provider for an instance and passes it to the
 * static proxy, which calls PresenterNotesModule.providesPresenterNotesLogger on the stored
 * module. The factory keeps no result of its own, so how often a logger is created depends on how
 * callers wrap it.
 */
package com.soltenor.android.presenternotes.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterNotesModule_ProvidesPresenterNotesLoggerFactory implements Factory<PresenterNotesLogger> {
    private final PresenterNotesModule module;
    private final Provider<LogSender> glassBoxLoggerProvider;

    public PresenterNotesModule_ProvidesPresenterNotesLoggerFactory(PresenterNotesModule module, Provider<LogSender> glassBoxLoggerProvider) {
        this.module = module;
        this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    }

    @Override
    public PresenterNotesLogger get() {
        // The LogSender is resolved again on every call, so any reuse comes only from the provider
        // given at construction.
        return providesPresenterNotesLogger(module, glassBoxLoggerProvider.get());
    }

    public static PresenterNotesModule_ProvidesPresenterNotesLoggerFactory create(PresenterNotesModule module, Provider<LogSender> glassBoxLoggerProvider) {
      return new PresenterNotesModule_ProvidesPresenterNotesLoggerFactory(module, glassBoxLoggerProvider);
    }

    /** Proxies {@link PresenterNotesModule#providesPresenterNotesLogger(LogSender)}. */
    public static PresenterNotesLogger providesPresenterNotesLogger(PresenterNotesModule instance, LogSender glassBoxLogger) {
      // A null returned by the module method throws here, so it never reaches an injection site.
      return Preconditions.checkNotNullFromProvides(instance.providesPresenterNotesLogger(glassBoxLogger));
    }
}
