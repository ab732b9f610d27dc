/*
 * Shows a fixed list of three string resources, one per row. Each row is inflated from a layout,
 * and its text view is set to the resolved string of the resource id at that position.
 */
package com.soltenor.android.viewer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltenor.android.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionFeaturesAdapter extends ArrayAdapter<Integer> {

    /**
     * Static list of string resource ids; its order sets the row order.
     */
    private static List<Integer> listItemResources = new ArrayList<Integer>() {{
        add(R.string.subscriptions_features_pros);
        add(R.string.subscriptions_features_support);
        add(R.string.subscriptions_features_branding);
    }};

    private LayoutInflater inflater;

    public SubscriptionFeaturesAdapter(Context context) {
        // The -1 layout id is passed because getView is overridden and inflates its own row
        // layout.
        super(context, -1, listItemResources);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates a new one only otherwise.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_activity_dialog_upsell, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.list_item_activity_dialog_upsell_text);
        title.setText(getResourceAsString(getItem(position)));
        return convertView;
    }

    /**
     * Resolves the id against the adapter's context at bind time, so the text follows that
     * context's current resources.
     */
    private String getResourceAsString(int id) {
        return getContext().getResources().getString(id);
    }
}
