/*
 * Declares a Dagger module whose only binding is an EventBus marked @Singleton.
 */
package com.soltenor.android.di.module;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

@dagger.Module
public class EventbusModule {

    @Provides
    @Singleton
    public EventBus providesEventBus() {
        return new EventBus();
    }
}
