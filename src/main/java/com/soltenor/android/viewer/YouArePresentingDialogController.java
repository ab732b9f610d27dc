package com.soltenor.android.viewer;

import android.app.Activity;
import android.app.DialogFragment;

import com.soltenor.android.follow.logging.CollaborationLogger;
import com.soltenor.android.logging.Trigger;
import com.soltenor.android.network.follow.Participant;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.utility.features.LicenseSwitch;
import com.soltenor.android.viewer.session.UserData;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decides from live follow-session participants whether to show the presenting dialog. It
 * remembers the oid it last showed it for, so each presentation shows it once.
 */
public class YouArePresentingDialogController {
    private static final String TAG = "YOU_ARE_PRESENTING_DIALOG";

    private static final Logger LOG = LoggerFactory.getLogger(YouArePresentingDialogController.class);
    private final Activity activity;
    /**
     * Keyed by soltenor oid and replaced wholesale on each update.
     */
    private Map<String, SoltenorDescription> descriptions;
    private String oidDialogLastShownFor;
    private UserData userData;

    public YouArePresentingDialogController(Activity activity, UserData userData) {
        descriptions = new HashMap<>();
        this.activity = activity;
        this.userData = userData;
        // Reset to empty whenever no presentation is being tracked.
        this.oidDialogLastShownFor = "";
    }

    public void updateSoltenorDescriptions(Collection<SoltenorDescription> descriptions) {
        // Cleared first so prezis no longer listed drop out. With duplicate oids, the last
        // description wins.
        this.descriptions.clear();

        for (SoltenorDescription description : descriptions) {
            this.descriptions.put(description.getOid(), description);
        }
    }

    /**
     * Takes the current participants for each soltenor oid. An empty map counts as the user
     * presenting nothing, so any open dialog is dismissed.
     */
    public void checkDialogShouldBeShown(Map<String, List<Participant>> oidToParticipants) {
        // Stays true unless the user is the presenter of some soltenor in this map.
        boolean presentationEnded = true;

        for (Map.Entry<String, List<Participant>> entry : oidToParticipants.entrySet()) {
            String oid = entry.getKey();
            List<Participant> participants = entry.getValue();

            if (Participant.hasPresenter(participants)) {
                Participant presenter = Participant.getPresenter(participants);

                if (isMePresenting(presenter)) {
                    if (!hasDialogBeenShownFor(oid)) {
                        // Both dialogs share one tag, so a dialog left from another soltenor is
                        // closed before the new one is shown.
                        dismissDialog();
                        SoltenorDescription description = descriptions.get(oid);
                        // If the description is unknown or the license is missing, the oid is not
                        // recorded. The check then runs again on the next update.
                        if (description != null
                                // don't show dialog if user doesn't have phone-as-clicker license
                                && LicenseSwitch.hasPhoneAsClickerLicense(description, userData.getLicense())) {
                            showDialog(description);
                            oidDialogLastShownFor = oid;
                        }
                    }

                    presentationEnded = false;
                }
            } else if (hasDialogBeenShownFor(oid)) {
                // The presenter has left the soltenor the dialog was shown for. Forgetting it lets
                // the dialog appear again if presenting starts again.
                oidDialogLastShownFor = "";
            }
        }

        if (presentationEnded) {
            dismissDialog();
            oidDialogLastShownFor = "";
        }
    }

    /**
     * Both the display name and the email must match the signed-in user.
     */
    private boolean isMePresenting(Participant presenter) {
        return presenter.getName().equals(userData.getFullName())
                && presenter.getEmail().equals(userData.getUserName());
    }

    private boolean hasDialogBeenShownFor(String oid) {
        return oidDialogLastShownFor.equals(oid);
    }

    private void showDialog(SoltenorDescription description) {
        // show() throws IllegalStateException once the activity has saved its state. The exception
        // is logged, and no DISPLAY event is sent.
        try {
            YouArePresentingDialog.newInstance(description).show(activity.getFragmentManager(), TAG);
            CollaborationLogger
                    .builder(
                            CollaborationLogger.AppObject.CLICKER_NOTIFICATION_DIALOG,
                            Trigger.MACHINE,
                            CollaborationLogger.Action.DISPLAY,
                            description)
                    .log();
        } catch (IllegalStateException e) {
            LOG.warn("Dialog shown after saving parent state", e);
        }
    }

    private void dismissDialog() {
        DialogFragment currentDialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(TAG);

        if (currentDialog != null) {
            // The state-loss variant does not throw when called after onSaveInstanceState.
            currentDialog.dismissAllowingStateLoss();
        }
    }
}
