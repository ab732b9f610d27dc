/*
 * Shows a clicker info dialog for one presentation and logs what happens to it. A display event is
 * logged when the view is created. When the dialog is dismissed, a confirm event is logged if the
 * OK button closed it, and a dismiss event for any other close. The description has to be in the
 * fragment arguments under SOLTENOR_DESCRIPTION_PARAMETER, because onCreate reads getArguments
 * without a null check. The isOkPressed flag carries the OK press from okButtonClicked over to
 * onDismiss.
 */
package com.soltenor.android.viewer.canvas.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.R;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

public class ClickerInfoDialog extends DialogFragment {

    public static final String TAG = "SOLTENOR_CLICKER_INFO_DIALOG";
    public static final String SOLTENOR_DESCRIPTION_PARAMETER = "soltenor_description_parameter";

    private SoltenorDescription description;

    /**
     * Set by the OK handler just before it calls dismiss, and read in onDismiss to tell a button
     * close from any other close. It is reset after logging so that a later dismissal is not
     * logged as a confirm.
     */
    private boolean isOkPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        description = getArguments().getParcelable(SOLTENOR_DESCRIPTION_PARAMETER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_clicker_info_dialog, container, false);
        ButterKnife.bind(this, view);

        // Logged each time the view is created, so a recreated dialog logs another display event.
        CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.MACHINE,
                CollaborationLogger.Action.DISPLAY, description)
                .log();

        return view;
    }

    @OnClick(R.id.clicker_dialog_ok_button)
    public void okButtonClicked(@Nullable View view) {
        isOkPressed = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any dismissal that did not pass through okButtonClicked falls into the else branch and
        // is logged with the DEVICE_BUTTON trigger.
        if (isOkPressed) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.BUTTON,
                    CollaborationLogger.Action.CONFIRM, description)
                    .log();

            isOkPressed = false;
        } else {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.DEVICE_BUTTON,
                    CollaborationLogger.Action.DISMISS, description)
                    .log();
        }
    }
}
