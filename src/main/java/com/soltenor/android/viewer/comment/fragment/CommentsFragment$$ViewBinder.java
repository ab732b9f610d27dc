/*
 * Copies the views of the comments layout into the matching fields of a CommentsFragment and
 * clears them again. bind looks up each view by its resource id in source through the ButterKnife
 * Finder and casts it to the field's declared type; unbind sets all eleven of those fields back to
 * null. bind has to run before the fragment touches any of these fields, and unbind after its last
 * use of them.
 */
package com.soltenor.android.viewer.comment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.viewer.comment.view.AddCommentView;
import com.soltenor.android.viewer.comment.view.DraggableScrollView;

public class CommentsFragment$$ViewBinder<T extends com.soltenor.android.viewer.comment.fragment.CommentsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView rejects an id that is not present under source and reports the quoted field
   * description, so every id listed here must exist in the inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.soltenor_name, "field 'soltenorName'");
    target.soltenorName = (TextView) finder.castView(view, R.id.soltenor_name, "field 'soltenorName'");
    view = finder.findRequiredView(source, R.id.soltenor_description, "field 'soltenorDescriptionText'");
    target.soltenorDescriptionText = (TextView) finder.castView(view, R.id.soltenor_description, "field 'soltenorDescriptionText'");
    view = finder.findRequiredView(source, R.id.all_comments_text, "field 'allCommentsText'");
    target.allCommentsText = (TextView) finder.castView(view, R.id.all_comments_text, "field 'allCommentsText'");
    view = finder.findRequiredView(source, R.id.back_to_all_comments_text, "field 'backToAllCommentsText'");
    target.backToAllCommentsText = (TextView) finder.castView(view, R.id.back_to_all_comments_text, "field 'backToAllCommentsText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.no_comment_layout, "field 'noCommentLayout'");
    // noCommentLayout is declared as a plain View, so no cast is needed and any view class at this
    // id is accepted.
    target.noCommentLayout = view;
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = (RecyclerView) finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'");
    // castView checks the found view against the field's type, here the custom
    // DraggableScrollView, so a layout that puts another view class at this id fails inside bind
    // instead of at a later use.
    target.commentListLayout = (DraggableScrollView) finder.castView(view, R.id.comment_list_layout, "field 'commentListLayout'");
    view = finder.findRequiredView(source, R.id.add_comment_field, "field 'addCommentField'");
    target.addCommentField = (AddCommentView) finder.castView(view, R.id.add_comment_field, "field 'addCommentField'");
    view = finder.findRequiredView(source, R.id.comment_thread_list, "field 'commentThreadList'");
    target.commentThreadList = (RecyclerView) finder.castView(view, R.id.comment_thread_list, "field 'commentThreadList'");
    view = finder.findRequiredView(source, R.id.comment_thread_list_layout, "field 'commentThreadListLayout'");
    target.commentThreadListLayout = (DraggableScrollView) finder.castView(view, R.id.comment_thread_list_layout, "field 'commentThreadListLayout'");
  }

  /**
   * Drops the fragment's references to the old view tree; after this every bound field reads null
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.soltenorName = null;
    target.soltenorDescriptionText = null;
    target.allCommentsText = null;
    target.backToAllCommentsText = null;
    target.progressBar = null;
    target.noCommentLayout = null;
    target.commentList = null;
    target.commentListLayout = null;
    target.addCommentField = null;
    target.commentThreadList = null;
    target.commentThreadListLayout = null;
  }
}
