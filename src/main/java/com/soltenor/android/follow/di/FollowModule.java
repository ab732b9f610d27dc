/*
 * Binds the follow feature's remote presentation presenter, built from a ContactsService and a
 * PresentationService.
 */
package com.soltenor.android.follow.di;

import com.soltenor.android.follow.remotescreen.RemotePresentationContract;
import com.soltenor.android.follow.remotescreen.RemotePresentationPresenter;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.preziopen.PresentationService;

import dagger.Provides;

@dagger.Module
public class FollowModule {
    /**
     * Builds a new RemotePresentationPresenter every time it is invoked; the method carries no
     * scope annotation.
     */
    @Provides
    RemotePresentationContract.Presenter provideRemotePresentationPresenter(ContactsService contactsService, PresentationService presentationService) {
        return new RemotePresentationPresenter(contactsService, presentationService);
    }
}
