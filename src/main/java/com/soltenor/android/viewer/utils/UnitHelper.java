/*
 * Converts between dp, pixels and dimension resources using the display metrics of the given
 * Resources. Every result is truncated toward zero, not rounded.
 */
package com.soltenor.android.viewer.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

public class UnitHelper
{
	public static int dimensionToPixel(@DimenRes int dimenResId, Resources resources)
	{
		return (int) resources.getDimension(dimenResId);
	}

	public static int dpToPixel(int dp, Resources resources)
	{
		// Example: 10 dp at density 2.0 gives 20 px.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	public static int pixelToDp(int px, Resources resources) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// 160 dpi is the baseline density: 300 px at 480 dpi gives 300 / 3 = 100 dp. Because of
		// truncation, a round trip through dpToPixel can lose a unit.
		return (int) (px / (metrics.densityDpi / 160f));
	}

}
