/*
 * Shows a cancelable alert telling the user there is not enough storage space, and logs both its
 * display and which button was tapped. show logs the display, puts the current product's schema
 * type code into the fragment arguments and shows the fragment under TAG. onCreateDialog reads
 * that code back so both button handlers can log it. The positive button also opens the system
 * internal storage settings after dismissing the dialog.
 */
package com.soltenor.android.viewer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soltenor.android.R;
import com.soltenor.android.logging.Action;
import com.soltenor.android.service.offlinesave.OfflineSaveLogger;
import com.soltenor.android.viewer.session.UserData;

public class NotEnoughSpaceDialog extends DialogFragment {

    public static final String TAG = "NOT_ENOUGH_SPACE_DIALOG";
    /**
     * Key under which show stores the schema type code in the fragment arguments.
     */
    public static final String SCHEMA_VERSION = "SCHEMA_VERSION";

    public int schemaVersion;

    /**
     * Launches the system internal storage settings screen through the fragment's startActivity.
     */
    private void goToAppSettings() {
        Intent i = new Intent();
        i.setAction(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        startActivity(i);
    }

    public static void show(FragmentManager fragmentManager, UserData userData) {
        OfflineSaveLogger.INSTANCE.logNotEnoughSpaceDialogDisplay(userData.getCurrentProductType().getSoltenorSchemaType());
        Bundle bundle = new Bundle();
        bundle.putInt(SCHEMA_VERSION, userData.getCurrentProductType().getSoltenorSchemaType().getCode());

        NotEnoughSpaceDialog dialogFragment = new NotEnoughSpaceDialog();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The code is read from the arguments rather than passed in, since the framework restores
        // arguments when it recreates the fragment; 0 is the fallback if the key is absent.
        schemaVersion = getArguments().getInt(SCHEMA_VERSION, 0);
        return new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setTitle(getContext().getString(R.string.not_enough_space_title))
                .setMessage(getContext().getString(R.string.not_enough_space_text))
                .setNeutralButton(R.string.got_it_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OfflineSaveLogger.INSTANCE.logNotEnoughSpaceDialogAction(Action.CONFIRM, schemaVersion);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_to_settings_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OfflineSaveLogger.INSTANCE.logNotEnoughSpaceDialogAction(Action.GO_TO_SETTINGS, schemaVersion);
                        dialog.dismiss();
                        goToAppSettings();
                    }
                })
                .create();
    }
}
