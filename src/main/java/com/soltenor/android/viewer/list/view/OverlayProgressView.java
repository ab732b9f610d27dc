/*
 * Draws a translucent overlay on top of the image this view extends, showing either a dashed
 * pending ring or a percentage ring with optional centred text. Colours and size factors are read
 * once from resources and XML attributes during construction and copied into four Paint objects.
 * onSizeChanged then derives the ring rectangle, stroke width and text size from the view height,
 * and onDraw uses them. Nothing is drawn until setVisible(true), since isVisible starts false. The
 * pending, progress and visibility setters redraw only when their state actually changes.
 */
package com.soltenor.android.viewer.list.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.soltenor.android.R;
import com.soltenor.android.utility.ColorUtils;
import com.soltenor.android.viewer.FixedAspectRatioImageView;

public class OverlayProgressView extends FixedAspectRatioImageView {
    /**
     * The pending ring is split into this many dashes, and each dash takes half of its 36-degree
     * share of the circle.
     */
    private static final int NUMBER_OF_SECTIONS = 10;
    private static final float PROGRESS_BACKGROUND_ALPHA_FACTOR = 0.5f;

    private Paint backgroundPaint;

    private boolean showProgressText = true;
    private int backgroundColor;
    private int progressColor;
    private boolean isPending;
    private Paint progressBackgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF progressRect;

    /**
     * Multipliers on the resource ratios, filled from the size and thickness attributes; 1 keeps
     * the sizes the resources give.
     */
    private float progressSizeFactor = 1f;
    private float progressThicknessFactor = 1f;
    private int progress = 0;
    private boolean isVisible;

    public OverlayProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public OverlayProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads a float stored as a resource value under a dimen id; the true argument resolves
     * references, so an alias to another resource returns the final float.
     */
    private float getFloatValueOf(@DimenRes int id) {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(id, typedValue, true);
        return typedValue.getFloat();
    }

    private void init(@Nullable AttributeSet attrs) {
        // Must run before the paints are built, because they copy backgroundColor and
        // progressColor, and an XML attribute may override the progress colour.
        obtainParameters(attrs);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        progressBackgroundPaint = new Paint();
        progressBackgroundPaint.setColor(progressColor);
        // Paint.setColor also sets alpha from the colour, so the scaled alpha is applied after it,
        // giving the unfilled track a dimmer version of the progress colour.
        progressBackgroundPaint.setAlpha(ColorUtils.getAlphaScaled(progressColor, PROGRESS_BACKGROUND_ALPHA_FACTOR));
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressBackgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        textPaint.setColor(progressColor);
    }

    private void obtainParameters(AttributeSet attrs) {
        // The resource colours are the defaults; the progress colour attribute below may replace
        // the second one.
        backgroundColor = ContextCompat.getColor(getContext(), R.color.overlay_progress_background);
        progressColor = ContextCompat.getColor(getContext(), R.color.overlay_progress_color);

        if (attrs != null) {
            TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, R.styleable.OverlayProgressView);
            // Styleable indices: 0 progress color, 1 show progress text, 2 size factor, 3 thickness factor
            if (attributeArray.hasValue(2)) {
                progressSizeFactor = attributeArray.getFloat(2, 1);
            }
            if (attributeArray.hasValue(3)) {
                progressThicknessFactor = attributeArray.getFloat(3, 1);
            }
            if (attributeArray.hasValue(1)) {
                showProgressText = attributeArray.getBoolean(1, true);
            }
            if (attributeArray.hasValue(0)) {
                progressColor = attributeArray.getColor(0, progressColor);
            }
            attributeArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout previews and hidden overlays show only the underlying image.
        if (isInEditMode() || !isVisible) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        if (isPending) {
            for (int sectionNumber = 0; sectionNumber < NUMBER_OF_SECTIONS; sectionNumber++) {
                // With 10 sections each dash is 18 degrees and starts at 0, 36, 72 and so on,
                // leaving equal 18-degree gaps.
                float sectionSize = 180.0f / NUMBER_OF_SECTIONS;
                canvas.drawArc(progressRect, sectionNumber * sectionSize * 2, sectionSize, false, progressPaint);
            }
        } else {
            canvas.drawArc(progressRect, 0, 360, false, progressBackgroundPaint);
            // Starts at -90 degrees, the top of the circle, and sweeps clockwise; progress 25
            // gives a 90-degree arc and 100 a full circle.
            canvas.drawArc(progressRect, -90, 360 * (progress / 100.0f), false, progressPaint);

            if (showProgressText) {
                String percentage = String.format("%s%%", progress);
                float percentageWidth = textPaint.measureText(percentage);
                // For progress 42 the text is "42%". It is centred horizontally by its measured
                // width, and the baseline is pushed down a third of the text size so the glyphs
                // sit roughly on the vertical centre.
                canvas.drawText(percentage, getWidth() / 2 - percentageWidth / 2, getHeight() / 2 + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The ring diameter scales with height only; for example, a 200-pixel-tall view with a
        // size ratio of 0.4 and factor 1 gets an 80-pixel ring, and stroke and text sizes are
        // fractions of that diameter.
        float progressSize = height * getFloatValueOf(R.dimen.progress_overlay_size_ratio) * progressSizeFactor;
        float progressStrokeWidth = progressSize * getFloatValueOf(R.dimen.progress_overlay_stroke_to_progress_ratio) * progressThicknessFactor;
        float progressTextSize = progressSize * getFloatValueOf(R.dimen.progress_overlay_text_to_progress_ratio);

        // Square bounds of that diameter centred in the view; the stroke is drawn centred on this
        // outline.
        progressRect = new RectF(width / 2 - progressSize / 2,
            height / 2 - progressSize / 2,
            width / 2 + progressSize / 2,
            height / 2 + progressSize / 2);

        progressBackgroundPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        textPaint.setTextSize(progressTextSize);
    }

    public void setOverlayColor(@ColorInt int overlayColor) {
        backgroundColor = overlayColor;
        backgroundPaint.setColor(overlayColor);
    }

    public void setPending(boolean isPending) {
        if (this.isPending != isPending) {
            this.isPending = isPending;
            postInvalidate();
        }
    }

    /**
     * Only larger values are taken, so progress never moves backwards through this method, and
     * equal or smaller values cause no redraw.
     */
    public void setProgress(int progress) {
        if (this.progress < progress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setProgressColor(@ColorInt int progressColor) {
        this.progressColor = progressColor;

        progressBackgroundPaint.setColor(progressColor);
        // Alpha is reapplied after setColor for the same reason as in init.
        progressBackgroundPaint.setAlpha(ColorUtils.getAlphaScaled(this.progressColor, PROGRESS_BACKGROUND_ALPHA_FACTOR));
        progressPaint.setColor(this.progressColor);
        textPaint.setColor(this.progressColor);
    }

    public void setVisible(boolean isVisible) {
        if (this.isVisible != isVisible) {
            this.isVisible = isVisible;
            postInvalidate();
        }
    }
}
