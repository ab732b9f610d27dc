/*
 * Builds a toast with a custom layout showing a message and a sub-message; the caller must call
 * show() on the result.
 */
package com.soltenor.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltenor.android.R;

public class SmokeToast {
    public static Toast makeText(Context context, String message, String subMessage, int duration) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_smoke_toast, null);
        ((TextView) view.findViewById(R.id.smoke_toast_message)).setText(message);
        ((TextView) view.findViewById(R.id.smoke_toast_sub_message)).setText(subMessage);
        Toast toast = new Toast(context);
        toast.setGravity(23, 0, 0);
        toast.setDuration(duration);
        // The toast's view is the layout root found inside the inflated tree.
        toast.setView(view.findViewById(R.id.smoke_toast_layout_root));
        return toast;
    }
}
