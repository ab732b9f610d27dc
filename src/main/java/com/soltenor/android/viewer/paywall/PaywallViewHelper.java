/*
 * Fills a PaywallView with one of two fixed configurations. setupCoreView uses the core
 * subscription artwork, texts and three core feature strings, and setupPitchView uses the business
 * variants. Each method sets the badge, title, header and footer, then attaches a new
 * SubscriptionFeaturesAdapter over the matching array.
 */
package com.soltenor.android.viewer.paywall;

import android.content.Context;

import com.soltenor.android.R;

public class PaywallViewHelper {

    /**
     * String resource IDs, one list row each, in display order. They are boxed as Integer because
     * the adapter extends ArrayAdapter<Integer>.
     */
    private static Integer[] coreListItemResources = {
            R.string.subscription_feature_present_remotely,
            R.string.subscription_feature_clicker,
            R.string.subscription_feature_save_offline
    };

    private static Integer[] soltenorBusinessListItemResources = {
            R.string.soltenor_business_feature_save_offline,
            R.string.soltenor_business_feature_present_anywhere,
            R.string.soltenor_business_feature_share_and_track
    };

    public static void setupCoreView(PaywallView view, Context context) {
        view.setBadge(R.drawable.ir_paywall_illus);
        view.setTitle(R.string.upgrade_required_title);
        view.setFeatureListHeader(R.string.subscription_features_header);
        view.setFeatureListFooter(R.string.subscription_features_footer);
        // A new adapter is made on each call, but every one of them reads this same static array.
        SubscriptionFeaturesAdapter adapter = new SubscriptionFeaturesAdapter(context, coreListItemResources);
        view.setFeatureListAdapter(adapter);
    }

    public static void setupPitchView(PaywallView view, Context context) {
        view.setBadge(R.drawable.ir_paywall_plus_illus);
        view.setTitle(R.string.soltenor_business_upgrade_required_title);
        view.setFeatureListHeader(R.string.soltenor_business_subscription_features_header);
        view.setFeatureListFooter(R.string.soltenor_business_features_footer);
        SubscriptionFeaturesAdapter adapter = new SubscriptionFeaturesAdapter(context, soltenorBusinessListItemResources);
        view.setFeatureListAdapter(adapter);
    }
}
