package com.soltenor.android.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.soltenor.android.R;

/**
 * Builds the app's two-button dialogs. Button colours are applied when the dialog shows, since
 * the buttons exist only from then on.
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    public static AlertDialog constructAlertDialog(Context context,
                                                   @StringRes int title,
                                                   @StringRes int message,
                                                   @StringRes int negativeText,
                                                   DialogInterface.OnClickListener negativeListener,
                                                   @StringRes int positiveText,
                                                   DialogInterface.OnClickListener positiveListener) {
        return constructAlertDialog(context, true, title, message, negativeText, negativeListener,
                positiveText, positiveListener);
    }

    public static AlertDialog constructAlertDialog(Context context,
                                                   boolean cancelable,
                                                   @StringRes int title,
                                                   @StringRes int message,
                                                   @StringRes int negativeText,
                                                   DialogInterface.OnClickListener negativeListener,
                                                   @StringRes int positiveText,
                                                   DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .create();
    }

    public static void setDialogButtonColors(final Context context, final AlertDialog dialog,
                                             @ColorRes final int positiveColor, @ColorRes final int negativeColor) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, positiveColor));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, negativeColor));
            }
        });
    }

    /**
     * Cancel only closes the dialog; the listener hears the confirmation.
     */
    public static AlertDialog createDeleteYourselfAsCollaboratorDialog(Context context, DialogInterface.OnClickListener onConfirm) {
        AlertDialog dialog = constructAlertDialog(context,
                R.string.collaborators_remove_yourself_dialog_title,
                R.string.collaborators_remove_yourself_dialog_message,
                R.string.cancel_button,
                null,
                R.string.remove_button,
                onConfirm);
        setDialogButtonColors(context, dialog, R.color.delete_button_color, R.color.gray_2);
        return dialog;
    }

    /**
     * Not cancelable, so one of the two listeners always hears the answer.
     */
    public static AlertDialog createDeleteLinkDialog(Activity activity,
                                                     DialogInterface.OnClickListener onConfirm,
                                                     DialogInterface.OnClickListener onCancel) {
        AlertDialog dialog = constructAlertDialog(activity,
                false,
                R.string.share_link_deactivate_dialog_title,
                R.string.share_link_deactivate_dialog_message,
                R.string.cancel_button,
                onCancel,
                R.string.remove_button,
                onConfirm);
        setDialogButtonColors(activity, dialog, R.color.delete_button_color, R.color.gray_2);
        return dialog;
    }

    /**
     * Shown at once; the caller dismisses it.
     */
    public static ProgressDialog showDeactivateProgressDialog(Activity activity) {
        return ProgressDialog.show(activity, null, activity.getString(R.string.share_link_deactivate_progress), true, false);
    }
}
