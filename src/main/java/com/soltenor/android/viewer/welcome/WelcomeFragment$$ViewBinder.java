/*
 * Wires the welcome fragment's views and listeners to its layout. bind looks up each view id under
 * source through the finder and casts it into the matching target field. It also attaches click or
 * touch listeners that forward to the target's handler methods, and unbind clears the same seven
 * fields. Because the listeners capture target, bind must run on the inflated layout before any
 * handler can fire.
 */
package com.soltenor.android.viewer.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltenor.android.R;

public class WelcomeFragment$$ViewBinder<T extends WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    target.indexButtonLayout = finder.castView((View) finder.findRequiredView(source, R.id.welcome_navigation_circles, "field 'indexButtonLayout'"), R.id.welcome_navigation_circles, "field 'indexButtonLayout'");
    target.pager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'pager'"), R.id.viewpager, "field 'pager'");
    View view;
    // One lookup serves both the skipButton field and its click handler, so the description names
    // both.
    view = (View) finder.findRequiredView(source, R.id.skip_button, "field 'skipButton' and method 'onSkipButtonClicked'");
    target.skipButton = finder.castView(view, R.id.skip_button, "field 'skipButton'");
    // DebouncingOnClickListener drops a click that arrives while a previous click is still
    // pending, so a fast double tap triggers the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSkipButtonClicked();
        }
      });
    target.containerView = finder.castView((View) finder.findRequiredView(source, R.id.welcome_parent_frame, "field 'containerView'"), R.id.welcome_parent_frame, "field 'containerView'");
    target.exploreLayout = finder.castView((View) finder.findRequiredView(source, R.id.explore_button_container, "field 'exploreLayout'"), R.id.explore_button_container, "field 'exploreLayout'");
    view = (View) finder.findRequiredView(source, R.id.loading_container, "field 'loadingScreen' and method 'onLoadingScreenTouched'");
    target.loadingScreen = finder.castView(view, R.id.loading_container, "field 'loadingScreen'");
    // The handler's return value tells the view whether the touch was consumed.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          android.view.View p0,
          android.view.MotionEvent p1
        ) {
          return target.onLoadingScreenTouched();
        }
      });
    target.loginLoadingText = finder.castView((View) finder.findRequiredView(source, R.id.login_loading_text, "field 'loginLoadingText'"), R.id.login_loading_text, "field 'loginLoadingText'");
    // This button gets no field, only a listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.login_explore_button, "method 'exploreSoltenorButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.exploreSoltenorButtonClicked();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.indexButtonLayout = null;
    target.pager = null;
    target.skipButton = null;
    target.containerView = null;
    target.exploreLayout = null;
    target.loadingScreen = null;
    target.loginLoadingText = null;
  }
}
