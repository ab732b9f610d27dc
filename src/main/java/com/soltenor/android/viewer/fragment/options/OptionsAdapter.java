/*
 * Draws each Option as a row with a name, an icon, an optional pro badge and an optional switch,
 * reusing convertView when the list passes one. Disabled options get pale gray text and a pale
 * gray icon tint. They are also reported as not enabled, and areAllItemsEnabled returns false, so
 * the ListView checks isEnabled row by row and skips clicks on them. Each row view is tagged with
 * its Option, which CoreOptionsFragment reads back on a click.
 */
package com.soltenor.android.viewer.fragment.options;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.soltenor.android.R;

import java.util.List;

public class OptionsAdapter extends ArrayAdapter<Option> {

	private final LayoutInflater inflater;

	OptionsAdapter(List<Option> objects, Context context, LayoutInflater inflater) {
		// The resource id -1 is never used, because getView below inflates the row layout itself.
		super(context, -1, objects);
		this.inflater = inflater;
	}

	private int getResourceColor(int resId) {
		return getContext().getResources().getColor(resId);
	}

	@Override
	@NonNull
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		Option option = getItem(position);

		// A recycled row keeps its earlier state, so every attribute below is set again for each
		// position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_soltenor_list_options_item, parent, false);
		}

		TextView name = (TextView) convertView.findViewById(R.id.option_item_name);
		ImageView icon = (ImageView) convertView.findViewById(R.id.option_item_icon);
		ImageView proBadge = (ImageView) convertView.findViewById(R.id.pro_badge);
		SwitchCompat offlineSwitch = (SwitchCompat) convertView.findViewById(R.id.option_offline_save_switch);

		// The typeface is loaded from assets on every getView call.
		name.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "typeface/Roboto-Medium.ttf"));

		name.setText(option.getName());
		icon.setImageResource(option.getIcon());
		proBadge.setVisibility(option.isBadgeVisible() ? View.VISIBLE : View.GONE);
		proBadge.setEnabled(option.isEnabled());

		if (option.isEnabled()) {
			name.setTextColor(getResourceColor(R.color.gray_0));
			// Clearing is needed because a recycled row may still carry the tint of a disabled
			// row.
			icon.clearColorFilter();
		} else {
			name.setTextColor(getResourceColor(R.color.pale_gray));
			icon.setColorFilter(getResourceColor(R.color.pale_gray), PorterDuff.Mode.SRC_IN);
		}

		if (option.isSwitchButtonVisible()) {
			offlineSwitch.setVisibility(View.VISIBLE);
			// The checked state is set before the new listener is attached, so this call does not
			// fire that listener.
			offlineSwitch.setChecked(option.isSwitchButtonChecked());
			offlineSwitch.setOnCheckedChangeListener(option.getCheckedChangeListener());
		} else {
			// A hidden switch keeps whatever listener it had before.
			offlineSwitch.setVisibility(View.GONE);
		}

		convertView.setTag(option);

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false keeps a disabled row from being clicked.
		return getItem(position).isEnabled();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
}
