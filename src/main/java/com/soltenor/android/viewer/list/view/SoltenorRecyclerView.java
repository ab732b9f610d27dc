/*
 * Extends RecyclerView in two ways: it reports when scrolling reaches or leaves the bottom of the
 * content, and it supplies grid row and column positions to layout animations when a
 * GridLayoutManager is set. The bottom check runs after every layout pass and every scroll, and
 * the listener is called only when the bottom state flips.
 */
package com.soltenor.android.viewer.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SoltenorRecyclerView extends RecyclerView {

    /**
     * Starts false, so a list whose content fits without scrolling reports onScrolledToBottom
     * after its first layout.
     */
    private boolean scrolledToBottom;
    ScrolledToBottomListener scrolledToBottomListener;

    public SoltenorRecyclerView(Context context) {
        super(context);
    }

    public SoltenorRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SoltenorRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkBottomScrollAndNotifyListener() {
        boolean prevScrolledToBottom = scrolledToBottom;
        // canScrollVertically(1) is false when no further downward scroll is possible, including
        // when the content is shorter than the view.
        boolean isCurrentlyScrolledToBottom = !canScrollVertically(1);
        scrolledToBottom = isCurrentlyScrolledToBottom;
        if (!prevScrolledToBottom && isCurrentlyScrolledToBottom) {
            if (scrolledToBottomListener != null) {
                scrolledToBottomListener.onScrolledToBottom();
            }
        }
        if (prevScrolledToBottom && !isCurrentlyScrolledToBottom) {
            if (scrolledToBottomListener != null) {
                scrolledToBottomListener.onLeftBottom();
            }
        }
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Without an adapter, or with a layout manager that is not a grid, the default parameters
        // are used.
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters)
                params.layoutAnimationParameters;

            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // Rounds up: 7 children in 3 columns need 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Place items in the grid counting back from the last child
            final int invertedIndex = count - 1 - index;
            // For count 7 and 3 columns, index 6 lands at row 2 column 2, index 1 at row 1 column
            // 0, and index 0 at row 0 column 2. Rows are therefore filled from the end, and the
            // short row sits at the top on the right.
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }

    public boolean isScrolledToBottom() {
        return scrolledToBottom;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The check runs after layout as well as after scrolling, so content changes that add or
        // remove height also update the bottom state.
        super.onLayout(changed, l, t, r, b);
        checkBottomScrollAndNotifyListener();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkBottomScrollAndNotifyListener();
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void setScrolledToBottomListener(ScrolledToBottomListener scrolledToBottomListener) {
        this.scrolledToBottomListener = scrolledToBottomListener;
    }

    public interface ScrolledToBottomListener {
        void onScrolledToBottom();
        void onLeftBottom();
    }
}
