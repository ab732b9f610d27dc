/*
 * Binds the three @BindView fields of LandscapeNavigationLayout by looking up their ids under a
 * source view, and sets them back to null on unbind. Utils.findRequiredViewAsType is given each
 * field's name for its failure message.
 */
package com.soltenor.android.canvas.navigation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.canvas.onboarding.LightOnBoardingContainer;

public class LandscapeNavigationLayout_ViewBinding implements Unbinder {
  private LandscapeNavigationLayout target;

  @UiThread
  public LandscapeNavigationLayout_ViewBinding(LandscapeNavigationLayout target) {
    // The single-argument form uses the layout itself as the view to search.
    this(target, target);
  }

  @UiThread
  public LandscapeNavigationLayout_ViewBinding(LandscapeNavigationLayout target, View source) {
    this.target = target;

    target.lightOnBoarding = Utils.findRequiredViewAsType(source, R.id.light_on_boarding_next, "field 'lightOnBoarding'", LightOnBoardingContainer.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LandscapeNavigationButton.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LandscapeNavigationButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeNavigationLayout target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightOnBoarding = null;
    target.next = null;
    target.previous = null;
  }
}
