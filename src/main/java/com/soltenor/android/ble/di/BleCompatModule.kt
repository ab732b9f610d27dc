/*
 * Dagger module that loads the native Bluetooth library and provides one BluetoothCompat per
 * component.
 */
package com.soltenor.android.ble.di

import android.content.Context

import com.soltenor.android.ble.BluetoothCompat

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class BleCompatModule {

    @Provides
    @Singleton
    internal fun providesBluetoothCompat(context: Context): BluetoothCompat {
        // Runs before the constructor so native code is available to BluetoothCompat; the
        // singleton scope limits this to one call per component.
        System.loadLibrary("native-bluetooth-controller-android")
        return BluetoothCompat(context)
    }

}
