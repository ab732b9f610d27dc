/*
 * Dialog that shows clicker information and logs how the user leaves it. onCreate reads the
 * SoltenorDescription from the arguments, onCreateView inflates and binds the layout and logs a
 * display, and onDismiss logs either a confirm or a dismiss. okButtonClicked sets isOkPressed
 * before dismissing, which is how onDismiss tells the two cases apart.
 */
package com.soltenor.android.viewer.canvas;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.service.model.SoltenorDescriptionParcel;

public class ClickerInfoDialog extends DialogFragment {

    public static final String TAG = "SOLTENOR_CLICKER_INFO_DIALOG";

    public static final String SOLTENOR_DESCRIPTION_PARAMETER = "soltenor_description_parameter";
    private SoltenorDescription description;
    /**
     * Set only by the OK button and cleared in onDismiss, so it describes the current dismissal
     * alone.
     */
    private boolean isOkPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a SoltenorDescriptionParcel under SOLTENOR_DESCRIPTION_PARAMETER.
        // If either is absent, this throws NullPointerException.
        description = ((SoltenorDescriptionParcel)getArguments().getParcelable(SOLTENOR_DESCRIPTION_PARAMETER)).getSoltenorDescription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_clicker_info, container, false);
        ButterKnife.bind(this, rootView);

        // Logged on every onCreateView call with a MACHINE trigger, using the description read in
        // onCreate.
        CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.MACHINE, CollaborationLogger.Action.DISPLAY, description)
                .log();

        return rootView;
    }

    @OnClick(R.id.clicker_info_dialog_ok)
    void okButtonClicked(@Nullable View view) {
        isOkPressed = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal other than OK, such as the back button, is logged as a DEVICE_BUTTON
        // dismiss.
        if(isOkPressed) {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.BUTTON, CollaborationLogger.Action.CONFIRM, description)
                    .log();
            // Reset so a later dismissal without OK is not logged as a confirm.
            isOkPressed = false;
        } else {
            CollaborationLogger.builder(CollaborationLogger.AppObject.CLICKER_INFO_DIALOG, Trigger.DEVICE_BUTTON, CollaborationLogger.Action.DISMISS, description)
                    .log();
        }
    }

}
