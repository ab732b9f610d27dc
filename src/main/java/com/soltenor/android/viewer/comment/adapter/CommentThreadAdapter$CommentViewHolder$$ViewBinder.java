/*
 * Looks up the four views of a comment row by id and stores them in the holder's package-private
 * fields, casting each one to the field's type. Unbind clears the same four fields so the holder
 * no longer references the views.
 */
package com.soltenor.android.viewer.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class CommentThreadAdapter$CommentViewHolder$$ViewBinder<T extends CommentThreadAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, so
    // the comment row layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.monogram_text, "field 'monogramText'");
    target.monogramText = finder.castView(view, R.id.monogram_text, "field 'monogramText'");
    view = finder.findRequiredView(source, R.id.author_text, "field 'authorText'");
    target.authorText = finder.castView(view, R.id.author_text, "field 'authorText'");
    view = finder.findRequiredView(source, R.id.last_comment_text, "field 'lastCommentText'");
    target.lastCommentText = finder.castView(view, R.id.last_comment_text, "field 'lastCommentText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
  }

  @Override public void unbind(T target) {
    target.monogramText = null;
    target.authorText = null;
    target.lastCommentText = null;
    target.timeText = null;
  }
}
