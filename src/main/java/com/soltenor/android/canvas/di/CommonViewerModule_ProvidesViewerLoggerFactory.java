/*
 * Turns a LogSender and a ViewerNavigationLogger into a SoltenorViewerLogger through the module's
 * providesViewerLogger, then checks that the result is not null. The navigation logger arrives
 * through its own Provider, so each get() resolves that binding before the module is called. The
 * constructor and create() only store references. The providers must be non-null by the time get()
 * runs, since get() dereferences them directly.
 */
package com.soltenor.android.canvas.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.nativewrapper.SoltenorViewerLogger;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the SoltenorViewerLogger from a GlassBox logger and a navigation logger, so it depends on
 * the navigation logger binding.
 */
public final class CommonViewerModule_ProvidesViewerLoggerFactory
    implements Factory<SoltenorViewerLogger> {
  private final CommonViewerModule module;

  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<ViewerNavigationLogger> viewerNavigationLoggerProvider;

  public CommonViewerModule_ProvidesViewerLoggerFactory(
      CommonViewerModule module,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<ViewerNavigationLogger> viewerNavigationLoggerProvider) {
    this.module = module;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.viewerNavigationLoggerProvider = viewerNavigationLoggerProvider;
  }

  @Override
  public SoltenorViewerLogger get() {
    // The LogSender is fetched before the navigation logger, and both go to the module unchanged.
    return providesViewerLogger(
        module, glassBoxLoggerProvider.get(), viewerNavigationLoggerProvider.get());
  }

  public static CommonViewerModule_ProvidesViewerLoggerFactory create(
      CommonViewerModule module,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<ViewerNavigationLogger> viewerNavigationLoggerProvider) {
    return new CommonViewerModule_ProvidesViewerLoggerFactory(
        module, glassBoxLoggerProvider, viewerNavigationLoggerProvider);
  }

  public static SoltenorViewerLogger providesViewerLogger(
      CommonViewerModule instance,
      LogSender glassBoxLogger,
      ViewerNavigationLogger viewerNavigationLogger) {
    // Throws if the module returns null, so callers of get() never receive a null logger.
    return Preconditions.checkNotNullFromProvides(
        instance.providesViewerLogger(glassBoxLogger, viewerNavigationLogger));
  }
}
