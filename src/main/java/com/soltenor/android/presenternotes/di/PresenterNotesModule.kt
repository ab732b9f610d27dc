/*
 * Dagger module that builds the presenter-notes presenter from an injected Navigator and the
 * presenter-notes logger from an injected LogSender.
 */
package com.soltenor.android.presenternotes.di

import com.soltenor.analytics.android.glassbox.LogSender
import com.soltenor.android.canvas.navigation.Navigator
import com.soltenor.android.presenternotes.PresenterNotesContract
import com.soltenor.android.presenternotes.PresenterNotesPresenter
import com.soltenor.android.presenternotes.logging.PresenterNotesLogger

import dagger.Module
import dagger.Provides

@Module
class PresenterNotesModule {

    /**
     * The method has no scope annotation, so Dagger builds a new PresenterNotesPresenter for each
     * place that asks for one.
     */
    @Provides
    fun providesPresenterNotesPresenter(navigator: Navigator): PresenterNotesContract.Presenter {
        return PresenterNotesPresenter(navigator)
    }

    @Provides
    fun providesPresenterNotesLogger(glassBoxLogger: LogSender): PresenterNotesLogger {
        return PresenterNotesLogger(glassBoxLogger)
    }
}
