/*
 * A RecyclerView that swaps visibility with an optional empty view according to the adapter's item
 * count, and turns horizontal swipes into listener callbacks. An adapter observer calls
 * updateViewState on every change and scrolls to a single inserted item. An ItemTouchHelper
 * attached in every constructor draws swipes through ShareLinkListAdapter.ViewHolder and reports
 * them to the listener. Swipes are drawn and reported only while swipeEnabled is true, and it
 * starts out false.
 */
package com.soltenor.android.share.link.manage.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareLinkRecycleView extends RecyclerView {

    /**
     * Null until setEmptyView is called; while it is null, visibility is never changed.
     */
    private View emptyView;

    interface OnSwipeActionListener {
        int LEFT = 0;
        int RIGHT = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LEFT, RIGHT})
        @interface SwipeDirection {
        }

        void onSwipe(int position, @SwipeDirection int direction);
    }

    OnSwipeActionListener listener;
    boolean swipeEnabled;

    /**
     * Every kind of change re-evaluates the empty state, so the empty view follows inserts and
     * removals without the adapter doing anything.
     */
    private AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateViewState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateViewState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Only single insertions scroll, bringing one new row into view; bulk loads leave the
            // scroll position alone.
            if (itemCount == 1) {
                smoothScrollToPosition(positionStart);
            }
            updateViewState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateViewState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateViewState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            updateViewState();
        }
    };

    public ShareLinkRecycleView(Context context) {
        super(context);
        init();
    }

    public ShareLinkRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareLinkRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private ItemTouchHelper.SimpleCallback createSwipeItemTouchHelper() {
        // The 0 drag flags disable dragging, and both horizontal swipe directions are enabled.
        return new ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder,
                ViewHolder target) {
                return false;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The super implementation is never called, so while swiping is disabled nothing
                // is drawn and the row does not follow the finger.
                if (!swipeEnabled) {
                    return;
                }
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof ShareLinkListAdapter.ViewHolder) {
                    ShareLinkListAdapter.ViewHolder itemViewHolder = (ShareLinkListAdapter.ViewHolder) viewHolder;
                    itemViewHolder.handleSwipeGesture(dX);
                }
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
                int pos = holder.getAdapterPosition();
                // Re-binding the swiped row brings it back instead of leaving it swiped away; the
                // listener decides what happens next.
                getAdapter().notifyItemChanged(pos);
                if (listener != null && swipeEnabled) {
                    // A direction of 4 is reported as LEFT (0), and every other direction as RIGHT
                    // (1).
                    listener.onSwipe(pos, direction == 4 ? 0 : 1);
                }
            }
        };
    }

    private void init() {
        setupSwipeGesture();
    }

    private void setupSwipeGesture() {
        new ItemTouchHelper(createSwipeItemTouchHelper()).attachToRecyclerView(this);
    }

    private void showRecyclerView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moving the observer from the old adapter to the new one before super.setAdapter keeps a
        // single adapter reporting into updateViewState; setting an adapter does not itself
        // refresh the empty state.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mDataObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnSwipeActionListener(OnSwipeActionListener listener) {
        this.listener = listener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    /**
     * Does nothing without an adapter; with 0 items the empty view shows and the list hides, and
     * with 1 or more the reverse happens.
     */
    void updateViewState() {
        if (getAdapter() != null) {
            if (getAdapter().getItemCount() > 0) {
                showRecyclerView();
            } else {
                showEmptyView();
            }
        }
    }
}
