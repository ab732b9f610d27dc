/*
 * A LinearLayout that inflates its own paywall layout and exposes setters for the badge image,
 * title, feature-list header, footer and list adapter. All three constructors funnel into init,
 * which inflates the layout into this view and binds the annotated child fields. The setters write
 * straight into those bound fields, so they only work once init has run inside the constructor.
 * The setters take resource IDs or an adapter rather than raw values, as UpgradeRequiredViewHelper
 * uses them.
 */
package com.soltenor.android.viewer.paywall;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenor.android.R;

public class UpgradeRequiredView extends LinearLayout {
    @BindView(R.id.upgrade_required_header_image)
    ImageView upgradeBadge;

    @BindView(R.id.upgrade_required_header_text)
    TextView upgradeHeaderText;

    @BindView(R.id.upgrade_feature_list_header)
    TextView featureListHeader;

    @BindView(R.id.upgrade_feature_list)
    ListView upgradeFeatureList;

    @BindView(R.id.upgrade_feature_list_footer)
    TextView featureListFooter;

    public UpgradeRequiredView(Context context) {
        super(context);
        init(context);
    }

    public UpgradeRequiredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UpgradeRequiredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the inflated children are added to this layout and inflate
        // returns this view itself, so binding against it resolves the @BindView IDs from those
        // children.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_upgrade_required, this, true));
    }

    /**
     * Each setter expects the matching bound field to be non-null, which holds after construction.
     */
    public void setBadge(@DrawableRes int rId) {
        upgradeBadge.setImageResource(rId);
    }

    public void setTitle(@StringRes int rId) {
        upgradeHeaderText.setText(rId);
    }

    public void setFeatureListHeader(@StringRes int rId) {
        featureListHeader.setText(rId);
    }

    /**
     * ListView.setAdapter accepts null, which leaves the list with no items.
     */
    public void setFeatureListAdapter(ListAdapter adapter) {
        upgradeFeatureList.setAdapter(adapter);
    }

    public void setFeatureListFooter(@StringRes int rId) {
        featureListFooter.setText(rId);
    }
}
