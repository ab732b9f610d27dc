package com.soltenor.android.details.util;

import android.app.Activity;
import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

/**
 * Fills the toolbar with the thumbnail colour as the details content scrolls under it: clear at
 * the top, solid once scrolled by the toolbar's height.
 */
public class ViewColorAnimatorScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final Activity activity;
    private final Toolbar toolbar;
    private boolean dark;
    private int color = Color.TRANSPARENT;

    public ViewColorAnimatorScrollListener(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDark() {
        return dark;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int height = Math.max(1, toolbar.getHeight());
        float fraction = Math.min(1f, Math.max(0f, scrollY / (float) height));
        int alpha = Math.round(fraction * 255);
        toolbar.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
