/*
 * Binds the drawer's child views to fields of an ExactMeasureDrawerLayout and wires its click
 * handlers, matching the @InjectView and @OnClick annotations on that class. inject looks up each
 * id in the source with findRequiredView, casts the view into the target's field, and attaches
 * DebouncingOnClickListener instances that forward taps to the target's handler methods. reset
 * sets the nine bound fields back to null; it leaves the click listeners on the views.
 */
package com.soltenor.android.viewer;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ExactMeasureDrawerLayout$$ViewInjector<T extends com.soltenor.android.viewer.ExactMeasureDrawerLayout> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is absent from the source, so
    // every view listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.drawer_prezis_button_image, "field 'prezisButtonImage'");
    target.prezisButtonImage = finder.castView(view, R.id.drawer_prezis_button_image, "field 'prezisButtonImage'");
    view = finder.findRequiredView(source, R.id.drawer_prezis_button_text, "field 'prezisButtonText'");
    target.prezisButtonText = finder.castView(view, R.id.drawer_prezis_button_text, "field 'prezisButtonText'");
    view = finder.findRequiredView(source, R.id.drawer_explore_button_image, "field 'exploreButtonImage'");
    target.exploreButtonImage = finder.castView(view, R.id.drawer_explore_button_image, "field 'exploreButtonImage'");
    view = finder.findRequiredView(source, R.id.drawer_explore_button_text, "field 'exploreButtonText'");
    target.exploreButtonText = finder.castView(view, R.id.drawer_explore_button_text, "field 'exploreButtonText'");
    view = finder.findRequiredView(source, R.id.drawer_user_email, "field 'userEmail'");
    target.userEmail = finder.castView(view, R.id.drawer_user_email, "field 'userEmail'");
    view = finder.findRequiredView(source, R.id.drawer_user_fullname, "field 'userFullName'");
    target.userFullName = finder.castView(view, R.id.drawer_user_fullname, "field 'userFullName'");
    // The description names both the field and the click method because this one view is bound to
    // a field and also receives a handler.
    view = finder.findRequiredView(source, R.id.drawer_feedback_button, "field 'feedbackButton' and method 'feedbackButtonClicked'");
    target.feedbackButton = finder.castView(view, R.id.drawer_feedback_button, "field 'feedbackButton'");
    // The listener is set on the found view rather than on the cast field, but both refer to the
    // same object. The debouncing listener drops further taps until its pending re-enable runs on
    // the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.feedbackButtonClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_menu_switcher, "field 'drawerSwitcher'");
    target.drawerSwitcher = finder.castView(view, R.id.drawer_menu_switcher, "field 'drawerSwitcher'");
    view = finder.findRequiredView(source, R.id.drawer_user_menu_button_image_switcher, "field 'userButtonMenuImageSwitcher'");
    target.userButtonMenuImageSwitcher = finder.castView(view, R.id.drawer_user_menu_button_image_switcher, "field 'userButtonMenuImageSwitcher'");
    // Views found only to attach a click method are not stored in any field, which is why reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.drawer_user_menu_button, "method 'userButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.userButtonClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_prezis_button, "method 'prezisButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.prezisButtonClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_explore_button, "method 'exploreButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.exploreButtonClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_logout_button, "method 'logoutButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.logoutButtonClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.drawer_about_button, "method 'aboutButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.aboutButtonClicked(v);
        }
      });
  }

  /**
   * Only the fields assigned in inject are cleared; the target's non-view fields and the listeners
   * on the views stay as they are.
   */
  @Override public void reset(T target) {
    target.prezisButtonImage = null;
    target.prezisButtonText = null;
    target.exploreButtonImage = null;
    target.exploreButtonText = null;
    target.userEmail = null;
    target.userFullName = null;
    target.feedbackButton = null;
    target.drawerSwitcher = null;
    target.userButtonMenuImageSwitcher = null;
  }
}
