/*
 * Provides a RelativeLayout that takes a touch gesture away from its children once more than one
 * pointer is down.
 */
package com.soltenor.android.viewer.canvas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CanvasActionsContainerView extends RelativeLayout {
    boolean isMultiTouchEvent = false;

    public CanvasActionsContainerView(Context context) {
        super(context);
    }

    public CanvasActionsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasActionsContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Down, up and cancel mark the start or end of a gesture, so they clear the flag. Any
        // other event with two or more pointers sets it, and it stays set until the gesture ends:
        // after a second finger lifts, moves with one pointer are still intercepted.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_DOWN
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            isMultiTouchEvent = false;
        } else if (event.getPointerCount() > 1) {
            isMultiTouchEvent = true;
        }

        // Once this returns true, the child receives ACTION_CANCEL and the rest of the gesture
        // goes to this view's own onTouchEvent.
        return isMultiTouchEvent ? true : super.onInterceptTouchEvent(event);
    }
}
