// Stand-in for materialrangebar (com.appyvet:materialrangebar, not served): a single-pin bar over discrete ticks.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ticks run from 1 to the tick end in steps of 1; the pin sits on one tick (the right index, from 0).
 * Touching or dragging moves the pin to the nearest tick.
 */
public class RangeBar extends View {

    /**
     * Tick start and interval are fixed at 1 in this stub, unlike the library, whose RangeBar lets
     * both be set.
     */
    private static final float TICK_START = 1f;
    private static final float TICK_INTERVAL = 1f;

    private float tickEnd = 5f;
    private int rightIndex = 0;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(2 * density);
        activePaint.setColor(Color.rgb(0x31, 0x8b, 0xff));
        activePaint.setStrokeWidth(4 * density);
    }

    private int getTickCount() {
        return (int) ((tickEnd - TICK_START) / TICK_INTERVAL) + 1;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = Math.max(TICK_START, tickEnd);
        rightIndex = clampIndex(rightIndex);
        invalidate();
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /**
     * An index out of range is clamped to the nearest tick here, unlike the library, which throws
     * IllegalArgumentException for it.
     */
    public void setSeekPinByIndex(int pinIndex) {
        rightIndex = clampIndex(pinIndex);
        invalidate();
    }

    public void setSeekPinByValue(float pinValue) {
        setSeekPinByIndex(Math.round((pinValue - TICK_START) / TICK_INTERVAL));
    }

    private float barLeft() {
        return getPaddingLeft() + getHeight() / 4f;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - getHeight() / 4f;
    }

    private float xOfIndex(int index) {
        int steps = getTickCount() - 1;
        return steps == 0 ? barLeft() : barLeft() + (barRight() - barLeft()) * index / steps;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(barLeft(), y, barRight(), y, barPaint);
        float pinX = xOfIndex(rightIndex);
        canvas.drawLine(barLeft(), y, pinX, y, activePaint);
        float tickRadius = barPaint.getStrokeWidth() * 1.5f;
        for (int i = 0; i < getTickCount(); i++) {
            canvas.drawCircle(xOfIndex(i), y, tickRadius, i <= rightIndex ? activePaint : barPaint);
        }
        canvas.drawCircle(pinX, y, getHeight() / 5f, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int steps = getTickCount() - 1;
                float width = barRight() - barLeft();
                int index = width <= 0 ? 0 : Math.round((event.getX() - barLeft()) / width * steps);
                // Moving the pin tells no listener in this stub, unlike the library, which reports
                // each change to its OnRangeBarChangeListener.
                setSeekPinByIndex(index);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return true;
        }
    }
}
