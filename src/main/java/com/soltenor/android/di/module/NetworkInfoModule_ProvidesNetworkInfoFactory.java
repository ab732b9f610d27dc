/*
 * Exposes NetworkInfoModule.providesNetworkInfo as a Dagger Factory: get() obtains a Context from
 * its provider and passes it on, and the static helper throws if the result is null.
 */
package com.soltenor.android.di.module;

import android.content.Context;

import com.soltenor.android.service.net.NetworkInformation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkInfoModule_ProvidesNetworkInfoFactory
    implements Factory<NetworkInformation> {
  private final NetworkInfoModule module;

  private final Provider<Context> contextProvider;

  public NetworkInfoModule_ProvidesNetworkInfoFactory(
      NetworkInfoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkInformation get() {
    // The module constructs a new NetworkInformation on each call, so this factory alone returns a
    // fresh object every time. A single shared instance depends on the component honoring the
    // module method's @Singleton scope.
    return providesNetworkInfo(module, contextProvider.get());
  }

  public static NetworkInfoModule_ProvidesNetworkInfoFactory create(
      NetworkInfoModule module, Provider<Context> contextProvider) {
    return new NetworkInfoModule_ProvidesNetworkInfoFactory(module, contextProvider);
  }

  public static NetworkInformation providesNetworkInfo(NetworkInfoModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesNetworkInfo(context));
  }
}
