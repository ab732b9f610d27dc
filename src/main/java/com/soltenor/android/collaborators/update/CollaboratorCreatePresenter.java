/*
 * Drives the add-collaborator screen. On start it binds a CollaboratorsModel to the given
 * soltenor, watches both the request status and the collaborator list, listens for network
 * changes, offers a clipboard email for pasting and loads autocomplete contacts. On add, the email
 * is checked against the format pattern, the cached collaborator list and the user's own email
 * before the model is asked to create the collaborator. The outcome comes back through the status
 * observer. Permission options follow the user's highest permission and the network state. onStop
 * removes the observers and listener that onStart added, so onStart must run first.
 */
package com.soltenor.android.collaborators.update;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Observer;

import com.soltenor.analytics.android.generated.AddCollaboratorFailed;
import com.soltenor.android.R;
import com.soltenor.android.collaborators.CollaboratorLogger;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.collaborators.contact.CollaboratorContactsModel;
import com.soltenor.android.mvp.BasePresenterImpl;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.NetworkListener;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.utility.Patterns;
import com.soltenor.android.utility.StringUtils;
import com.soltenor.android.viewer.session.UserData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CollaboratorCreatePresenter extends BasePresenterImpl<CollaboratorCreateContract.View> implements CollaboratorCreateContract.Presenter, NetworkListener {
    /**
     * Bundle keys for the selected permission type and the typed email, shared by onSaveState and
     * onRestoreState.
     */
    public static final String ARG_SELECTED_TYPE = "arg-selected-type";
    static final String ARG_EMAIL_TEXT = "arg-email-text";
    private final CollaboratorsModel model;
    private final UserData userData;
    /**
     * Replaced by each update from the collaborators observer; it starts empty, so isCollaborator
     * matches nothing before the first update.
     */
    private List<Collaborator> collaborators = new ArrayList<>();
    /**
     * Null until an option is checked; while null, isAddEnabled returns false and onAddClicked
     * returns early.
     */
    private PermissionType selectedType;
    private NetworkInformation networkInformation;
    private CollaboratorContactsModel contactsModel;
    private MyCollaborationProperties properties;
    /**
     * Kept in fields so onStop can unsubscribe the exact instances that setupModel subscribed.
     */
    private Observer<CollaboratorsModel.Status> statusObserver;
    private Observer<List<Collaborator>> collaboratorsObserver;

    public CollaboratorCreatePresenter(CollaboratorsModel model, UserData userData, NetworkInformation networkInformation,
            CollaboratorContactsModel contactsModel) {
        this.model = model;
        this.userData = userData;
        this.networkInformation = networkInformation;
        this.contactsModel = contactsModel;
    }

    /**
     * Linear scan of the cached list, so an email that differs from a listed one only in letter
     * case still counts as already added.
     */
    private boolean isCollaborator(String email) {
        for (Collaborator collaborator : collaborators) {
            // Ignores case, like isYourself.
            if (email.equalsIgnoreCase(collaborator.getEmail())) {
                return true;
            }
        }
        return false;
    }

    private boolean isYourself(String email) {
        return email.equalsIgnoreCase(userData.getEmail());
    }

    /**
     * Fetches contacts for the soltenor's oid. The callback drops the result if the view was
     * unbound in the meantime, and returns null as the Kotlin Unit result.
     */
    private void loadContacts(SoltenorDescription soltenorDescription) {
        contactsModel.getContacts(soltenorDescription.getOid(), new Function1<List<Contact>, Unit>() {
            @Override
            public Unit invoke(List<Contact> contacts) {
                if (isViewBound()) {
                    getView().setAutoCompleteContacts(contacts);
                }
                return null;
            }
        });
    }

    /**
     * Without network, the form and all three permission options are disabled. With network, the
     * form is enabled and updateOptions re-applies the permission limits. getView() is used here
     * without a bound check, which is why the network callbacks check isViewBound first.
     */
    private void refresh() {
        if (networkInformation.isAvailable()) {
            getView().setEnabled(true);
            updateOptions();
        } else {
            getView().setEnabled(false);
            getView().setOptionsEnabled(false, PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);
        }
    }

    private void setupModel(SoltenorDescription soltenorDescription) {
        // The model is initialized with this soltenor before anything subscribes or fetches.
        model.initialize(soltenorDescription);

        // Status updates go to onStatusChanged, which handles the success or failure of
        // createCollaborator.
        statusObserver = new Observer<CollaboratorsModel.Status>() {
            @Override
            public void onChanged(@Nullable CollaboratorsModel.Status status) {
                onStatusChanged(status);
            }
        };
        model.subscribeCollaboratorsStatusData(statusObserver);

        collaboratorsObserver = new Observer<List<Collaborator>>() {
            @Override
            public void onChanged(@Nullable List<Collaborator> collaborators) {
                // Keeps the latest list for the duplicate check in onAddClicked.
                CollaboratorCreatePresenter.this.collaborators = collaborators;
            }
        };
        model.subscribeCollaboratorsData(collaboratorsObserver);

        model.getCollaboratorsAndOrganizationPermissions();
    }

    /**
     * Enables options up to the user's highest type. VIEWER allows and selects only VIEWER,
     * COMMENTER allows VIEWER and COMMENTER, and EDITOR allows all three. Users who are not
     * organization members get COMMENTER hidden. properties must already be set by onStart. Any
     * other highest type leaves the options as they were.
     */
    private void updateOptions() {
        if (isViewBound()) {
            if (!userData.isOrganizationMember()) {
                getView().hideOption(PermissionType.COMMENTER);
            }
            switch (properties.getHighestPermissionType()) {
                case VIEWER:
                    getView().selectOption(PermissionType.VIEWER);
                    getView().setOptionsEnabled(false, PermissionType.COMMENTER, PermissionType.EDITOR);
                    getView().setOptionsEnabled(true, PermissionType.VIEWER);
                    break;
                case COMMENTER:
                    getView().setOptionsEnabled(false, PermissionType.EDITOR);
                    getView().setOptionsEnabled(true, PermissionType.VIEWER, PermissionType.COMMENTER);
                    break;
                case EDITOR:
                    getView().setOptionsEnabled(true, PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);
                    break;
            }
        }
    }

    /**
     * Offers the paste snackbar only when the whole clipboard text matches the email pattern,
     * because matches() needs a full match and surrounding text fails it.
     */
    void checkClipboard() {
        if (isViewBound()) {
            String clipboardContent = getView().getClipboardContent();
            if (Patterns.EMAIL_ADDRESS_PATTERN.matcher(clipboardContent).matches()) {
                getView().showPasteFromClipboardSnackBar(clipboardContent);
            }
        }
    }

    @VisibleForTesting
    List<Collaborator> getCollaborators() {
        return collaborators;
    }

    @Override
    public boolean isAddEnabled(String emailText) {
        // All three must hold: non-blank text, a chosen type and an available network. For
        // example, a typed email with no option checked yet gives false.
        return !StringUtils.isBlank(emailText) && selectedType != null && networkInformation.isAvailable();
    }

    @Override
    public void onAddClicked() {
        // Does nothing while unbound or before any option has been checked.
        if (!isViewBound() || selectedType == null) {
            return;
        }
        String email = getView().getEmailText();

        // Checks run in order and stop at the first failure: format, then already a collaborator,
        // then the user's own email. Format failures are not logged, unlike the other two.
        if (!Patterns.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            getView().showErrorText(R.string.error_incorrect_email_format);
        } else if (isCollaborator(email)) {
            CollaboratorLogger.INSTANCE.logCollaboratorCreateFailed(AddCollaboratorFailed.BodyAddCollaboratorErrorMessage.ALREADY_A_COLLABORATOR);
            getView().showErrorText(R.string.collaborators_already_added_error);
        } else if (isYourself(email)) {
            CollaboratorLogger.INSTANCE.logCollaboratorCreateFailed(AddCollaboratorFailed.BodyAddCollaboratorErrorMessage.CANNOT_ADD_YOURSELF);
            getView().showErrorText(R.string.collaborators_is_yourself_error);
        } else {
            // Locks and disables the form, including every permission option, until
            // onStatusChanged reports the outcome.
            getView().setLocked(true);
            getView().setLoadingVisible(true);
            getView().setEnabled(false);
            getView().setOptionsEnabled(false, PermissionType.VIEWER, PermissionType.COMMENTER, PermissionType.EDITOR);

            model.createCollaborator(email, selectedType);
        }
    }

    /**
     * Connect and disconnect both just re-run refresh, which reads the current availability
     * itself.
     */
    @Override
    public void onNetworkConnected() {
        if (isViewBound()) {
            refresh();
        }
    }

    @Override
    public void onNetworkDisconnect() {
        if (isViewBound()) {
            refresh();
        }
    }

    @Override
    public void onOptionChecked(PermissionType type) {
        // Only records the choice; add enablement is re-checked the next time isAddEnabled is
        // called.
        selectedType = type;
    }

    /**
     * Restores view state only, and selectedType is not assigned here directly. A null bundle
     * means a fresh start and restores nothing.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.getSerializable(ARG_SELECTED_TYPE) != null && isViewBound()) {
            getView().selectOption((PermissionType) savedInstanceState.getSerializable(ARG_SELECTED_TYPE));
        }

        if (isViewBound()) {
            // A missing key gives an empty string, which clears the field.
            getView().setEmailText(savedInstanceState.getString(ARG_EMAIL_TEXT, ""));
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        // A null type is left out of the bundle, so restore skips the selection.
        if (selectedType != null) {
            outState.putSerializable(ARG_SELECTED_TYPE, selectedType);
        }

        if (isViewBound()) {
            outState.putString(ARG_EMAIL_TEXT, getView().getEmailText());
        }
    }

    @Override
    public void onStart(SoltenorDescription soltenorDescription, MyCollaborationProperties properties) {
        // Must be set before refresh, since updateOptions reads properties.
        this.properties = properties;
        setupModel(soltenorDescription);

        // Applies the current network state now; later changes arrive through the listener
        // registered next.
        refresh();
        networkInformation.addListener(this);

        checkClipboard();

        loadContacts(soltenorDescription);
    }

    /**
     * Unlocks the view on every status while it is bound. SUCCESS logs and dismisses. The four
     * error statuses hide loading, re-enable the form, re-apply the permission limits and show a
     * snackbar. The licence error gets its own message and log reason. NOT_SOLTENOR_USER shows the
     * general message but logs its own reason, while NETWORK_ERROR and UNKNOWN_ERROR both log
     * NETWORK_ERROR. Any other status only unlocks.
     */
    void onStatusChanged(CollaboratorsModel.Status status) {
        if (isViewBound()) {
            getView().setLocked(false);
            switch (status) {
                case SUCCESS:
                    CollaboratorLogger.INSTANCE.logCollaboratorCreateSuccess();
                    getView().dismissAndShowSuccessMessage();
                    break;
                case INVALID_LICENSE_ERROR:
                case NOT_SOLTENOR_USER:
                case NETWORK_ERROR:
                case UNKNOWN_ERROR:
                    getView().setLoadingVisible(false);
                    getView().setEnabled(true);
                    updateOptions();

                    if (status == CollaboratorsModel.Status.INVALID_LICENSE_ERROR) {
                        getView().showErrorSnackBar(R.string.collaborators_invalid_license_error);
                        CollaboratorLogger.INSTANCE.logCollaboratorCreateFailed(
                                AddCollaboratorFailed.BodyAddCollaboratorErrorMessage.NEW_ROLE_NOT_SUPPORTED_BY_LICENSE);
                    } else {
                        getView().showErrorSnackBar(R.string.error_message_general);
                        if (status == CollaboratorsModel.Status.NOT_SOLTENOR_USER) {
                            CollaboratorLogger.INSTANCE.logCollaboratorCreateFailed(
                                    AddCollaboratorFailed.BodyAddCollaboratorErrorMessage.NOT_SOLTENOR_USER);
                        } else {
                            CollaboratorLogger.INSTANCE.logCollaboratorCreateFailed(
                                    AddCollaboratorFailed.BodyAddCollaboratorErrorMessage.NETWORK_ERROR);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        if (isViewBound()) {
            getView().setLocked(false);
        }
        model.unsubscribeCollaboratorsStatusData(statusObserver);
        model.unsubscribeCollaboratorsData(collaboratorsObserver);
        networkInformation.removeListener(this);
    }
}
