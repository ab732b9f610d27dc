/*
 * Holds the rendering SurfaceView inside a full-size RelativeLayout wrapper kept at child index 0,
 * and decides which touches the container claims from its children. A single finger is left to the
 * children until it moves past the touch slop; a drag or a second pointer is claimed. Claimed
 * events are shifted into the wrapper's coordinates and handed to the surface touch listener. With
 * gestures disabled nothing is intercepted and the listener is not called.
 */
package com.soltenor.android.viewer.canvas;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class CanvasContainerView extends FrameLayout {
    private SurfaceView surfaceView;
    private RelativeLayout surfaceViewWrapper;
    /**
     * True by default; enableSurfaceGestures switches both interception and listener dispatch.
     */
    private boolean enableGesture = true;

    private int touchSlop;
    private float initX;
    private float initY;
    private boolean isSinglePointer;
    /**
     * Filled by saveSurfaceLayoutParams and applied again by restoreSurfaceLayoutParams.
     */
    private ViewGroup.LayoutParams surfaceParams;
    private OnTouchListener surfaceTouchListener;

    public CanvasContainerView(Context context) {
        super(context);
        init();
    }

    public CanvasContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanvasContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The first call creates the wrapper and inserts it at index 0, behind children added later.
     * Later calls add the new surface to the same wrapper without removing earlier ones; only the
     * newest one is kept in surfaceView.
     */
    public void addSurfaceView(Context context, SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        if (surfaceViewWrapper == null) { // first time invocation
            surfaceViewWrapper = new RelativeLayout(context);
            surfaceViewWrapper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            surfaceViewWrapper.addView(this.surfaceView);
            addView(surfaceViewWrapper, 0);
        } else { // following invocations
            surfaceViewWrapper.addView(this.surfaceView);
        }
    }

    public View getSurfaceViewWrapper() {
        return surfaceViewWrapper;
    }

    /**
     * Replaces the wrapper's params with new full-size ones. For example, bottom 120 leaves 120 px
     * free below the surface. Does nothing before the first addSurfaceView.
     */
    public void setSurfaceBottomMargin(int bottom) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, bottom);
        if (surfaceViewWrapper != null) {
            surfaceViewWrapper.setLayoutParams(layoutParams);
        }
    }

    public void saveSurfaceLayoutParams() {
        if (surfaceView != null) {
            surfaceParams = surfaceView.getLayoutParams();
        }
    }

    /**
     * Does nothing until both a surface exists and params have been saved.
     */
    public void restoreSurfaceLayoutParams() {
        if (surfaceParams != null && surfaceView != null) {
            surfaceView.setLayoutParams(surfaceParams);
        }
    }

    public void enableSurfaceGestures(boolean enable) {
        enableGesture = enable;
    }

    public void setSurfaceTouchListener(OnTouchListener surfaceTouchListener) {
        this.surfaceTouchListener = surfaceTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Disabled: every event goes to the children, as with a plain FrameLayout.
        if (!enableGesture) return false;

        boolean consume = false;
        switch (event.getActionMasked()) {
            // DOWN is never claimed, so children still receive the start of each gesture. Only the
            // start point is recorded.
            case MotionEvent.ACTION_DOWN: {
                initX = event.getX();
                initY = event.getY();
                isSinglePointer = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (isSinglePointer) {
                    // Differences are cut to int before the comparison. With touchSlop 8, a move
                    // of 8.9 px gives 8 and is not claimed, but 10 px in y is.
                    int yDiff = (int) Math.abs(event.getY() - initY);
                    int xDiff = (int) Math.abs(event.getX() - initX);
                    if (yDiff > touchSlop || xDiff > touchSlop) {
                        isSinglePointer = false;
                        consume = true;
                    }
                } else {
                    // Once the gesture stops counting as a single pointer, every move is claimed.
                    consume = true;
                }
                break;
            }
            // A second finger is claimed at once. As the last case it needs no break.
            case MotionEvent.ACTION_POINTER_DOWN:
                isSinglePointer = false;
                consume = true;
        }
        return consume;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean processed = false;
        if (enableGesture && surfaceTouchListener != null) {
            processed = surfaceTouchListener.onTouch(CanvasContainerView.this, compensateSurfaceOffset(event));
        }
        // Falls back to FrameLayout handling when gestures are off, no listener is set, or the
        // listener returns false.
        return processed ? processed : super.onTouchEvent(event);
    }

    /**
     * Moves the event in place so (0,0) is the wrapper's top-left corner. For example, a wrapper
     * at top 50 turns y 300 into 250. addSurfaceView must have run first, since the wrapper's hit
     * rect is read here.
     */
    private MotionEvent compensateSurfaceOffset(MotionEvent event) {
        Rect rect = new Rect();
        surfaceViewWrapper.getHitRect(rect);
        event.offsetLocation(-rect.left,  -rect.top);
        return event;
    }
}
