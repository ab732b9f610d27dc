/*
 * Dagger module that builds the Bluetooth clicker objects and the main-thread Handler they share.
 * The clicker, the follower and the Handler are singletons, so every consumer in the component
 * gets the same instances. The presenter is unscoped: each injection builds a new
 * BleClickerPresenter around the shared clicker and Handler. That presenter also gets its own list
 * storage, link description request and logger. The Handler provider is itself a singleton, so the
 * clicker, follower and presenter all post to one Handler object.
 */
package com.soltenor.android.ble.di

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.ble.BleClickerContract
import com.soltenor.android.ble.BleClickerPresenter
import com.soltenor.android.ble.BluetoothCompat
import com.soltenor.android.ble.clicker.BleClicker
import com.soltenor.android.ble.follower.BleFollower
import com.soltenor.android.ble.follower.BleFollowerImpl
import com.soltenor.android.ble.logging.BleClickerLogger
import com.soltenor.android.canvas.LinkDescriptionRequest
import com.soltenor.android.data.db.DataBaseProvider
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.SoltenorLoader
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserData

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal open class BleClickerModule {

    @Provides
    @Singleton
    internal fun providesBleClicker(context: Context, userData: UserData, mainHandler: Handler): BleClicker {
        return BleClicker(context, userData, mainHandler)
    }

    @Provides
    internal fun providesBleClickerPresenter(
            clicker: BleClicker,
            bluetoothCompat: BluetoothCompat,
            networkInformation: NetworkInformation,
            presentationService: PresentationService,
            soltenorLoader: SoltenorLoader,
            soltenorStorageModel: SoltenorStateStorage,
            dataBaseProvider: DataBaseProvider,
            mainHandler: Handler,
            glassBoxLogger: LogSender
    ): BleClickerContract.Presenter {
        // Each presenter gets new SoltenorListStorage, LinkDescriptionRequest and BleClickerLogger
        // instances, built here from injected dependencies. As a result, the logger's init state
        // is not shared between presenters.
        return BleClickerPresenter(
                clicker,
                bluetoothCompat,
                networkInformation,
                soltenorStorageModel,
                SoltenorListStorage(dataBaseProvider),
                LinkDescriptionRequest(presentationService),
                soltenorLoader,
                mainHandler,
                BleClickerLogger(glassBoxLogger)
        )
    }

    @Provides
    @Singleton
    internal fun providesBleFollower(context: Context,
                            bluetoothCompat: BluetoothCompat, userData: UserData, mainHandler: Handler): BleFollower {
        return BleFollowerImpl(context, bluetoothCompat, userData, mainHandler)
    }

    @Provides
    @Singleton
    internal fun providesMainHandler(): Handler {
        // Bound to the main Looper, so anything the clicker, follower or presenter posts through
        // it runs on the UI thread.
        return Handler(Looper.getMainLooper())
    }

}
