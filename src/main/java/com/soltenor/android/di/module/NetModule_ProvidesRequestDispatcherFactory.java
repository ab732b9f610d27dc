/*
 * Dagger factory that obtains a RequestDispatcher from NetModule on each get, through a static
 * method that calls the module and throws NullPointerException if it returns null.
 */
package com.soltenor.android.di.module;

import com.soltenor.android.viewer.resource.RequestDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvidesRequestDispatcherFactory
    implements Factory<RequestDispatcher> {
  private final NetModule module;

  public NetModule_ProvidesRequestDispatcherFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public RequestDispatcher get() {
    // No other dependencies are needed, so the module is the only state and nothing is kept
    // between calls.
    return providesRequestDispatcher(module);
  }

  public static NetModule_ProvidesRequestDispatcherFactory create(NetModule module) {
    return new NetModule_ProvidesRequestDispatcherFactory(module);
  }

  public static RequestDispatcher providesRequestDispatcher(NetModule instance) {
    RequestDispatcher provided = instance.providesRequestDispatcher();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
