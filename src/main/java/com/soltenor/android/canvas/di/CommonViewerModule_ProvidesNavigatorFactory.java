/*
 * Supplies the Navigator by calling the module's no-argument providesNavigator on each get(), with
 * no other dependencies; a null result makes checkNotNullFromProvides throw rather than return.
 */
package com.soltenor.android.canvas.di;

import com.soltenor.android.canvas.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonViewerModule_ProvidesNavigatorFactory implements Factory<Navigator> {
  private final CommonViewerModule module;

  public CommonViewerModule_ProvidesNavigatorFactory(CommonViewerModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return providesNavigator(module);
  }

  public static CommonViewerModule_ProvidesNavigatorFactory create(CommonViewerModule module) {
    return new CommonViewerModule_ProvidesNavigatorFactory(module);
  }

  /**
   * Can be called with just a module instance and no factory; get() takes this same path.
   */
  public static Navigator providesNavigator(CommonViewerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNavigator());
  }
}
