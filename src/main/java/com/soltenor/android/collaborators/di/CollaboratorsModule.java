/*
 * Dagger bindings for the collaborators feature. Four presenters and a contacts model are each
 * built once per activity-scoped component. A CollaboratorsModel is assembled from the network
 * service, session data, database provider and Moshi, and is given to each presenter that needs
 * one. The contacts model combines the contacts service with a contact-list cache, and only the
 * create presenter uses it.
 */
package com.soltenor.android.collaborators.di;

import com.soltenor.android.collaborators.CollaboratorsContract;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.CollaboratorsPresenter;
import com.soltenor.android.collaborators.CollaboratorsViewContract;
import com.soltenor.android.collaborators.CollaboratorsViewPresenter;
import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.collaborators.update.CollaboratorCreateContract;
import com.soltenor.android.collaborators.update.CollaboratorCreatePresenter;
import com.soltenor.android.collaborators.update.CollaboratorUpdateContract;
import com.soltenor.android.collaborators.update.CollaboratorUpdatePresenter;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.di.scope.ActivityScope;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.tutorial.TutorialManager;
import com.soltenor.android.viewer.session.UserData;
import com.squareup.moshi.Moshi;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import dagger.Provides;

import java.util.List;

@dagger.Module
public class CollaboratorsModule {
    /**
     * Activity scoped: within one component, every injection of this contract returns the same
     * presenter, which wraps the model and the tutorial manager.
     */
    @ActivityScope
    @Provides
    CollaboratorsViewContract.Presenter providesCollaboratorsViewPresenter(
        CollaboratorsModel model,
        TutorialManager tutorialManager) {
        return new CollaboratorsViewPresenter(model, tutorialManager);
    }

    /**
     * Not scoped, so each request builds a new CollaboratorsModel. The presenters therefore hold
     * separate model instances and share no state through this binding.
     */
    @Provides
    CollaboratorsModel providesCollaboratorsModel(CollaboratorsService service, UserData userData, DataBaseProvider dataBaseProvider, Moshi moshi) {
        return new CollaboratorsModel(service, userData, dataBaseProvider, moshi);
    }

    @ActivityScope
    @Provides
    CollaboratorsContract.Presenter providesCollaboratorsPresenter(
        CollaboratorsModel model,
        NetworkInformation networkInformation) {
        return new CollaboratorsPresenter(model, networkInformation);
    }


    /**
     * Besides the model and network state, the create presenter needs the session user data and
     * the scoped contacts model, so it gets the one contacts model of this component.
     */
    @ActivityScope
    @Provides
    CollaboratorCreateContract.Presenter providesCollaboratorCreatePresenter(
        CollaboratorsModel model,
        UserData userData,
        NetworkInformation networkInformation,
        CollaboratorContactsModel contactsModel) {
        return new CollaboratorCreatePresenter(model, userData, networkInformation, contactsModel);
    }

    /**
     * Update presenter needs only the model and network state; scoped like the others.
     */
    @ActivityScope
    @Provides
    CollaboratorUpdateContract.Presenter providesCollaboratorUpdatePresenter(
        CollaboratorsModel model,
        NetworkInformation networkInformation) {
        return new CollaboratorUpdatePresenter(model, networkInformation);
    }

    /**
     * Scoped, so the service and cache are combined into one contacts model per component.
     */
    @ActivityScope
    @Provides
    public CollaboratorContactsModel providesCollaboratorContactsModel(ContactsService service,
                                                                               DualCache<List<Contact>> cache) {
        return new CollaboratorContactsModel(service, cache);
    }
}
