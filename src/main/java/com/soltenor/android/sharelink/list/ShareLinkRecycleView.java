/*
 * Extends RecyclerView with an empty-view toggle and left and right swipe actions. A data observer
 * registered on the adapter shows either this list or the empty view after each change, and
 * scrolls to rows that changed or were inserted. An ItemTouchHelper attached in every constructor
 * turns swipes into OnSwipeActionListener calls, snapping the row back and reporting only while
 * swipeEnabled is set. Drawing during a swipe is handed to the row's ViewHolder.
 */
package com.soltenor.android.sharelink.list;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareLinkRecycleView extends RecyclerView {
    private View emptyView;
    OnSwipeActionListener listener;
    /**
     * Defaults to false, so swipes report nothing and are not drawn until setSwipeEnabled(true) is
     * called.
     */
    boolean swipeEnabled;

    /**
     * Registered only on the adapter currently set through setAdapter.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViewState();
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount) {
            // This also runs after every swipe, because onSwiped notifies the swiped row as
            // changed, so the list scrolls to that row.
            smoothScrollToPosition(positionStart);
            updateViewState();
        }

        @Override
        public void onItemRangeChanged(final int positionStart, final int itemCount, final Object payload) {
            smoothScrollToPosition(positionStart);
            updateViewState();
        }

        @Override
        public void onItemRangeInserted(final int positionStart, final int itemCount) {
            smoothScrollToPosition(positionStart);
            updateViewState();
        }

        @Override
        public void onItemRangeRemoved(final int positionStart, final int itemCount) {
            // Removals and moves only recheck emptiness and do not scroll.
            updateViewState();
        }

        @Override
        public void onItemRangeMoved(
                final int fromPosition, final int toPosition, final int itemCount) {
            updateViewState();
        }
    };

    /**
     * Does nothing without an adapter. For example, an item count of 0 shows emptyView and hides
     * this list.
     */
    void updateViewState() {
        if (getAdapter() != null) {
            final boolean hasItems = getAdapter().getItemCount() > 0;
            if (hasItems) {
                showRecyclerView();
            } else {
                showEmptyView();
            }
        }
    }

    public ShareLinkRecycleView(final Context context) {
        super(context);
        init();
    }

    public ShareLinkRecycleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareLinkRecycleView(
            final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setupSwipeGesture();
    }

    /**
     * The observer moves from the old adapter to the new one, so only the attached adapter's
     * changes drive the empty view.
     */
    @Override public void setAdapter(final Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    private void showRecyclerView() {
        // Without an empty view, neither helper changes the visibility of this list.
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnSwipeActionListener(OnSwipeActionListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(final boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    interface OnSwipeActionListener {
        /**
         * Values of SwipeDirection. They are separate from ItemTouchHelper's direction flags, and
         * onSwiped maps one to the other.
         */
        int LEFT = 0;
        int RIGHT = 1;

        @IntDef({LEFT, RIGHT})
        @Retention(RetentionPolicy.SOURCE)
        @interface SwipeDirection {}

        void onSwipe(int position, @SwipeDirection int direction);
    }

    private void setupSwipeGesture() {
        new ItemTouchHelper(createSwipeItemTouchHelper()).attachToRecyclerView(ShareLinkRecycleView.this);
    }

    private ItemTouchHelper.SimpleCallback createSwipeItemTouchHelper() {
        // No drag directions, and swipes to the left and right only.
        return new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            // Dragging is off, so every move is refused.
            @Override public boolean onMove(final RecyclerView recyclerView, final ViewHolder viewHolder, final ViewHolder target) {
                return false;
            }

            @Override public void onSwiped(final ViewHolder viewHolder, final int direction) {
                final int adapterPosition = viewHolder.getAdapterPosition();
                // Swiping only triggers an action, so the row is put back in place
                getAdapter().notifyItemChanged(adapterPosition);

                // The row is reset even while swiping is disabled, but the listener is told only
                // when swiping is enabled.
                if (listener != null && swipeEnabled) {
                    listener.onSwipe(adapterPosition,
                            direction == ItemTouchHelper.LEFT ?
                                    OnSwipeActionListener.LEFT :
                                    OnSwipeActionListener.RIGHT);
                }
            }

            // super is not called, so ItemTouchHelper's default translation of the item view is
            // not applied. The row moves only as handleSwipeGesture draws it, and not at all while
            // swiping is disabled.
            @Override public void onChildDraw(
                    final Canvas c, final RecyclerView recyclerView,
                    final ViewHolder viewHolder, final float dX, final float dY,
                    final int actionState, final boolean isCurrentlyActive) {

                if (swipeEnabled && actionState == ItemTouchHelper.ACTION_STATE_SWIPE &&
                        viewHolder instanceof ShareLinkListAdapter.ViewHolder)
                {
                    ((ShareLinkListAdapter.ViewHolder)viewHolder).handleSwipeGesture(dX);
                }
            }
        };
    }
}
