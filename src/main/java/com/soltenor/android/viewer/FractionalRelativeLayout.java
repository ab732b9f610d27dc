/*
 * A RelativeLayout that shifts itself by a fraction of its own size: the translation is the stored
 * width or height multiplied by the fraction. The size is cached in onSizeChanged, so a fraction
 * set before the first size change translates by 0.
 */
package com.soltenor.android.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FractionalRelativeLayout extends RelativeLayout {
    /**
     * Last reported height; setYFraction multiplies by it.
     */
    private int heigth;
    private int width;
    private float xFraction;
    private float yFraction;

    public FractionalRelativeLayout(Context context) {
        super(context);
    }

    public FractionalRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionalRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A later size change does not reapply the stored fractions, so the translation stays as
        // it is until a setter runs again.
        this.width = w;
        this.heigth = h;
    }

    public float getXFraction() {
        return this.xFraction;
    }

    public void setXFraction(float fraction) {
        this.xFraction = fraction;
        // Example: with width 400 and fraction -0.5, translationX becomes -200, which moves the
        // view half its width to the left.
        setTranslationX(((float) this.width) * fraction);
    }

    public float getYFraction() {
        return this.yFraction;
    }

    public void setYFraction(float fraction) {
        this.yFraction = fraction;
        setTranslationY(((float) this.heigth) * fraction);
    }
}
