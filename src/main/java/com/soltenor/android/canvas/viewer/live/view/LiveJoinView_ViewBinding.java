/*
 * ButterKnife binding for the join view. It looks up each child by id, checks its type and stores
 * it in the view's fields, and it attaches click handlers for retry and join that forward to the
 * view's methods. unbind clears the fields and detaches both handlers.
 */
package com.soltenor.android.canvas.viewer.live.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltenor.android.R;
import com.soltenor.android.ui.SoltenorViewFlipper;
import com.soltenor.android.viewer.login.view.CurveView;

public class LiveJoinView_ViewBinding implements Unbinder {
  private LiveJoinView target;

  private View retryButtonView;

  private View joinButtonView;

  @UiThread
  public LiveJoinView_ViewBinding(LiveJoinView target) {
    // Used when the view binds itself, so the view is also where its children are looked up.
    this(target, target);
  }

  @UiThread
  public LiveJoinView_ViewBinding(final LiveJoinView target, View source) {
    this.target = target;

    View view;
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_text, "field 'roomName'", TextView.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.join_access_code_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.join_access_code, "field 'passwordEditText'", EditText.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", SoltenorViewFlipper.class);
    target.illustration = Utils.findRequiredViewAsType(source, R.id.live_illustration, "field 'illustration'", ViewSwitcher.class);
    target.curveView = Utils.findRequiredViewAsType(source, R.id.curve_view, "field 'curveView'", CurveView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.live_error_text, "field 'errorText'", TextView.class);
    // The retry view is kept both as a field and as a click target. The join button is only a
    // click target, so only a local reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onRetryClicked'");
    target.retry = view;
    retryButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onRetryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_button, "method 'onJoinClicked'");
    joinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onJoinClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveJoinView target = this.target;
    // A second unbind throws, because target is set to null first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomName = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.viewFlipper = null;
    target.illustration = null;
    target.curveView = null;
    target.errorText = null;
    target.retry = null;

    // Listeners are removed so these views no longer call back into the unbound view.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
  }
}
