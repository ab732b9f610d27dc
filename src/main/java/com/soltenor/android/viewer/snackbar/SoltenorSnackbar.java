/*
 * Fluent wrapper around a Material Snackbar. Each with call makes a new snackbar with empty text,
 * a short duration and a message capped at three lines, and the chained setters then change that
 * snackbar in place. The view is kept only through a weak reference, which the action methods use
 * to turn color resource ids into colors.
 */
package com.soltenor.android.viewer.snackbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.google.android.material.snackbar.Snackbar;
import com.soltenor.android.R;

import java.lang.ref.WeakReference;

public class SoltenorSnackbar {

    public final static int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE;

    public final static int LENGTH_LONG = Snackbar.LENGTH_LONG;

    /**
     * A positive Snackbar duration counts as milliseconds, so this one shows for five seconds.
     */
    public final static int LENGTH_EXTRA_LONG = 5000;

    public final static int LENGTH_SHORT = Snackbar.LENGTH_SHORT;
    
    /**
     * Used only to resolve color resources in the action methods, without keeping the view alive.
     */
    private WeakReference<View> layout;
    
    private Snackbar snackbar;

    private SoltenorSnackbar(View view) {
        snackbar = Snackbar.make(view, "", LENGTH_SHORT);
        layout = new WeakReference<>(view);
        setMessageLineMaxTo(3);
    }

    /**
     * Looks up the snackbar's message view by id, and does nothing if that view isn't there.
     */
    private void setMessageLineMaxTo(int maxLines) {
        TextView messageView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        if (messageView != null) {
            messageView.setMaxLines(maxLines);
        }
    }

    public static SoltenorSnackbar with(View view) {
        return new SoltenorSnackbar(view);
    }

    public SoltenorSnackbar action(String text, @ColorRes int color, View.OnClickListener onClickListener) {
        // color is a resource id and is resolved here, whereas color and textColor take an already
        // resolved color value.
        snackbar.setAction(text, onClickListener).setActionTextColor(layout.get().getResources().getColor(color));
        return this;
    }

    public SoltenorSnackbar color(int color) {
        snackbar.getView().setBackgroundColor(color);
        return this;
    }

    public SoltenorSnackbar contentDescription(String message) {
        snackbar.getView().setContentDescription(message);
        return this;
    }

    public void dismiss() {
        snackbar.dismiss();
    }

    public SoltenorSnackbar duration(int duration) {
        snackbar.setDuration(duration);
        return this;
    }

    /**
     * Forwards both events to the listener without passing on the Snackbar or the dismissal
     * reason.
     */
    public SoltenorSnackbar eventListener(final EventListener listener) {
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                listener.onDismissed();
            }

            @Override
            public void onShown(Snackbar snackbar) {
                listener.onShown();
            }
        });
        return this;
    }

    /**
     * The tag lives on the snackbar's view, which is where
     * SoltenorSnackbarManager.isSnackbarVisible compares it.
     */
    public Object getTag() {
        return snackbar.getView().getTag();
    }

    public boolean isShowing() {
        return snackbar.isShown();
    }

    public void show() {
        snackbar.show();
    }

    public SoltenorSnackbar tag(String tag) {
        snackbar.getView().setTag(tag);
        return this;
    }

    public SoltenorSnackbar text(String message) {
        snackbar.setText(message);
        return this;
    }

    public SoltenorSnackbar textColor(int color) {
        // Colors only the action button's text, not the message.
        snackbar.setActionTextColor(color);
        return this;
    }

    // Snackbar utils

    public SoltenorSnackbar action(int messageId, @ColorRes int color, View.OnClickListener onClickListener) {
        snackbar.setAction(messageId, onClickListener).setActionTextColor(layout.get().getResources().getColor(color));
        return this;
    }

    public SoltenorSnackbar text(int message) {
        snackbar.setText(message);
        return this;
    }

    public interface EventListener {
        void onDismissed();
        void onShown();
    }
}
