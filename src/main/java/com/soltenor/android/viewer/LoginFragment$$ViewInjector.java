/*
 * Binds six views of the login layout onto a LoginFragment's package-visible fields and connects
 * them back to the fragment's handler methods. inject looks up each view by id through the Finder,
 * casts it to the field's type, and attaches either a debouncing click listener or a touch
 * listener that calls the matching fragment method. reset clears the same six fields so the
 * fragment holds no views once its view is gone.
 */
package com.soltenor.android.viewer;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class LoginFragment$$ViewInjector<T extends LoginFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The email button's handler is the only click handler here that receives the clicked view p0;
    // the explore and signup handlers take no argument.
    view = finder.findRequiredView(source, 2131230941, "field 'emailLoginButton' and method 'loginWithEmailButtonClicked'");
    target.emailLoginButton = finder.castView(view, 2131230941, "field 'emailLoginButton'");
    // The listener goes on the same view that was just stored in the field, so the field and the
    // handler refer to one button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.loginWithEmailButtonClicked(p0
          );
        }
      });
    view = finder.findRequiredView(source, 2131230944, "field 'exploreSoltenorButton' and method 'exploreSoltenorButtonClicked'");
    target.exploreSoltenorButton = finder.castView(view, 2131230944, "field 'exploreSoltenorButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.exploreSoltenorButtonClicked();
        }
      });
    view = finder.findRequiredView(source, 2131230943, "field 'signupButton' and method 'signupButtonClicked'");
    target.signupButton = finder.castView(view, 2131230943, "field 'signupButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.signupButtonClicked();
        }
      });
    // The Facebook button only has its field set; no listener is attached to it here.
    view = finder.findRequiredView(source, 2131230942, "field 'facebookLoginButton'");
    target.facebookLoginButton = finder.castView(view, 2131230942, "field 'facebookLoginButton'");
    view = finder.findRequiredView(source, 2131230945, "field 'loadingScreen' and method 'onLoadingScreenTouched'");
    target.loadingScreen = finder.castView(view, 2131230945, "field 'loadingScreen'");
    // The touch result is whatever onLoadingScreenTouched returns, so that method decides whether
    // the touch is consumed; the MotionEvent p1 is not passed on.
    view.setOnTouchListener(
      new View.OnTouchListener() {
        @Override public boolean onTouch(
          View p0,
          MotionEvent p1
        ) {
          return target.onLoadingScreenTouched(
          );
        }
      });
    view = finder.findRequiredView(source, 2131230946, "field 'loginLoadingText'");
    target.loginLoadingText = finder.castView(view, 2131230946, "field 'loginLoadingText'");
  }

  /**
   * Must null every field that inject assigns (all six here); a field set in inject but left out
   * here would keep its view after reset.
   */
  @Override public void reset(T target) {
    target.emailLoginButton = null;
    target.exploreSoltenorButton = null;
    target.signupButton = null;
    target.facebookLoginButton = null;
    target.loadingScreen = null;
    target.loginLoadingText = null;
  }
}
