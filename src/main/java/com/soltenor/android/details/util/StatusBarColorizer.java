package com.soltenor.android.details.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.soltenor.android.R;
import com.soltenor.android.data.ThumbnailColors;

/**
 * Works out the status bar colour of the details screen from the thumbnail's colours, and tints the
 * toolbar icons so they stay readable on it: white on dark thumbnails, dark on light ones.
 */
public class StatusBarColorizer {

    private final ThumbnailColors colors;
    private final Activity activity;
    private final ImageView imageView;

    public StatusBarColorizer(ThumbnailColors colors, Activity activity, ImageView imageView) {
        this.colors = colors;
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * The thumbnail's most popular colour, darkened by a fifth.
     */
    public int getStatusBarColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(colors.getMostPopularColor(), hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(hsv);
    }

    public void changeColor(Toolbar toolbar, Drawable moreDrawable) {
        int iconColor = colors.isDark()
                ? ContextCompat.getColor(activity, R.color.white)
                : ContextCompat.getColor(activity, R.color.material_gray_900);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        if (moreDrawable != null) {
            moreDrawable.mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        toolbar.setTitleTextColor(iconColor);
    }
}
