/*
 * A FrameLayout that ignores the height it is offered and measures itself at its width times
 * ratio. The ratio comes from the first FixedAspectRatio attribute in XML, or defaults to 0.5625
 * (9/16). setRatio changes it and asks for a new layout.
 */
package com.soltenor.android.viewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.soltenor.android.R;

/**
 * A FrameLayout with a height set to a ratio of its width.
 */
public class FixedAspectRatioFrameLayout extends FrameLayout {

    private static final float DEFAULT_RATIO = 0.5625f;
    private float ratio = DEFAULT_RATIO;


    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedAspectRatio);
            // Index 0 is the first attribute of the FixedAspectRatio styleable. Without it, the
            // default ratio stays.
            if (a.hasValue(0)) {
                ratio = a.getFloat(0, DEFAULT_RATIO);
            }
            // The TypedArray must be recycled after it is read.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 400 px width gives (int)(400 × 0.5625) = 225 px. That height is forced with
        // EXACTLY, whatever height the parent asked for.
        int fixedHeight = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // A new ratio only takes effect on the next measure pass, which requestLayout triggers.
        requestLayout();
    }
}
