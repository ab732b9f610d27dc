/*
 * Wires the ClickerInfoDialog OK view to okButtonClicked; findRequiredView throws if the view is
 * absent. unbind has nothing to release because bind stores no view fields.
 */
package com.soltenor.android.viewer.canvas;

import android.view.View;

import butterknife.ButterKnife;

public class ClickerInfoDialog$$ViewBinder<T extends ClickerInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624111, "method 'okButtonClicked'");
    view.setOnClickListener(new ClickerInfoDialog$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
