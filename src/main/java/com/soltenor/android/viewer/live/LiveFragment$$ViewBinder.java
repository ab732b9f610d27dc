/*
 * Finds each view of the live join screen in the given source by resource id, casts it to its
 * field's type and stores it on the LiveFragment target, and unbind sets those same fields back to
 * null. Two views also get listeners that call back into the fragment. Editor actions on the
 * access-code field go to onKeyboardActionClicked, and taps on the join button go to
 * joinButtonClicked. Every lookup uses findRequiredView except the illustration, which uses
 * findOptionalView so that a layout without it can still bind.
 */
package com.soltenor.android.viewer.live;

import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_text, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.info_text, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.wait_text, "field 'waitTextView'");
    target.waitTextView = finder.castView(view, R.id.wait_text, "field 'waitTextView'");
    view = finder.findRequiredView(source, R.id.room_text, "field 'roomNameTextView'");
    target.roomNameTextView = finder.castView(view, R.id.room_text, "field 'roomNameTextView'");
    view = finder.findRequiredView(source, R.id.join_access_code_layout, "field 'passwordInputLayout'");
    target.passwordInputLayout = finder.castView(view, R.id.join_access_code_layout, "field 'passwordInputLayout'");
    // This lookup backs both the passwordEditText field and the editor-action listener attached
    // just below, so its description names both.
    view = finder.findRequiredView(source, R.id.join_access_code, "field 'passwordEditText' and method 'onKeyboardActionClicked'");
    target.passwordEditText = finder.castView(view, R.id.join_access_code, "field 'passwordEditText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded. The boolean returned tells the TextView whether the
        // action was consumed, and onKeyboardActionClicked returns true only for Done.
        return target.onKeyboardActionClicked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.password_view, "field 'passwordView'");
    target.passwordView = finder.castView(view, R.id.password_view, "field 'passwordView'");
    view = finder.findRequiredView(source, R.id.join_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.join_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.join_button, "field 'joinButton' and method 'joinButtonClicked'");
    target.joinButton = finder.castView(view, R.id.join_button, "field 'joinButton'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself,
    // so a quick double tap calls joinButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.joinButtonClicked();
      }
    });
    // An optional lookup passes null through when the id is missing, which is why LiveFragment
    // declares illustration @Nullable and checks it before use.
    view = finder.findOptionalView(source, R.id.live_illustration, null);
    target.illustration = finder.castView(view, R.id.live_illustration, "field 'illustration'");
  }

  /**
   * Clears every field bound above, so the fragment keeps no references to views after unbinding.
   * The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.infoTextView = null;
    target.waitTextView = null;
    target.roomNameTextView = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.passwordView = null;
    target.progressBar = null;
    target.joinButton = null;
    target.illustration = null;
  }
}
