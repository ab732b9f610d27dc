package com.soltenor.android.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the presentation lists. The list may sit deeper than the direct
 * child, so a pull refreshes only while no shown descendant can still scroll up.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        return super.canChildScrollUp() || canScrollUp(this);
    }

    private static boolean canScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child.canScrollVertically(-1)
                    || (child instanceof ViewGroup && canScrollUp((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }
}
