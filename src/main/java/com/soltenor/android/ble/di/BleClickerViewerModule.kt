/*
 * Dagger module that provides the two presenters of the clicker viewer screen. Both presenters
 * take the EventBus and the Navigator. Neither provider is scoped, so each injection creates a
 * fresh presenter. The navigation presenter drives the singleton BleClicker from the other module.
 * The viewer presenter logs through PresenterNotesLogger rather than BleClickerLogger.
 */
package com.soltenor.android.ble.di

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.ble.clicker.BleClicker
import com.soltenor.android.ble.logging.BleClickerLogger
import com.soltenor.android.canvas.navigation.Navigator
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerContract
import com.soltenor.android.canvas.viewer.clicker.ClickerViewerPresenter
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationContract
import com.soltenor.android.canvas.viewer.clicker.navigation.ClickerNavigationPresenter
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
internal class BleClickerViewerModule {

    /**
     * Unscoped, with its own BleClickerLogger. Its soltenorOid stays empty unless init is called on
     * this instance.
     */
    @Provides
    fun providesBleNavigationPresenter(bleClicker: BleClicker,
                                       navigator: Navigator,
                                       eventBus: EventBus,
                                       glassBoxLogger: LogSender): ClickerNavigationContract.Presenter {
        return ClickerNavigationPresenter(
                eventBus,
                navigator,
                bleClicker,
                BleClickerLogger(glassBoxLogger)
        )
    }

    @Provides
    fun providesClickerViewerPresenter(eventBus: EventBus, navigator: Navigator,
                                       presenterNotesLogger: PresenterNotesLogger
    ): ClickerViewerContract.Presenter {
        // This presenter does not receive the BleClicker at all; only the navigation presenter
        // above talks to the device.
        return ClickerViewerPresenter(eventBus, presenterNotesLogger, navigator)
    }
}
