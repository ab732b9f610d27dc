/*
 * An image view whose height is always its width times ratio, cropped to fill that box. The ratio
 * comes from the first FixedAspectRatio attribute in XML, or defaults to 0.5625 (9/16). setRatio
 * changes it and asks for a new layout. All three constructors run init, so the scale type is set
 * however the view is created.
 */
package com.soltenor.android.viewer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.soltenor.android.R;

/**
 * An ImageView with height set to ratio of its width
 */
public class FixedAspectRatioImageView extends AppCompatImageView {

    private static final float DEFAULT_RATIO = 0.5625f;
    private float ratio = DEFAULT_RATIO;

    public FixedAspectRatioImageView(Context context) {
        super(context);
        // A view built in code has no attributes, so it keeps the default ratio.
        init(null);
    }

    public FixedAspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FixedAspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("CustomViewStyleable")
    private void init(AttributeSet attrs) {
        // CENTER_CROP scales the image to cover the forced box and trims the overflow, so no ratio
        // leaves empty bands.
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedAspectRatio);
            if (a.hasValue(0)) {
                ratio = a.getFloat(0, DEFAULT_RATIO);
            }
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080 px width gives 1080 × 0.5625 = 607.5, truncated to a height of 607 px,
        // forced with EXACTLY.
        int fixedHeight = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(fixedHeight, View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // Without requestLayout, the new ratio would wait for an unrelated layout pass.
        this.ratio = ratio;
        requestLayout();
    }
}
