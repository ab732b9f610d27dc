/*
 * Binds the one view a deleted-comment row exposes, its time text, into the holder, and clears it
 * again on unbind.
 */
package com.soltenor.android.viewer.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class CommentThreadAdapter$DeletedCommentViewHolder$$ViewBinder<T extends CommentThreadAdapter.DeletedCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id must exist in the deleted-comment layout or binding fails with an error naming this
    // field.
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
  }

  @Override public void unbind(T target) {
    target.timeText = null;
  }
}
