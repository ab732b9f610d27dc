/*
 * Turns an array of string resource IDs into list rows, each showing the resolved text in a
 * view_upgrade_feature_item layout. getView reuses a recycled row when one is given and inflates a
 * new row otherwise. It then resolves the string for the item at that position.
 */
package com.soltenor.android.viewer.paywall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.soltenor.android.R;

import java.util.Arrays;

class SubscriptionFeaturesAdapter extends ArrayAdapter<Integer> {

    private LayoutInflater inflater;

    SubscriptionFeaturesAdapter(Context context, Integer[] objects) {
        // The layout ID -1 goes unused by getView, which inflates its own layout.
        super(context, -1, Arrays.asList(objects));
        inflater = LayoutInflater.from(context);
    }

    private String getResourceAsString(int stringResourceId) {
        return getContext().getResources().getString(stringResourceId);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_upgrade_feature_item, parent, false);
        }

        // The lookup runs on every call, for reused and new rows alike.
        TextView description = convertView.findViewById(R.id.upgrade_feature_description);

        description.setText(getResourceAsString(getItem(position)));

        return convertView;
    }
}
