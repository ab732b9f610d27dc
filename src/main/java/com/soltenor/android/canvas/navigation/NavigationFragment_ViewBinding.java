/*
 * Connects NavigationFragment's fields and click handlers to the views of an inflated layout, and
 * undoes that on unbind. The constructor looks up each id in source. The action layout, side
 * layout and full-screen button may be absent and are then left null, while next, previous and the
 * progress bar must exist. unbind clears the fields and listeners and can succeed only once per
 * binding.
 */
package com.soltenor.android.canvas.navigation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * Views that received click listeners are kept so unbind can detach them; this first one stays
   * null when the layout has no full-screen button.
   */
  private View view2131427741;

  private View view2131427949;

  private View view2131428029;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // An optional lookup yields null for an absent id instead of failing.
    target.actionLayout = Utils.findOptionalViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.landscapeNavigationLayout = Utils.findOptionalViewAsType(source, R.id.side_button_navigation_view, "field 'landscapeNavigationLayout'", LandscapeNavigationLayout.class);
    view = source.findViewById(R.id.fullscreen);
    target.fullScreenButton = view;
    // Only a full-screen button that is present gets a listener.
    if (view != null) {
      view2131427741 = view;
      // The debouncing listener passes each accepted click on to the matching fragment method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.forceFullScreen();
        }
      });
    }
    // A required lookup throws if the id is missing or the view has the wrong type, and names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'nextClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ImageButton.class);
    view2131427949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'previousClicked'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", ImageButton.class);
    view2131428029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.previousClicked();
      }
    });
    target.pathProgress = Utils.findRequiredViewAsType(source, R.id.path_progress, "field 'pathProgress'", DiscreteProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionLayout = null;
    target.landscapeNavigationLayout = null;
    target.fullScreenButton = null;
    target.next = null;
    target.previous = null;
    target.pathProgress = null;

    // Only the optional full-screen view needs a null check; the other two were required at bind
    // time, so they are always set.
    if (view2131427741 != null) {
      view2131427741.setOnClickListener(null);
      view2131427741 = null;
    }
    view2131427949.setOnClickListener(null);
    view2131427949 = null;
    view2131428029.setOnClickListener(null);
    view2131428029 = null;
  }
}
