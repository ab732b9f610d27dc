package com.soltenor.android.viewer.paywall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenor.android.R;

public class PaywallView_ViewBinding implements Unbinder {
  private PaywallView target;

  @UiThread
  public PaywallView_ViewBinding(PaywallView target) {
    this(target, target);
  }

  @UiThread
  public PaywallView_ViewBinding(PaywallView target, View source) {
    this.target = target;

    target.upgradeBadge = Utils.findRequiredViewAsType(source, R.id.upgrade_required_header_image, "field 'upgradeBadge'", ImageView.class);
    target.upgradeHeaderText = Utils.findRequiredViewAsType(source, R.id.upgrade_required_header_text, "field 'upgradeHeaderText'", TextView.class);
    target.upgradeFeatureList = Utils.findRequiredViewAsType(source, R.id.upgrade_feature_list, "field 'upgradeFeatureList'", ListView.class);
    target.featureListHeader = Utils.findRequiredViewAsType(source, R.id.upgrade_feature_list_header, "field 'featureListHeader'", TextView.class);
    target.featureListFooter = Utils.findRequiredViewAsType(source, R.id.upgrade_feature_list_footer, "field 'featureListFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaywallView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeBadge = null;
    target.upgradeHeaderText = null;
    target.upgradeFeatureList = null;
    target.featureListHeader = null;
    target.featureListFooter = null;
  }
}
