/*
 * Drives a two-state info panel from drag gestures. onDown snapshots the viewer's current height,
 * its allowed heights and the canvas position. onMove resizes the panel and shifts the canvas live
 * from those snapshots, and onUp animates to the expanded top state or the collapsed bottom state
 * once the drag passes a threshold. All later calls read the snapshot fields, so onDown must run
 * before onMove and onUp of the same gesture.
 */
package com.soltenor.android.viewer.comment.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.soltenor.android.viewer.comment.view.DraggableScrollView;

public class CanvasInfoDragListener implements DraggableScrollView.OnDragStartedListener {

    private static final float MIN_DRAG_DIFF_THRESHOLD_PERCENT = 0.15f;
    private static final int CANVAS_INIT_POSITION = 0;

    public interface CanvasViewer {
        int getCanvasInfoHeight();
        int getMinCanvasInfoHeight();
        int getMaxCanvasInfoHeight();
        void setCanvasInfoHeight(int height);
        int getCanvasYPosition();
        void setCanvasYPosition(int verticalPosition);
    }

    private CanvasViewer canvasViewer;
    private boolean isInfoAtTop;
    private int originalHeight;
    private int minCanvasInfoHeight = -1;
    private int maxCanvasInfoHeight;
    private int shortAnimationDuration;
    private int originalCanvasY;


    public CanvasInfoDragListener(CanvasViewer itemInfoContainer, Context context) {
        canvasViewer = itemInfoContainer;
        // The platform's short animation time, used for both snap animations.
        shortAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    public void onDown() {
        minCanvasInfoHeight = canvasViewer.getMinCanvasInfoHeight();
        maxCanvasInfoHeight = canvasViewer.getMaxCanvasInfoHeight();
        originalHeight = canvasViewer.getCanvasInfoHeight();
        originalCanvasY = canvasViewer.getCanvasYPosition();
    }


    @Override
    public void onMove(int deltaY) {
        int newHeight = originalHeight - deltaY;
        // Out-of-range moves are dropped rather than clamped, so the panel stays at its last valid
        // height.
        if (newHeight < minCanvasInfoHeight || newHeight > maxCanvasInfoHeight) {
            return;
        }
        canvasViewer.setCanvasInfoHeight(newHeight);
        // The canvas moves half as far as the drag, using integer division. For example, deltaY
        // -50 makes the height 50 larger and moves the canvas 25 higher.
        canvasViewer.setCanvasYPosition(originalCanvasY + deltaY / 2);
    }

    @Override
    public void onUp(int deltaY, int velocity) {
        // The threshold is 15% of the height range. With min 100 and max 500 it is 60, so deltaY
        // 70 collapses the panel, -70 expands it, and anything in between starts no animation.
        int canvasInfoRange = maxCanvasInfoHeight - minCanvasInfoHeight;
        float minDraggingDiif = canvasInfoRange * MIN_DRAG_DIFF_THRESHOLD_PERCENT;

        if (deltaY > minDraggingDiif) {
            animateToBottom();
        } else if (deltaY < -minDraggingDiif) {
            animateToTop();
        }
    }

    @Override
    public boolean isDownDragEnabled() {
        return isInfoAtTop;
    }

    public void setAtTop(boolean atTop) {
        isInfoAtTop = atTop;
    }

    public void animateToBottom() {
        isInfoAtTop = false;

        // ObjectAnimator drives these by property name, calling setCanvasInfoHeight and
        // setCanvasYPosition on the viewer on each frame.
        ObjectAnimator shrinkHeight = ObjectAnimator.ofInt(canvasViewer, "canvasInfoHeight", minCanvasInfoHeight);
        ObjectAnimator moveCanvasToCenter = ObjectAnimator.ofInt(canvasViewer, "canvasYPosition", CANVAS_INIT_POSITION);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(shrinkHeight).with(moveCanvasToCenter);
        animatorSet.setDuration(shortAnimationDuration);
        animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
        animatorSet.start();

    }

    private void animateToTop() {
        isInfoAtTop = true;

        ObjectAnimator expandHeight = ObjectAnimator.ofInt(canvasViewer, "canvasInfoHeight", maxCanvasInfoHeight);
        ObjectAnimator moveCanvasToTop =
                ObjectAnimator.ofInt(canvasViewer, "canvasYPosition",
                        -(maxCanvasInfoHeight - minCanvasInfoHeight) / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(expandHeight).with(moveCanvasToTop);
        animatorSet.setDuration(shortAnimationDuration);
        animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
        animatorSet.start();
    }

    public boolean isAtTop() {
        return isInfoAtTop;
    }


}
