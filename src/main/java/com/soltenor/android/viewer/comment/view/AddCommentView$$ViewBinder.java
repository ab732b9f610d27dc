/*
 * Connects the views of the inflated add-comment layout to an AddCommentView's fields and attaches
 * its listeners. Every edit of the text field calls setAddCommentButtonEnabledState, and a
 * debounced click on the button calls onAddCommentButtonClicked. bind must run before the target
 * touches these fields, and unbind clears them again.
 */
package com.soltenor.android.viewer.comment.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class AddCommentView$$ViewBinder<T extends AddCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the source, so
    // a layout missing any of these four views fails at bind time.
    view = finder.findRequiredView(source, R.id.add_comment_text_layout, "field 'addCommentLayout'");
    target.addCommentLayout = finder.castView(view, R.id.add_comment_text_layout, "field 'addCommentLayout'");
    // One lookup serves both the field and the text listener, which is why the description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.add_comment_text, "field 'addCommentText' and method 'setAddCommentButtonEnabledState'");
    target.addCommentText = finder.castView(view, R.id.add_comment_text, "field 'addCommentText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setAddCommentButtonEnabledState();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.add_comment_button, "field 'addCommentButton' and method 'onAddCommentButtonClicked'");
    target.addCommentButton = finder.castView(view, R.id.add_comment_button, "field 'addCommentButton'");
    // The debouncing listener ignores further clicks delivered before the main thread runs again,
    // so a fast double tap reaches onAddCommentButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.add_comment_progress, "field 'addCommentProgress'");
    // The progress indicator is used only for visibility, so it is stored as a plain View without
    // a cast.
    target.addCommentProgress = view;
  }

  /**
   * Only the fields are cleared; the text watcher and click listener stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.addCommentLayout = null;
    target.addCommentText = null;
    target.addCommentButton = null;
    target.addCommentProgress = null;
  }
}
