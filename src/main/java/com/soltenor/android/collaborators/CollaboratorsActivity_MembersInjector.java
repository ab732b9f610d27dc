/*
 * Fills the activity's presenter field from a provider. Each injectMembers call takes one instance
 * from presenterProvider and assigns it through injectPresenter. That method writes the
 * package-private field directly, so this class only works from the activity's package.
 */
package com.soltenor.android.collaborators;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollaboratorsActivity_MembersInjector implements MembersInjector<CollaboratorsActivity> {

    private final Provider<CollaboratorsContract.Presenter> presenterProvider;

    public CollaboratorsActivity_MembersInjector(Provider<CollaboratorsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollaboratorsActivity> create(Provider<CollaboratorsContract.Presenter> presenterProvider) {
        return new CollaboratorsActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(CollaboratorsActivity instance, CollaboratorsContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(CollaboratorsActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

}
