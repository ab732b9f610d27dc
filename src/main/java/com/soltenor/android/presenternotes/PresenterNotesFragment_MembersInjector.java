/*
 * Injects a PresenterNotesContract.Presenter into a PresenterNotesFragment by assigning the
 * fragment's presenter field directly.
 */
package com.soltenor.android.presenternotes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterNotesFragment_MembersInjector implements MembersInjector<PresenterNotesFragment> {
  private final Provider<PresenterNotesContract.Presenter> presenterProvider;

  public PresenterNotesFragment_MembersInjector(Provider<PresenterNotesContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public void injectMembers(PresenterNotesFragment instance) {  
    // Calls get() once per injection, so each fragment receives whatever the provider returns at
    // that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PresenterNotesFragment> create(Provider<PresenterNotesContract.Presenter> presenterProvider) {  
    return new PresenterNotesFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(PresenterNotesFragment instance, PresenterNotesContract.Presenter presenter) {  
    // Writes the field directly, so presenter must stay non-private and visible within this
    // package.
    instance.presenter = presenter;
  }
}
