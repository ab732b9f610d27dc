package com.soltenor.android.details.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The details screen's title and subtitle. During the shared-element transition from the list it
 * starts at the text size the list card used and grows back to its own size when the transition
 * ends (see ReflowText).
 */
public class ReflowTextView extends AppCompatTextView {

    private float ownTextSize = -1f;

    public ReflowTextView(Context context) {
        super(context);
    }

    public ReflowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReflowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text at the size it had on the screen the transition starts from.
     */
    public void startReflowFrom(float startTextSizePx) {
        if (ownTextSize < 0) {
            ownTextSize = getTextSize();
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSizePx);
    }

    /**
     * Animates the text back to its own size; does nothing when no reflow was started.
     */
    public void endReflow(long duration) {
        if (ownTextSize < 0) {
            return;
        }
        final float target = ownTextSize;
        ownTextSize = -1f;
        ValueAnimator animator = ValueAnimator.ofFloat(getTextSize(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(animation ->
                setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) animation.getAnimatedValue()));
        animator.start();
    }
}
