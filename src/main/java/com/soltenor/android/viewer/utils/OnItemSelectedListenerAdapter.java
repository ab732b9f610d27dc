package com.soltenor.android.viewer.utils;

import android.view.View;
import android.widget.AdapterView;

/**
 * Default implementations for AdapterView.OnItemSelectedListener
 * to easen the implementation of the listener.
 */
public class OnItemSelectedListenerAdapter implements AdapterView.OnItemSelectedListener {
	/**
	 * Both callbacks are empty on purpose; subclasses override only the one they need.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
