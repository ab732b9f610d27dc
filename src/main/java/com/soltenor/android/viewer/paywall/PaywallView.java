/*
 * A LinearLayout that inflates the upgrade-required layout into itself. It offers setters for the
 * badge image, title, feature list header, footer and list adapter. Every constructor calls init,
 * which inflates and then binds the five child views through ButterKnife, so the setters work as
 * soon as construction ends. The view has no content of its own: callers such as PaywallViewHelper
 * supply the resources and the adapter.
 */
package com.soltenor.android.viewer.paywall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;

@SuppressWarnings("unused")
public class PaywallView extends LinearLayout {

    @BindView(R.id.upgrade_required_header_image)
    ImageView upgradeBadge;

    @BindView(R.id.upgrade_required_header_text)
    TextView upgradeHeaderText;

    @BindView(R.id.upgrade_feature_list)
    ListView upgradeFeatureList;

    @BindView(R.id.upgrade_feature_list_header)
    TextView featureListHeader;

    @BindView(R.id.upgrade_feature_list_footer)
    TextView featureListFooter;

    public PaywallView(Context context) {
        super(context);
        init(context);
    }

    public PaywallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaywallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated children to this layout and returns this view
        // itself. Binding to the result therefore fills the fields of this object.
        View view = inflater.inflate(R.layout.view_upgrade_required, this, true);
        ButterKnife.bind(view);
    }

    public void setBadge(@DrawableRes int imageResourceId) {
        upgradeBadge.setImageResource(imageResourceId);
    }

    public void setTitle(@StringRes int titleResourceId) {
        upgradeHeaderText.setText(titleResourceId);
    }

    /**
     * Replaces any earlier adapter; the list rows come entirely from the adapter passed in.
     */
    public void setFeatureListAdapter(ListAdapter adapter) {
        upgradeFeatureList.setAdapter(adapter);
    }

    public void setFeatureListHeader(@StringRes int resourceId) {
        featureListHeader.setText(resourceId);
    }

    public void setFeatureListFooter(@StringRes int resourceId) {
        featureListFooter.setText(resourceId);
    }

}
