/*
 * Draws a sticky section header over a RecyclerView. Each draw pass builds a header for the first
 * visible item's section and measures it. It then checks the child under the header's bottom edge:
 * if that child is a header, the current header is pushed up; otherwise it is drawn at the top.
 */
package com.soltenor.android.viewer.list.util;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenor.android.viewer.list.adapter.SectionListAdapter;

public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private SectionListAdapter adapter;

    private ViewGroup grandParent;

    /**
     *
     * @param parent top layer of RecyclerView, used to get the width of the RecyclerView
     * @param adapter Adapter to create Header ViewHolders
     */
    public HeaderItemDecoration(ViewGroup parent, @NonNull SectionListAdapter adapter) {
        this.grandParent = parent;
        this.adapter = adapter;
    }

    private void drawHeader(Canvas canvas, View v) {
        canvas.save();
        canvas.translate(0,0);
        v.draw(canvas);
        canvas.restore();
    }

    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(grandParent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = parent.getChildMeasureSpec(
                widthSpec,
                0,
                view.getLayoutParams().width
        );
        // The RecyclerView's vertical padding is taken from the available height, while the width
        // spec above uses zero padding.
        int childHeightSpec = parent.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height
        );

        view.measure(childWidthSpec, childHeightSpec);

        // Laying out at the origin gives the header real bounds, so getBottom() equals its
        // measured height, which onDrawOver uses as the contact point.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Returns the first child whose top is at or above contactPoint and whose bottom is below it,
     * or null. For a contact point of 60, a child spanning 40 to 100 matches, but one ending at 60
     * does not.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    // This child overlaps the contactPoint
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        // A new view holder is created and bound on every draw pass; none is kept between frames.
        RecyclerView.ViewHolder holder = adapter.createHeaderItemViewHolder(parent);
        adapter.bindHeaderItem(holder, adapter.getSectionForPosition(itemPosition));
        holder.itemView.setPadding(parent.getPaddingLeft(), 0, 0, 0);
        return holder.itemView;
    }

    private void moveHeader(Canvas canvas, View currentHeader, View nextHeader) {
        canvas.save();
        // Example: for a 60-pixel header with the next header's top at 40, the header is drawn at
        // y = -20, so its top 20 pixels slide off as the next header rises.
        canvas.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, @NonNull RecyclerView.State state){
        super.onDrawOver(c, parent, state);

        View topChildView = parent.getChildAt(0);
        if (topChildView == null) return;

        int topChildPosition = parent.getChildAdapterPosition(topChildView);
        if (topChildPosition == RecyclerView.NO_POSITION) return;

        View currentHeaderView = getHeaderViewForItem(topChildPosition, parent);
        fixLayoutSize(parent, currentHeaderView);
        View childInContact = getChildInContact(parent, currentHeaderView.getBottom());

        if (childInContact == null) return;

        boolean isNextChildHeader = adapter.isHeader(parent.getChildAdapterPosition(childInContact));
        if (isNextChildHeader) {
            moveHeader(c, currentHeaderView, childInContact);
        } else {
            drawHeader(c, currentHeaderView);
        }
    }

}
