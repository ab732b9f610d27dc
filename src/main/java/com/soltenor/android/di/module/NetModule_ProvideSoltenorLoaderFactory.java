/*
 * Provides SoltenorLoader through Dagger's Factory interface, with the static helper forwarding to
 * the module and rejecting null. This class stores only the module and two providers, so each
 * get() pulls the services again and makes a new module call.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.network.preziopen.xml.RosettaService;
import com.soltenor.android.viewer.SoltenorLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the SoltenorLoader from NetModule, combining the PresentationService and the RosettaService,
 * which both come from providers.
 */
public final class NetModule_ProvideSoltenorLoaderFactory implements Factory<SoltenorLoader> {
  private final NetModule module;

  /**
   * Queried on every get(), so the loader receives whatever instance this provider returns at that
   * time.
   */
  private final Provider<PresentationService> presentationServiceProvider;

  private final Provider<RosettaService> rosettaServiceProvider;

  public NetModule_ProvideSoltenorLoaderFactory(
      NetModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<RosettaService> rosettaServiceProvider) {
    this.module = module;
    this.presentationServiceProvider = presentationServiceProvider;
    this.rosettaServiceProvider = rosettaServiceProvider;
  }

  @Override
  public SoltenorLoader get() {
    // PresentationService is resolved before RosettaService; if the first provider throws, the
    // second is never asked.
    return provideSoltenorLoader(
        module, presentationServiceProvider.get(), rosettaServiceProvider.get());
  }

  public static NetModule_ProvideSoltenorLoaderFactory create(
      NetModule module,
      Provider<PresentationService> presentationServiceProvider,
      Provider<RosettaService> rosettaServiceProvider) {
    return new NetModule_ProvideSoltenorLoaderFactory(
        module, presentationServiceProvider, rosettaServiceProvider);
  }

  /**
   * Code that already holds both services can call this directly. The module result passes through
   * checkNotNullFromProvides, which throws on null.
   */
  public static SoltenorLoader provideSoltenorLoader(
      NetModule instance,
      PresentationService presentationService,
      RosettaService rosettaService) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSoltenorLoader(presentationService, rosettaService));
  }
}
