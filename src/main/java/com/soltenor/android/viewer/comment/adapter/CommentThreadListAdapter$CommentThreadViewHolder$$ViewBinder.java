/*
 * Looks up the five views of a thread-summary row by id, assigns them to the holder's fields, and
 * clears all five on unbind. The monogram field is bound to the monogram_text id, and the time
 * field to time_text_view, which differs from the time_text id used by the comment rows.
 */
package com.soltenor.android.viewer.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class CommentThreadListAdapter$CommentThreadViewHolder$$ViewBinder<T extends CommentThreadListAdapter.CommentThreadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the row layout lacks that id.
    view = finder.findRequiredView(source, R.id.monogram_text, "field 'lastCommentAuthorsMonogram'");
    target.lastCommentAuthorsMonogram = finder.castView(view, R.id.monogram_text, "field 'lastCommentAuthorsMonogram'");
    view = finder.findRequiredView(source, R.id.plus_text, "field 'plusText'");
    target.plusText = finder.castView(view, R.id.plus_text, "field 'plusText'");
    view = finder.findRequiredView(source, R.id.authors_text, "field 'authorsName'");
    target.authorsName = finder.castView(view, R.id.authors_text, "field 'authorsName'");
    view = finder.findRequiredView(source, R.id.last_comment_text, "field 'lastCommentText'");
    target.lastCommentText = finder.castView(view, R.id.last_comment_text, "field 'lastCommentText'");
    view = finder.findRequiredView(source, R.id.time_text_view, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text_view, "field 'timeText'");
  }

  @Override public void unbind(T target) {
    target.lastCommentAuthorsMonogram = null;
    target.plusText = null;
    target.authorsName = null;
    target.lastCommentText = null;
    target.timeText = null;
  }
}
