/*
 * Makes text toasts from a string resource. makeDark gives the toast a dark background and white
 * message text, and makeDefault keeps the system look.
 */
package com.soltenor.android.viewer.toast;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.soltenor.android.R;

public class SoltenorToast {

    public static Toast makeDark(Context context, @StringRes int resource, int duration) {
        final Toast toast = Toast.makeText(context, resource, duration);
        final View layout = toast.getView();
        // getView can return null, and then the toast keeps the system look.
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.soltenor_toast_background);
            // Finds the message view by the platform's message id.
            final TextView message = (TextView) layout.findViewById(android.R.id.message);
            message.setTextColor(Color.WHITE);
        }
        return toast;
    }

    public static Toast makeDefault(Context context, @StringRes int resource, int duration) {
        return Toast.makeText(context, resource, duration);
    }
}
