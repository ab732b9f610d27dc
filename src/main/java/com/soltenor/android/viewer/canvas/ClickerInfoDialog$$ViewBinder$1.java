/*
 * Click listener for the dialog's OK button that calls okButtonClicked on the bound
 * ClickerInfoDialog; DebouncingOnClickListener drops clicks arriving in quick succession.
 */
package com.soltenor.android.viewer.canvas;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClickerInfoDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  final ClickerInfoDialog$$ViewBinder binder;

  final ClickerInfoDialog target;

  ClickerInfoDialog$$ViewBinder$1(ClickerInfoDialog$$ViewBinder binder, ClickerInfoDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.okButtonClicked(view);
  }
}
