/*
 * Wraps EventbusModule.providesEventBus in Dagger's Factory interface, with a null check on the
 * module's result.
 */
package com.soltenor.android.di.module;

import de.greenrobot.event.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventbusModule_ProvidesEventBusFactory implements Factory<EventBus> {
  private final EventbusModule module;

  public EventbusModule_ProvidesEventBusFactory(EventbusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // Each call reaches the module, which builds a new EventBus, so sharing one bus depends on the
    // @Singleton scope, not on this factory.
    return providesEventBus(module);
  }

  public static EventbusModule_ProvidesEventBusFactory create(EventbusModule module) {
    return new EventbusModule_ProvidesEventBusFactory(module);
  }

  public static EventBus providesEventBus(EventbusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEventBus());
  }
}
