/*
 * Connects OptionsFragment's annotated fields and its list click handler to views in an inflated
 * layout. bind() looks up each required view by id in source, casts it to the field's type and
 * assigns it to the target. The option list also gets an item-click listener that forwards to the
 * fragment. unbind() nulls the same five fields, so the fragment drops its view references when it
 * calls ButterKnife.unbind in onDestroyView.
 */
package com.soltenor.android.viewer.fragment.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.soltenor.android.R;
import com.soltenor.android.viewer.paywall.UpgradeRequiredView;

public class OptionsFragment$$ViewBinder<T extends OptionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.soltenor_options_title, "field 'title'");
    target.title = finder.castView(view, R.id.soltenor_options_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.soltenor_options_participants, "field 'participantsLabel'");
    target.participantsLabel = finder.castView(view, R.id.soltenor_options_participants, "field 'participantsLabel'");
    view = finder.findRequiredView(source, R.id.soltenor_options_list, "field 'optionList' and method 'onListItemClicked'");
    target.optionList = finder.castView(view, R.id.soltenor_options_list, "field 'optionList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onListItemClicked(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.content_switcher, "field 'upgradeGuideSwitcher'");
    target.upgradeGuideSwitcher = finder.castView(view, R.id.content_switcher, "field 'upgradeGuideSwitcher'");
    view = finder.findRequiredView(source, R.id.upgrade_required_view, "field 'upgradeRequiredView'");
    target.upgradeRequiredView = finder.castView(view, R.id.upgrade_required_view, "field 'upgradeRequiredView'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.participantsLabel = null;
    target.optionList = null;
    target.upgradeGuideSwitcher = null;
    target.upgradeRequiredView = null;
  }
}
