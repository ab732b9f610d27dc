/*
 * Connects DeletedCommentViewHolder's time text and divider to their views in a row. Both are
 * required lookups that throw when the id is missing, and unbind sets them back to null.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class DeletedCommentViewHolder_ViewBinding implements Unbinder {
    private DeletedCommentViewHolder target;

    @UiThread
    public DeletedCommentViewHolder_ViewBinding(DeletedCommentViewHolder target, View source) {
        this.target = target;

        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DeletedCommentViewHolder target = this.target;
        // Clearing target marks the binding as released, so a second unbind throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeText = null;
        target.divider = null;
    }
}
