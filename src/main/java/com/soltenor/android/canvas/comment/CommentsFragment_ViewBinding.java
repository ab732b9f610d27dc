/*
 * Looks up each view of CommentsFragment by id in the given root and assigns it to the matching
 * field; a missing view or wrong type makes the lookup fail at bind time. It also sends taps on
 * retry_background to onRetryClick. unbind reverses all of this: it clears target, nulls every
 * bound field and removes the click listener. Clearing target means a second unbind throws
 * IllegalStateException. CommentsFragment.onDestroyView unbinds once per created view.
 */
package com.soltenor.android.canvas.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  /**
   * Holds the retry view so unbind can remove the listener that refers to target.
   */
  private View view2131428091;

  @UiThread
  public CommentsFragment_ViewBinding(final CommentsFragment target, View source) {
    this.target = target;

    View view;
    target.soltenorName = Utils.findRequiredViewAsType(source, R.id.soltenor_name, "field 'soltenorName'", TextView.class);
    target.soltenorDescriptionText = Utils.findRequiredViewAsType(source, R.id.soltenor_description, "field 'soltenorDescriptionText'", TextView.class);
    target.allCommentsText = Utils.findRequiredViewAsType(source, R.id.all_comments_text, "field 'allCommentsText'", TextView.class);
    target.backToAllCommentsText = Utils.findRequiredViewAsType(source, R.id.back_to_all_comments_text, "field 'backToAllCommentsText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", ScrollView.class);
    target.commentThreadList = Utils.findRequiredViewAsType(source, R.id.comment_thread_list, "field 'commentThreadList'", RecyclerView.class);
    target.commentThreadListLayout = Utils.findRequiredViewAsType(source, R.id.comment_thread_list_layout, "field 'commentThreadListLayout'", ScrollView.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.comments_layout, "field 'commentsLayout'", ViewGroup.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorExplanationText = Utils.findRequiredView(source, R.id.error_explanation_text, "field 'errorExplanationText'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.comments_error_text, "field 'errorText'", TextView.class);
    target.retryIcon = Utils.findRequiredView(source, R.id.retry_icon, "field 'retryIcon'");
    // The description string names the method being wired and is used in the lookup's failure
    // message.
    view = Utils.findRequiredView(source, R.id.retry_background, "method 'onRetryClick'");
    view2131428091 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a burst of
    // taps triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.soltenorName = null;
    target.soltenorDescriptionText = null;
    target.allCommentsText = null;
    target.backToAllCommentsText = null;
    target.progressBar = null;
    target.commentList = null;
    target.commentListLayout = null;
    target.commentThreadList = null;
    target.commentThreadListLayout = null;
    target.commentsLayout = null;
    target.errorLayout = null;
    target.errorExplanationText = null;
    target.errorText = null;
    target.retryIcon = null;

    // Removing the listener drops the view's reference to the fragment along with the field
    // reference.
    view2131428091.setOnClickListener(null);
    view2131428091 = null;
  }
}
