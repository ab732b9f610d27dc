/*
 * Wires the five child views of an UpgradeRequiredView to its package-private fields and clears
 * them again. bind looks each view up by resource ID in the given source and then casts it to the
 * field's type, one lookup-and-cast pair per field. unbind nulls the same five fields so the
 * target stops holding the views.
 */
package com.soltenor.android.viewer.paywall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltenor.android.R;

public class UpgradeRequiredView$$ViewBinder<T extends UpgradeRequiredView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps; the quoted field name labels the failure if the ID is
    // absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.upgrade_required_header_image, "field 'upgradeBadge'");
    target.upgradeBadge = finder.castView(view, R.id.upgrade_required_header_image, "field 'upgradeBadge'"); 
    view = finder.findRequiredView(source, R.id.upgrade_required_header_text, "field 'upgradeHeaderText'");
    target.upgradeHeaderText = finder.castView(view, R.id.upgrade_required_header_text, "field 'upgradeHeaderText'"); 
    view = finder.findRequiredView(source, R.id.upgrade_feature_list_header, "field 'featureListHeader'");
    target.featureListHeader = finder.castView(view, R.id.upgrade_feature_list_header, "field 'featureListHeader'"); 
    view = finder.findRequiredView(source, R.id.upgrade_feature_list, "field 'upgradeFeatureList'");
    target.upgradeFeatureList = finder.castView(view, R.id.upgrade_feature_list, "field 'upgradeFeatureList'"); 
    view = finder.findRequiredView(source, R.id.upgrade_feature_list_footer, "field 'featureListFooter'");
    target.featureListFooter = finder.castView(view, R.id.upgrade_feature_list_footer, "field 'featureListFooter'"); 
  }

  /**
   * Must mirror bind: a field added there needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.upgradeBadge = null;
    target.upgradeHeaderText = null;
    target.featureListHeader = null;
    target.upgradeFeatureList = null;
    target.featureListFooter = null;
  }
}
