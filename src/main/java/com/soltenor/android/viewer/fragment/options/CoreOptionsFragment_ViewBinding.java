/*
 * Assigns the four views of CoreOptionsFragment from the inflated layout and sends item clicks on
 * the option list to onListItemClicked. unbind clears the fields and removes that click listener.
 * The list view is also kept in optionListView, so unbind can still reach it after the fragment's
 * field is set to null.
 */
package com.soltenor.android.viewer.fragment.options;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;
import com.soltenor.android.viewer.paywall.PaywallView;

public class CoreOptionsFragment_ViewBinding implements Unbinder {
  private CoreOptionsFragment target;

  private View optionListView;

  @UiThread
  public CoreOptionsFragment_ViewBinding(final CoreOptionsFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.soltenor_options_title, "field 'title'", TextView.class);
    View view;
    // Throws if the id is missing, and the message names both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.soltenor_options_list, "field 'optionList' and method 'onListItemClicked'");
    target.optionList = Utils.castView(view, R.id.soltenor_options_list, "field 'optionList'", ListView.class);
    optionListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onListItemClicked(parent, itemView, position, id);
      }
    });
    target.upgradeGuideSwitcher = Utils.findRequiredViewAsType(source, R.id.content_switcher, "field 'upgradeGuideSwitcher'", ViewSwitcher.class);
    target.paywallView = Utils.findRequiredViewAsType(source, R.id.paywall_view, "field 'paywallView'", PaywallView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreOptionsFragment target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.optionList = null;
    target.upgradeGuideSwitcher = null;
    target.paywallView = null;

    ((AdapterView<?>) optionListView).setOnItemClickListener(null);
    optionListView = null;
  }
}
