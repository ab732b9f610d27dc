/*
 * Builds the deactivate-share-link view from a presenter by calling SoltenorLinkerModule, so the
 * view sits one step downstream of the deactivate presenter factory.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.share.link.manage.deactivate.ShareLinkDeactivateContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory
    implements Factory<ShareLinkDeactivateContract.View> {
  private final SoltenorLinkerModule module;

  /**
   * The view's only input; each get() resolves it, so whether several views share one presenter is
   * decided by the provider passed here.
   */
  private final Provider<ShareLinkDeactivateContract.Presenter> presenterProvider;

  public SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory(
      SoltenorLinkerModule module,
      Provider<ShareLinkDeactivateContract.Presenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShareLinkDeactivateContract.View get() {
    return providesShareLinkDeactivateView(module, presenterProvider.get());
  }

  /**
   * Stores the module and the provider only; no presenter is built here.
   */
  public static SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory create(
      SoltenorLinkerModule module,
      Provider<ShareLinkDeactivateContract.Presenter> presenterProvider) {
    return new SoltenorLinkerModule_ProvidesShareLinkDeactivateViewFactory(module, presenterProvider);
  }

  /** Proxies {@link SoltenorLinkerModule#providesShareLinkDeactivateView}. */
  public static ShareLinkDeactivateContract.View providesShareLinkDeactivateView(
      SoltenorLinkerModule instance, ShareLinkDeactivateContract.Presenter presenter) {
    // A null view from the module becomes a NullPointerException here rather than later at the
    // injection site.
    return Preconditions.checkNotNullFromProvides(
        instance.providesShareLinkDeactivateView(presenter));
  }
}
