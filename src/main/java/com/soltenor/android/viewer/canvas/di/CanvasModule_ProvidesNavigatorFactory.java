/*
 * Dagger factory that calls the module's navigator method on each get and rejects a null result.
 * The static create method wraps a module in the factory.
 */
package com.soltenor.android.viewer.canvas.di;

import com.soltenor.android.viewer.canvas.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CanvasModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final CanvasModule module;

  public CanvasModule_ProvidesNavigatorFactory(CanvasModule module) {  
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Navigator get() {  
    return Preconditions.checkNotNull(module.providesNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(CanvasModule module) {  
    return new CanvasModule_ProvidesNavigatorFactory(module);
  }
}
