/*
 * A custom view that paints either a white triangle or two white bars inside its padding, chosen
 * by the play flag. toggle flips the flag and requests a redraw. setVisible and
 * createVisibilityAnimator change alpha and visibility together, so a hidden button is both
 * transparent and INVISIBLE.
 */
package com.soltenor.android.canvas.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The video overlay's play/pause button. It shows the play symbol (isPlay) or the pause symbol,
 * and toggle switches between them.
 */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts true, so a new view draws the play triangle until the first toggle.
     */
    private boolean play = true;

    public PlayPauseView(Context context) {
        super(context);
        init();
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. setClickable makes the view take touches even before a
     * click listener is set.
     */
    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    public boolean isPlay() {
        return play;
    }

    public void toggle() {
        play = !play;
        // invalidate schedules onDraw, which reads play to pick the shape.
        invalidate();
    }

    public void setVisible(boolean visible) {
        setAlpha(visible ? 1f : 0f);
        // INVISIBLE keeps the view's layout space, unlike GONE, so nearby views do not shift when
        // the button hides.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Fades the button in or out; the visibility follows at the start (in) or the end (out).
     */
    public Animator createVisibilityAnimator(final boolean visible) {
        // With a single target value the animator starts from the current alpha, so a fade begun
        // partway continues from there.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, visible ? 1f : 0f);
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Fading in makes the view visible before alpha rises so the fade can be seen.
                // Fading out waits until alpha reaches 0.
                if (visible) {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visible) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // w and h are the area inside the padding, and every coordinate is a fraction of them.
        // Example: a 100x100 view with 10 padding gives w = h = 80, and the triangle tip lands at
        // (10 + 64, 10 + 40) = (74, 50).
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        if (play) {
            // The shared path is reset on each draw so earlier segments do not pile up.
            path.reset();
            path.moveTo(left + w * 0.25f, top + h * 0.2f);
            path.lineTo(left + w * 0.8f, top + h * 0.5f);
            path.lineTo(left + w * 0.25f, top + h * 0.8f);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            // Two bars, each 17% of the width, run from 25% to 42% and from 58% to 75%. That
            // leaves a 16% gap centred at 50%.
            canvas.drawRect(left + w * 0.25f, top + h * 0.2f, left + w * 0.42f, top + h * 0.8f, paint);
            canvas.drawRect(left + w * 0.58f, top + h * 0.2f, left + w * 0.75f, top + h * 0.8f, paint);
        }
    }
}
