/*
 * Pairs the view and presenter interfaces for changing an existing collaborator's permission or
 * removing them. The presenter receives lifecycle, save, remove, option, back, dialog-confirm and
 * state-bundle events. The view takes the collaborator data and option choices, and switches
 * delete, save, loading and lock states. It also shows error, licence and discard messages and a
 * removal confirmation, and offers two exits.
 */
package com.soltenor.android.collaborators.update;

import android.os.Bundle;

import com.soltenor.android.collaborators.MyCollaborationProperties;
import com.soltenor.android.mvp.BasePresenter;
import com.soltenor.android.mvp.BaseView;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class CollaboratorUpdateContract {
    public interface View extends BaseView<Presenter> {
        void showErrorMessage();
        void showLicenceErrorMessage();

        void showDiscardMessage();
        void setLocked(boolean b);

        void setCollaboratorData(Collaborator mCollaborator, String mDescription);
        void selectOption(PermissionType type);
        /**
         * Varargs lets one call switch several permission options, and the same flag applies to
         * every type passed.
         */
        void setOptionsEnabled(boolean b, PermissionType... type);

        void setDeleteEnabled(boolean b);
        void showRemoveConfirmationDialog();

        void setSaveVisible(boolean visible);
        void setLoadingVisible(boolean b);

        void dismissAndShowSuccessMessage(boolean returnToSoltenorList);
        void goToSoltenorList();
    }

    public interface Presenter extends BasePresenter<View> {
        void onStart(SoltenorDescription soltenorDescription, MyCollaborationProperties properties, Collaborator collaborator);
        void onStop();

        void onSaveClicked();
        void onRemoveClicked();
        void onOptionChecked(PermissionType type);
        void onRestoreState(Bundle savedInstanceState);

        /**
         * The result decides closing: CollaboratorUpdateActivity finishes only when the update
         * fragment's back handling returns true.
         */
        boolean onBackPressed();
        void onRemoveDialogConfirmClicked();

        void onSaveState(Bundle outState);
    }
}
