// Stand-in for grafika's AspectFrameLayout (sample code, never published): a FrameLayout that keeps a width/height ratio.
package com.android.grafika;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Measures to the largest size that fits the space it is offered and has the set width/height
 * ratio (padding excluded). Until a ratio is set it measures like a FrameLayout.
 */
public class AspectFrameLayout extends FrameLayout {

    private double targetAspect = -1.0;

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param aspectRatio width divided by height
     * @param requestLayoutNow true to lay out again at once; otherwise the ratio applies at the
     *                         next layout pass
     */
    public void setAspectRatio(double aspectRatio, boolean requestLayoutNow) {
        if (aspectRatio <= 0) {
            throw new IllegalArgumentException("aspect ratio must be positive: " + aspectRatio);
        }
        if (aspectRatio != targetAspect) {
            targetAspect = aspectRatio;
            if (requestLayoutNow) {
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (targetAspect > 0) {
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int width = View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
            int height = View.MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
            boolean widthFree = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED;
            boolean heightFree = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED;
            if (width > 0 && (heightFree || height <= 0)) {
                height = (int) Math.round(width / targetAspect);
            } else if (height > 0 && (widthFree || width <= 0)) {
                width = (int) Math.round(height * targetAspect);
            } else if (width > 0 && height > 0) {
                if ((double) width / height > targetAspect) {
                    width = (int) Math.round(height * targetAspect);
                } else {
                    height = (int) Math.round(width / targetAspect);
                }
            }
            if (width > 0 && height > 0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width + horizontalPadding, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height + verticalPadding, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
