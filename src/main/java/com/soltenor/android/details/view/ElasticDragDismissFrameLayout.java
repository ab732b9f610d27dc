package com.soltenor.android.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that follows a nested scroll past the top or bottom of its scrolling child: the
 * content moves with a damped drag, and a drag longer than the dismiss distance tells the
 * listeners to dismiss the screen. A shorter drag springs back.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    private static final float DRAG_ELASTICITY = 0.5f;

    private final float dragDismissDistance;
    private float totalDrag;
    private boolean draggingDown;
    private boolean draggingUp;
    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragDismissDistance = 112 * context.getResources().getDisplayMetrics().density;
    }

    public void addListener(ElasticDragDismissCallback listener) {
        callbacks.add(listener);
    }

    public void removeListener(ElasticDragDismissCallback listener) {
        callbacks.remove(listener);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While dragged, scrolling back towards the rest position undoes the drag first.
        if ((draggingDown && dy > 0) || (draggingUp && dy < 0)) {
            dragScale(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dragScale(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (Math.abs(totalDrag) >= dragDismissDistance) {
            for (ElasticDragDismissCallback callback : callbacks) {
                callback.onDragDismissed();
            }
        } else {
            animate().translationY(0f).setDuration(200L).start();
            totalDrag = 0;
            draggingDown = draggingUp = false;
            dispatchDragCallback(0f, 0f);
        }
    }

    private void dragScale(int scroll) {
        if (scroll == 0) return;
        totalDrag += scroll;
        if (scroll < 0 && !draggingUp && !draggingDown) {
            draggingDown = true;
        } else if (scroll > 0 && !draggingUp && !draggingDown) {
            draggingUp = true;
        }
        // Back at rest: the drag is over.
        if ((draggingDown && totalDrag >= 0) || (draggingUp && totalDrag <= 0)) {
            totalDrag = 0;
            draggingDown = draggingUp = false;
            setTranslationY(0f);
            dispatchDragCallback(0f, 0f);
            return;
        }
        float fraction = Math.min(1f, Math.abs(totalDrag) / dragDismissDistance);
        float dragTo = -totalDrag * DRAG_ELASTICITY;
        setTranslationY(dragTo);
        dispatchDragCallback(dragTo, fraction);
    }

    private void dispatchDragCallback(float elasticOffsetPixels, float dragFraction) {
        for (ElasticDragDismissCallback callback : callbacks) {
            callback.onDrag(elasticOffsetPixels, dragFraction);
        }
    }

    /**
     * Told how far the content is dragged, and when a drag ends past the dismiss distance.
     */
    public abstract static class ElasticDragDismissCallback {

        /**
         * @param elasticOffsetPixels how far the content is moved
         * @param dragFraction        the drag as a fraction of the dismiss distance, 0 to 1
         */
        public void onDrag(float elasticOffsetPixels, float dragFraction) {
        }

        public void onDragDismissed() {
        }
    }
}
