/*
 * A dialog fragment with a title, a message, an update button and a cancel button. show attaches a
 * new instance under TAG. The update button starts the store intent built by FeedbackUtils.
 */
package com.soltenor.android.canvas.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soltenor.android.R;
import com.soltenor.android.usage.FeedbackUtils;

/**
 * Tells the user that this soltenor needs a newer app (the engine answered open status 3) and
 * offers the app's store page.
 */
public class AppUpdateNeededDialog extends DialogFragment {

    /**
     * The fragment is added under this tag, so it can be found in the fragment manager later.
     */
    public static final String TAG = "SOLTENOR_APP_UPDATE_NEEDED_DIALOG";

    public static void show(FragmentManager fragmentManager) {
        // Each call creates a new instance and does not check for one already showing under TAG.
        new AppUpdateNeededDialog().show(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_update_needed_title)
                .setMessage(R.string.app_update_needed_message)
                .setPositiveButton(R.string.app_update_needed_update, (dialog, which) -> {
                    // startActivity throws ActivityNotFoundException when no activity handles the
                    // store intent. Catching it makes the tap do nothing instead of crashing, and
                    // the AlertDialog button still dismisses the dialog.
                    try {
                        startActivity(FeedbackUtils.constructStoreIntent(requireContext()));
                    } catch (ActivityNotFoundException ignored) {
                        // no store app on this device
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
