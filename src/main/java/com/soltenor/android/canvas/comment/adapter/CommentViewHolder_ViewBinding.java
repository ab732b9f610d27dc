/*
 * Wires each CommentViewHolder field to its view in a given row, and clears the fields again on
 * unbind. ButterKnife.bind in CommentViewHolder's constructor looks this class up by name, so its
 * name and the field names must stay in step with the holder.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.view.AvatarView;

public class CommentViewHolder_ViewBinding implements Unbinder {
    private CommentViewHolder target;

    @UiThread
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.monogram_text, "field 'avatarView'", AvatarView.class);
        // The right arrow is looked up as optional, so it stays null in layouts that lack it.
        // Every other lookup is required and fails with an exception that names the field.
        target.arrow = Utils.findOptionalViewAsType(source, R.id.right_arrow, "field 'arrow'", ImageView.class);
        target.authorText = Utils.findRequiredViewAsType(source, R.id.authors_text, "field 'authorText'", TextView.class);
        target.lastCommentText = Utils.findRequiredViewAsType(source, R.id.last_comment_text, "field 'lastCommentText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeText'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // clearing the fields again.
        CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.arrow = null;
        target.authorText = null;
        target.lastCommentText = null;
        target.timeText = null;
        target.divider = null;
    }
}
