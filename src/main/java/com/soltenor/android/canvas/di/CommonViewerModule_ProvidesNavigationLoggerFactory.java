/*
 * Supplies a ViewerNavigationLogger on demand. It pulls a LogSender and a Navigator from their
 * providers and passes both to the module's providesNavigationLogger. Each get() call reads both
 * providers and calls the module again, so whether the same logger comes back depends on the
 * module and the providers. The static providesNavigationLogger wraps the result in
 * checkNotNullFromProvides, which throws if the module returns null.
 */
package com.soltenor.android.canvas.di;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.canvas.viewer.ViewerNavigationLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewerModule_ProvidesNavigationLoggerFactory implements Factory<ViewerNavigationLogger> {
  private final CommonViewerModule module;

  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<Navigator> navigatorProvider;

  public CommonViewerModule_ProvidesNavigationLoggerFactory(
      CommonViewerModule module,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ViewerNavigationLogger get() {
    // Java evaluates arguments left to right, so the LogSender provider is read before the
    // Navigator provider.
    return providesNavigationLogger(module, glassBoxLoggerProvider.get(), navigatorProvider.get());
  }

  public static CommonViewerModule_ProvidesNavigationLoggerFactory create(
      CommonViewerModule module,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<Navigator> navigatorProvider) {
    return new CommonViewerModule_ProvidesNavigationLoggerFactory(
        module, glassBoxLoggerProvider, navigatorProvider);
  }

  public static ViewerNavigationLogger providesNavigationLogger(
      CommonViewerModule instance, LogSender glassBoxLogger, Navigator navigator) {
    // A null from the module becomes an exception here instead of being handed to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providesNavigationLogger(glassBoxLogger, navigator));
  }
}
