package com.soltenor.android.utility;

/**
 * A view part that may animate away; the listener hears when it is gone.
 */
public interface Dismissible {

    void dismiss(OnDismissedListener listener);

    interface OnDismissedListener {
        void onDismissed();
    }
}
