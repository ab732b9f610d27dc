/*
 * Finds the dialog's views in its inflated layout, stores them in the dialog's package-visible
 * fields and connects the OK button to onOkButtonClicked, while unbind sets those fields back to
 * null.
 */
package com.soltenor.android.viewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class YouArePresentingDialog$$ViewBinder<T extends YouArePresentingDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so a layout missing any of these ids makes bind fail instead of
        // leaving a field null; the quoted string names the field for that failure message.
        view = finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'");
        target.thumbnail = finder.castView(view, R.id.thumbnail, "field 'thumbnail'");
        view = finder.findRequiredView(source, R.id.soltenor_title, "field 'title'");
        target.title = finder.castView(view, R.id.soltenor_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.use_as_clicker_button, "method 'onOkButtonClicked'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap cannot launch the canvas twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkButtonClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays on the button view.
        target.thumbnail = null;
        target.title = null;
        target.progressBar = null;
    }
}
