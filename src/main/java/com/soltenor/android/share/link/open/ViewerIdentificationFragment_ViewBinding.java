/*
 * Connects a ViewerIdentificationFragment to the views of its inflated layout and sends UI events
 * back to it. The constructor looks up each required view by id and casts it into a fragment
 * field. It attaches text watchers to the name and email inputs that clear their error messages
 * after each edit, and routes the email input's editor action to onKeyboardActionClicked.
 * Debounced clicks on the send button and terms view call onSendClicked and onTermsClicked. The
 * view and listener fields kept here let unbind detach exactly those listeners, and unbind may run
 * only once.
 */
package com.soltenor.android.share.link.open;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;

public class ViewerIdentificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null, and a second unbind then throws.
   */
  private ViewerIdentificationFragment target;

  /**
   * Stored together with nameWatcher because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  private View nameView;

  private TextWatcher nameWatcher;

  private View emailView;

  private TextWatcher emailWatcher;

  private View sendButtonView;

  /**
   * Held only so unbind can clear its click listener; the terms view gets no fragment field.
   */
  private View termsView;

  @UiThread
  public ViewerIdentificationFragment_ViewBinding(final ViewerIdentificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field or method it serves, so a missing or wrongly typed
    // view produces an error that points at the binding.
    view = Utils.findRequiredView(source, R.id.viewer_id_name_layout, "field 'nameLayout'");
    target.nameLayout = Utils.castView(view, R.id.viewer_id_name_layout, "field 'nameLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.viewer_id_name, "field 'name' and method 'clearNameErrorMessages'");
    target.name = Utils.castView(view, R.id.viewer_id_name, "field 'name'", EditText.class);
    nameView = view;
    // Only afterTextChanged does work, so the name error is cleared once per edit, after the text
    // has changed; the other two callbacks are empty.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.clearNameErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.viewer_id_email_layout, "field 'emailLayout'");
    target.emailLayout = Utils.castView(view, R.id.viewer_id_email_layout, "field 'emailLayout'", TextInputLayout.class);
    // One view carries three bindings: the email field, the editor action handler and the text
    // watcher that clears email errors.
    view = Utils.findRequiredView(source, R.id.viewer_id_email, "field 'email', method 'onKeyboardActionClicked', and method 'clearEmailErrorMessages'");
    target.email = Utils.castView(view, R.id.viewer_id_email, "field 'email'", EditText.class);
    emailView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on, and the returned boolean tells the TextView whether the
        // action was consumed.
        return target.onKeyboardActionClicked(p1);
      }
    });
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.clearEmailErrorMessages();
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.viewer_id_send_button, "field 'button' and method 'onSendClicked'");
    target.button = Utils.castView(view, R.id.viewer_id_send_button, "field 'button'", Button.class);
    sendButtonView = view;
    // The debouncing listener suppresses clicks arriving in quick succession, so a rapid double
    // tap reaches onSendClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_id_send_progress, "field 'progressBar'");
    target.progressBar = Utils.castView(view, R.id.viewer_id_send_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.viewer_id_title, "field 'title'");
    target.title = Utils.castView(view, R.id.viewer_id_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewer_id_text, "field 'text'");
    target.text = Utils.castView(view, R.id.viewer_id_text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewer_id_copyright, "field 'copyRight'");
    target.copyRight = Utils.castView(view, R.id.viewer_id_copyright, "field 'copyRight'", TextView.class);
    // The terms view is bound only for its click method, so nothing is assigned to the fragment
    // here.
    view = Utils.findRequiredView(source, R.id.viewer_id_terms, "method 'onTermsClicked'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewerIdentificationFragment target = this.target;
    // The target is read into a local first so it can be checked, cleared and still used to null
    // the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it stops referencing views from this layout after
    // unbinding.
    target.nameLayout = null;
    target.name = null;
    target.emailLayout = null;
    target.email = null;
    target.button = null;
    target.progressBar = null;
    target.title = null;
    target.text = null;
    target.copyRight = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    // The watcher is removed before both references are dropped, since removal needs the original
    // instance.
    nameWatcher = null;
    nameView = null;
    ((TextView) emailView).setOnEditorActionListener(null);
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;
    // Clearing the click listeners releases the anonymous listeners, which hold the fragment as
    // target.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
