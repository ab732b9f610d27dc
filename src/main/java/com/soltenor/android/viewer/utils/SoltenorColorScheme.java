/*
 * Gives each variant three resource ids: a background color, a title drawable and that drawable's
 * tint color. Callers read them through the getters and resolve them against Resources themselves.
 */
package com.soltenor.android.viewer.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.soltenor.android.R;

public enum SoltenorColorScheme {

	/**
	 * Same colors as CORE; only the title drawable differs.
	 */
	NONE(R.color.soltenor_blue, R.drawable.ic_soltenor_core_pre_release_title, R.color.soltenor_blue),
	CORE(R.color.soltenor_blue, R.drawable.ic_soltenor_core_title, R.color.soltenor_blue),
	NEXT(R.color.soltenor_next_background, R.drawable.ic_soltenor_next_title, R.color.dark_steel);

	/**
	 * Holds a resource id, not a color value, so it must be resolved through Resources before
	 * drawing.
	 */
	@ColorRes
	private final int backgroundColorId;

	@DrawableRes
	private final int iconId;

	@ColorRes
	private final int iconTintColorId;

	SoltenorColorScheme(@ColorRes int backgroundColorId, @DrawableRes int iconId, @ColorRes int iconTintColorId) {
		this.backgroundColorId = backgroundColorId;
		this.iconId = iconId;
		this.iconTintColorId = iconTintColorId;
	}

	public int getBackgroundColorId() {
		return backgroundColorId;
	}

	public int getIconId() {
		return iconId;
	}

	public int getIconTintColorId() {
		return iconTintColorId;
	}
}
