/*
 * Holds the views of a comment row. ButterKnife binds them from their resource ids in the
 * constructor, and both comment adapters use this holder for the different layouts they inflate.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.collaborators.view.AvatarView;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.monogram_text)
    public AvatarView avatarView;
    /**
     * Only arrow may be missing from a layout, in which case it stays null. Every other view must
     * exist or binding fails.
     */
    @BindView(R.id.right_arrow)
    @Nullable
    public ImageView arrow;
    @BindView(R.id.authors_text)
    public TextView authorText;
    @BindView(R.id.last_comment_text)
    public TextView lastCommentText;
    @BindView(R.id.time_text_view)
    public TextView timeText;
    @BindView(R.id.divider)
    public View divider;

    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
