/*
 * Shows an info dialog for a soltenor description and records analytics events with
 * CollaborationLogger. It logs a machine-triggered DISPLAY when the view is created, then on
 * dismissal either a button CONFIRM or a device-button DISMISS. The choice rests on the
 * isOkPressed flag, which the OK click handler sets before calling dismiss() and onDismiss reads.
 * The description must be in the arguments under SOLTENOR_DESCRIPTION_PARAMETER before onCreate
 * runs, since it is read from there.
 */
package com.soltenor.android.canvas.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

/**
 * Info dialog that logs display, confirm and dismiss events for the soltenor passed in its arguments.
 */
public class ClickerInfoDialog extends DialogFragment {

    public static final String TAG = "SOLTENOR_CLICKER_INFO_DIALOG";
    public static final String SOLTENOR_DESCRIPTION_PARAMETER = "SOLTENOR_DESCRIPTION_PARAMETER";

    /**
     * Read once in onCreate and reused for every event logged, so all events from one instance
     * refer to the same description.
     */
    private SoltenorDescription description;
    /**
     * True only between an OK click and the next onDismiss, and decides which event onDismiss
     * logs.
     */
    private boolean isOkPressed;

    @OnClick(R.id.clicker_dialog_ok_button)
    public void okButtonClicked(@Nullable View v) {
        // Set before dismiss() so that the later onDismiss sees it and logs CONFIRM instead of
        // DISMISS.
        isOkPressed = true;
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, getParcelable yields null and that null is passed to every log
        // call.
        description = getArguments().getParcelable(SOLTENOR_DESCRIPTION_PARAMETER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View dialogView = inflater.inflate(R.layout.dialog_clicker_info_dialog, container, false);
        // Binding installs the OK button listener that calls okButtonClicked.
        ButterKnife.bind(this, dialogView);

        // Runs on every view creation, so a recreated view logs DISPLAY again.
        CollaborationLogger.builder(
                CollaborationLogger.AppObject.CLICKER_INFO_DIALOG,
                Trigger.MACHINE,
                CollaborationLogger.Action.DISPLAY,
                description)
                .log();

        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal not preceded by an OK click, whatever caused it, is logged as a
        // DEVICE_BUTTON DISMISS.
        if (isOkPressed) {
            CollaborationLogger.builder(
                    CollaborationLogger.AppObject.CLICKER_INFO_DIALOG,
                    Trigger.BUTTON,
                    CollaborationLogger.Action.CONFIRM,
                    description)
                    .log();
            // Reset so that a later dismissal of the same instance without an OK click is not
            // logged as CONFIRM.
            isOkPressed = false;
        } else {
            CollaborationLogger.builder(
                    CollaborationLogger.AppObject.CLICKER_INFO_DIALOG,
                    Trigger.DEVICE_BUTTON,
                    CollaborationLogger.Action.DISMISS,
                    description)
                    .log();
        }
    }
}
