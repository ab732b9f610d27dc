/*
 * Supplies a PresenterNotesContract.Presenter to Dagger's object graph by handing work to the
 * module's provider method. Each get() asks the Navigator provider for an instance and passes it
 * to the static proxy, which calls PresenterNotesModule.providesPresenterNotesPresenter on the
 * stored module. The factory keeps no result of its own, so how often a presenter is created
 * depends on how callers wrap it.
 */
package com.soltenor.android.presenternotes.di;

import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.presenternotes.PresenterNotesContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterNotesModule_ProvidesPresenterNotesPresenterFactory implements Factory<PresenterNotesContract.Presenter> {
    private final PresenterNotesModule module;
    private final Provider<Navigator> navigatorProvider;

    public PresenterNotesModule_ProvidesPresenterNotesPresenterFactory(PresenterNotesModule module, Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public PresenterNotesContract.Presenter get() {
        // The Navigator is resolved again on every call, so each presenter gets whatever the
        // navigator provider returns at that moment.
        return providesPresenterNotesPresenter(module, navigatorProvider.get());
    }

    public static PresenterNotesModule_ProvidesPresenterNotesPresenterFactory create(PresenterNotesModule module, Provider<Navigator> navigatorProvider) {
      return new PresenterNotesModule_ProvidesPresenterNotesPresenterFactory(module, navigatorProvider);
    }

    /** Proxies {@link PresenterNotesModule#providesPresenterNotesPresenter(Navigator)}. */
    public static PresenterNotesContract.Presenter providesPresenterNotesPresenter(PresenterNotesModule instance, Navigator navigator) {
      // A null returned by the module method throws here, so it never reaches an injection site.
      return Preconditions.checkNotNullFromProvides(instance.providesPresenterNotesPresenter(navigator));
    }
}
