/*
 * Fills CanvasInfoFragment's soltenorName and soltenorDescriptionText from the view given to
 * ButterKnife.bind; findRequiredView throws if either id is missing, so a successful bind leaves
 * no field null. unbind nulls both fields, which onDestroyView relies on so the fragment stops
 * holding the views.
 */
package com.soltenor.android.viewer.canvas.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class CanvasInfoFragment$$ViewBinder<T extends CanvasInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.soltenor_name, "field 'soltenorName'");
    target.soltenorName = finder.castView(view, R.id.soltenor_name, "field 'soltenorName'");
    view = finder.findRequiredView(source, R.id.soltenor_description, "field 'soltenorDescriptionText'");
    target.soltenorDescriptionText = finder.castView(view, R.id.soltenor_description, "field 'soltenorDescriptionText'");
  }

  @Override
  public void unbind(T target) {
    target.soltenorName = null;
    target.soltenorDescriptionText = null;
  }
}
