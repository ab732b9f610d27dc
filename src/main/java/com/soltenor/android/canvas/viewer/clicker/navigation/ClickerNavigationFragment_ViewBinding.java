/*
 * Connects the fragment's fields to views in the given layout. The constructor looks up each
 * required id, casts it, and wires next and previous to nextClicked and previousClicked through
 * debounced click listeners. unbind reverses this exactly once: it sets the fragment's fields to
 * null and detaches the two click listeners, and a second call throws IllegalStateException.
 */
package com.soltenor.android.canvas.viewer.clicker.navigation;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.ble.view.BleClickerAnimatedImageView;
import com.soltenor.android.uielements.seekbar.DiscreteProgressBar;

public class ClickerNavigationFragment_ViewBinding implements Unbinder {
  private ClickerNavigationFragment target;

  /**
   * view2131427949 keeps the next button so unbind can remove its click listener.
   */
  private View view2131427949;

  /**
   * view2131428029 keeps the previous button so unbind can remove its click listener.
   */
  private View view2131428029;

  @UiThread
  public ClickerNavigationFragment_ViewBinding(final ClickerNavigationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and this description names the
    // field and method in the error.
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
    target.clickerConnectingOverlay = Utils.findRequiredView(source, R.id.clicker_connecting_overlay, "field 'clickerConnectingOverlay'");
    target.bleClickerAnimatedImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'bleClickerAnimatedImageView'", BleClickerAnimatedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickerNavigationFragment target = this.target;
    // target also serves as the bound flag: it is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.previous = null;
    target.pathProgress = null;
    target.clickerConnectingOverlay = null;
    target.bleClickerAnimatedImageView = null;

    view2131427949.setOnClickListener(null);
    view2131427949 = null;
    view2131428029.setOnClickListener(null);
    view2131428029 = null;
  }
}
