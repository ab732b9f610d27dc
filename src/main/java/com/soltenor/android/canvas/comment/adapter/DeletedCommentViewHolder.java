/*
 * Holds the time text and divider of a deleted-comment row, which ButterKnife binds from their ids
 * when the holder is created.
 */
package com.soltenor.android.canvas.comment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;

public class DeletedCommentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.time_text)
    public TextView timeText;
    @BindView(R.id.divider)
    public View divider;

    public DeletedCommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
