/*
 * Changes measurement only when the width is exact and the height unspecified. In that case the
 * height is derived from the width at the DEFAULT_HEIGHT to DEFAULT_WIDTH ratio, and both are
 * passed to ImageView as exact sizes. Every other spec combination is passed through unchanged.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * {@link ImageView} that keeps a DEFAULT_WIDTH:DEFAULT_HEIGHT aspect ratio when only its width is fixed.
 */
public class ScalingImageView extends ImageView {
    static final int DEFAULT_WIDTH = 269; // px
    static final int DEFAULT_HEIGHT = 160; // px

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if ((widthMode == MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.UNSPECIFIED)) {
            final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying before dividing keeps the ratio from truncating to zero. A width of 538
            // gives 320, and 100 gives 59, since 16000 / 269 rounds down.
            final int desiredHeight = widthSpecSize * DEFAULT_HEIGHT / DEFAULT_WIDTH;

            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
