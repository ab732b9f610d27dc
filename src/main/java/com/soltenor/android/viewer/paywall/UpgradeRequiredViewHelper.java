/*
 * Fills an UpgradeRequiredView with one of two fixed paywall configurations, a core subscription
 * pitch or a business pitch. Each setup method sets the badge, title, header and footer from
 * resources. It then builds a SubscriptionFeaturesAdapter over its own static array of three
 * string resource IDs, listed in display order.
 */
package com.soltenor.android.viewer.paywall;

import android.content.Context;

import com.soltenor.android.R;

public class UpgradeRequiredViewHelper {

    /**
     * The same array instance goes to every adapter built by setupCoreView, so changing it changes
     * every core list.
     */
    private static Integer[] coreListItemResources = new Integer[] {
            R.string.subscription_feature_present_remotely,
            R.string.subscription_feature_clicker,
            R.string.subscription_feature_save_offline
    };

    private static Integer[] soltenorBusinessListItemResources = new Integer[] {
        R.string.soltenor_business_feature_save_offline,
        R.string.soltenor_business_feature_present_anywhere,
        R.string.soltenor_business_feature_share_and_track
    };

    public static void setupCoreView(UpgradeRequiredView view, Context context) {
        view.setBadge(R.drawable.ir_paywall_illus);
        view.setTitle(R.string.upgrade_required_title);
        view.setFeatureListHeader(R.string.subscription_features_header);
        view.setFeatureListFooter(R.string.subscription_features_footer);
        view.setFeatureListAdapter(new SubscriptionFeaturesAdapter(context, coreListItemResources));
    }

    /**
     * Same steps as setupCoreView with the business resources; the two methods must be kept in
     * step when a field is added.
     */
    public static void setupPitchView(UpgradeRequiredView view, Context context) {
        view.setBadge(R.drawable.ir_paywall_plus_illus);
        view.setTitle(R.string.soltenor_business_upgrade_required_title);
        view.setFeatureListHeader(R.string.soltenor_business_subscription_features_header);
        view.setFeatureListFooter(R.string.soltenor_business_features_footer);
        view.setFeatureListAdapter(new SubscriptionFeaturesAdapter(context, soltenorBusinessListItemResources));
    }
}
