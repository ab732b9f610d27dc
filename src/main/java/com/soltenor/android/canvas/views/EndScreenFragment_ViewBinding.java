/*
 * Connects an EndScreenFragment to its inflated layout. The constructor assigns the title and
 * subtitle when present and requires the container, the switcher and the four buttons. It also
 * sets a click listener on each button that calls the matching fragment handler. The button views
 * are kept in their own fields so unbind can remove those listeners as well as null every fragment
 * field; unbind may run only once per instance.
 */
package com.soltenor.android.canvas.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class EndScreenFragment_ViewBinding implements Unbinder {
  private EndScreenFragment target;

  /**
   * These view fields stay valid after the fragment's fields are nulled, so unbind can still
   * remove the listeners through them.
   */
  private View shareView;

  private View restartView;

  private View loginView;

  private View listView;

  @UiThread
  public EndScreenFragment_ViewBinding(final EndScreenFragment target, View source) {
    this.target = target;

    // Optional lookups give null when the layout has no such view, which is why the fragment
    // null-checks title and subTitle.
    target.title = Utils.findOptionalViewAsType(source, R.id.soltenor_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findOptionalViewAsType(source, R.id.soltenor_subtitle, "field 'subTitle'", TextView.class);
    // Required lookups throw when the id is missing or the view has another type, so every layout
    // variant must contain these views.
    target.endScreen = Utils.findRequiredViewAsType(source, R.id.end_screen, "field 'endScreen'", ViewGroup.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher_login_soltenor_list, "field 'switcher'", ViewSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_share, "field 'actionShare' and method 'shareButtonClicked'");
    target.actionShare = Utils.castView(view, R.id.action_share, "field 'actionShare'", Button.class);
    shareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable it
    // posts after each click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_restart, "field 'actionRestart' and method 'restartButtonClicked'");
    target.actionRestart = Utils.castView(view, R.id.action_restart, "field 'actionRestart'", Button.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.restartButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_login, "field 'actionLogin' and method 'loginButtonClicked'");
    target.actionLogin = Utils.castView(view, R.id.action_login, "field 'actionLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.loginButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_soltenor_list, "field 'actionList' and method 'soltenorListButtonClicked'");
    target.actionList = Utils.castView(view, R.id.action_soltenor_list, "field 'actionList'", Button.class);
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.soltenorListButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subTitle = null;
    target.endScreen = null;
    target.switcher = null;
    target.actionShare = null;
    target.actionRestart = null;
    target.actionLogin = null;
    target.actionList = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listeners that captured it.
    shareView.setOnClickListener(null);
    shareView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    listView.setOnClickListener(null);
    listView = null;
  }
}
