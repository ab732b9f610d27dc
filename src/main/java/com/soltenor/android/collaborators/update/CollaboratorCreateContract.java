/*
 * Pairs the view and presenter interfaces for the screen that adds a collaborator by email with a
 * chosen permission type. The presenter receives lifecycle, click, option and state-bundle events.
 * The view exposes the typed email and the clipboard text. It takes back error text, snackbars,
 * loading and enable flags, permission option choices and autocomplete contacts.
 */
package com.soltenor.android.collaborators.update;

import android.os.Bundle;

import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

public class CollaboratorCreateContract {
    public interface View extends BaseView<Presenter> {
        String getClipboardContent();
        String getEmailText();
        void setEmailText(String emailText);

        void showErrorText(int resource);
        void showPasteFromClipboardSnackBar(String clipboardContent);
        void showErrorSnackBar(int resource);

        void setLoadingVisible(boolean isVisible);
        void setAddEnabled(boolean b);
        void setLocked(boolean b);
        void setEnabled(boolean b);

        void dismissAndShowSuccessMessage();

        void selectOption(PermissionType type);
        void hideOption(PermissionType type);

        /**
         * Varargs lets one call switch several permission options at once, and the same flag
         * applies to every type passed.
         */
        void setOptionsEnabled(boolean b, PermissionType... type);
        void setAutoCompleteContacts(List<Contact> contacts);
    }

    public interface Presenter extends BasePresenter<View> {
        void onStart(SoltenorDescription soltenorDescription, MyCollaborationProperties properties);
        void onStop();

        void onAddClicked();
        void onOptionChecked(PermissionType type);

        /**
         * The implementation answers from the given text plus presenter state, not from the view's
         * email field.
         */
        boolean isAddEnabled(String emailText);

        void onRestoreState(Bundle savedInstanceState);
        void onSaveState(Bundle outState);
    }
}
