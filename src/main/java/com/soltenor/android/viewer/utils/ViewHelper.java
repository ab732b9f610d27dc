package com.soltenor.android.viewer.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Small view helpers. The methods are static; INSTANCE is there for callers written against the
 * object form (ViewHelper.INSTANCE.x(...)).
 */
public final class ViewHelper {

    public static final ViewHelper INSTANCE = new ViewHelper();

    private ViewHelper() {
    }

    /**
     * Makes the toolbar the activity's action bar with an up arrow and no title.
     */
    public static void setupActionbarWithBackArrow(AppCompatActivity activity, Toolbar toolbar) {
        setupActionbarWithBackArrow(activity, toolbar, "");
    }

    /**
     * Makes the toolbar the activity's action bar with an up arrow; the activity handles the up
     * press.
     */
    public static void setupActionbarWithBackArrow(AppCompatActivity activity, Toolbar toolbar, String title) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * As setupActionbarWithBackArrow, with the given icon in place of the arrow.
     */
    public static void setupActionbarWithIcon(AppCompatActivity activity, Toolbar toolbar, String title, @DrawableRes int iconRes) {
        setupActionbarWithBackArrow(activity, toolbar, title);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(iconRes);
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The colour of a plain colour background; transparent for any other background.
     */
    public static int getBackgroundColor(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        return 0;
    }
}
