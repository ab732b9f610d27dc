/*
 * Connects AddCommentView's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required id in the source view, assigns the fields and attaches a text
 * watcher and a click listener that call back into the target. unbind reverses all of it and may
 * run only once.
 */
package com.soltenor.android.canvas.comment.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;

/**
 * Provides view bindings for a {@link AddCommentView} component.
 */

public class AddCommentView_ViewBinding implements Unbinder {
  private AddCommentView target;

  private View addCommentTextView;

  private TextWatcher addCommentTextWatcher;

  private View addCommentButtonView;

  @UiThread
  public AddCommentView_ViewBinding(AddCommentView target) {
    // Uses the view itself as the lookup root, as when AddCommentView binds itself after inflating
    // into itself.
    this(target, target);
  }

  @UiThread
  public AddCommentView_ViewBinding(final AddCommentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so a layout change shows up at bind time.
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.add_comment_text_layout, "field 'addCommentLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_comment_text, "field 'addCommentText' and method 'setAddCommentButtonEnabledState'");
    target.addCommentText = Utils.castView(view, R.id.add_comment_text, "field 'addCommentText'", EditText.class);
    addCommentTextView = view;
    // Only onTextChanged is forwarded; it runs after every edit, including programmatic ones such
    // as the clear in reset.
    addCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.setAddCommentButtonEnabledState();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addCommentTextWatcher);
    view = Utils.findRequiredView(source, R.id.add_comment_button, "field 'addCommentButton' and method 'onAddCommentButtonClicked'");
    target.addCommentButton = Utils.castView(view, R.id.add_comment_button, "field 'addCommentButton'", Button.class);
    addCommentButtonView = view;
    // DebouncingOnClickListener ignores extra clicks arriving in quick succession before its reset
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentButtonClicked();
      }
    });
    target.addCommentProgress = Utils.findRequiredView(source, R.id.add_comment_progress, "field 'addCommentProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then the watcher and click listener are detached so the views no
    // longer call into the target.
    target.addCommentLayout = null;
    target.addCommentText = null;
    target.addCommentButton = null;
    target.addCommentProgress = null;

    ((TextView) addCommentTextView).removeTextChangedListener(addCommentTextWatcher);
    addCommentTextWatcher = null;
    addCommentTextView = null;

    addCommentButtonView.setOnClickListener(null);
    addCommentButtonView = null;
  }
}
