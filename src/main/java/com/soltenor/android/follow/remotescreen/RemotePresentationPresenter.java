/*
 * Loads the data for the remote presentation screen and reacts to its buttons. initialize stores
 * the description, shows progress and starts two independent requests: the contact list, which is
 * filtered before display, and the present URL, which enables invite once it is stored. The button
 * handlers log a collaboration event and then ask the view to share the URL or start the
 * presentation. These handlers call getView() without a binding check, so they expect a bound
 * view.
 */
package com.soltenor.android.follow.remotescreen;

import androidx.annotation.NonNull;

import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.logging.analytics.SoltenorAnalyticsFacade;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsResponse;
import com.soltenor.android.network.contacts.ContactsService;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.preziopen.PresentUrl;
import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the soltenor description and the fetched present URL. The view can come and go, so async
 * callbacks check binding first.
 */
public class RemotePresentationPresenter extends BasePresenterImpl<RemotePresentationContract.View> implements RemotePresentationContract.Presenter {
    private static final Logger LOG = LoggerFactory.getLogger(RemotePresentationPresenter.class);

    private final ContactsService contactsService;
    private final PresentationService presentationService;

    private SoltenorDescription soltenorDescription;
    private String presentUrl;

    public RemotePresentationPresenter(ContactsService contactsService, PresentationService presentationService) {
        this.contactsService = contactsService;
        this.presentationService = presentationService;
    }

    /**
     * On failure, the error goes to crash reporting and the spinner is hidden. A response that
     * arrives while the view is unbound is dropped.
     */
    private void requestContactList() {
        contactsService.contacts().enqueue(new NetworkCallback<ContactsResponse>() {
            @Override
            public void onFailure(@NonNull Throwable cause) {
                CrashReporterFacade.logException(cause);

                if (isViewBound()) {
                    getView().hideContactsProgress();
                }
            }

            @Override
            public void onSuccess(@NonNull ContactsResponse data) {
                if (isViewBound()) {
                    // Contacts whose displayable name starts with "del+" are removed from the
                    // response's own list before it reaches the view; for example, names "del+a"
                    // and "Ann" leave only "Ann".
                    Iterator<Contact> iterator = data.getContacts().iterator();

                    while (iterator.hasNext()) {
                        if (iterator.next().getDisplayableName().startsWith("del+")) {
                            iterator.remove();
                        }
                    }

                    getView().showContacts(data.getContacts());
                }
            }
        });
    }

    /**
     * The URL is stored even when the view is unbound, so a later tap can still share it, but the
     * button is enabled only while the view is bound. A null oid skips the request, and invite
     * then stays disabled.
     */
    private void requestPresentUrl() {
        String oid = soltenorDescription.getOid();

        if (oid != null) {
            presentationService.getPresentUrl(oid).enqueue(new NetworkCallback<PresentUrl>() {
                @Override
                public void onFailure(@NonNull Throwable cause) {
                    CrashReporterFacade.logException(cause);
                }

                @Override
                public void onSuccess(@NonNull PresentUrl data) {
                    // Assigned before the button is enabled, so any tap after enabling finds the
                    // URL.
                    presentUrl = data.getUrl();

                    if (isViewBound()) {
                        getView().enableInviteButton();
                    }
                }
            });
        } else {
            LOG.error("Present url requested with a null oid");
        }
    }

    @Override
    public void initialize(SoltenorDescription soltenorDescription) {
        this.soltenorDescription = soltenorDescription;

        // Calls the view directly, so the view must be bound before initialize.
        getView().showContactsProgress();
        requestContactList();

        requestPresentUrl();
    }

    @Override
    public void onBackPressed() {
        CollaborationLogger.builder(
                CollaborationLogger.AppObject.REMOTE_PRESENTATION_SCREEN,
                Trigger.TAP,
                CollaborationLogger.Action.BACK, soltenorDescription).log();
    }

    @Override
    public void onSendInvitationClicked() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_PRESENTATION_INVITE_BUTTON,
                Trigger.TAP,
                CollaborationLogger.Action.INVITE, soltenorDescription).log();

        SoltenorAnalyticsFacade.INSTANCE.logPresentRemotelyShare();

        // presentUrl is set by a successful URL request, the same event that enables this button.
        getView().sharePresentUrl(presentUrl);
    }

    @Override
    public void onStartPresentationClicked() {
        CollaborationLogger.builder(CollaborationLogger.AppObject.REMOTE_PRESENTATION_START_PRESENTATION_BUTTON, Trigger.TAP, CollaborationLogger.Action.START_REMOTE, soltenorDescription).log();

        getView().startPresentation(soltenorDescription);
    }
}
