package com.soltenor.android.viewer.list.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose span count is the number of whole columns of columnWidth px that fit in the
 * list's width (at least one), worked out again whenever the width changes.
 */
public class GridAutoFitLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private int lastTotalSpace = -1;

    public GridAutoFitLayoutManager(Context context, int columnWidth) {
        // The span count is a placeholder until the first layout knows the width.
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int totalSpace = getOrientation() == VERTICAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        if (columnWidth > 0 && totalSpace > 0 && totalSpace != lastTotalSpace) {
            lastTotalSpace = totalSpace;
            setSpanCount(Math.max(1, totalSpace / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
