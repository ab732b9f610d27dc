package com.soltenor.android.uielements.widget;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.annotation.UiThread;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.soltenor.android.uielements.R;

/**
 * A view that displays a loading animation while it is being shown. The view draws its contents beneath its children.
 */
public class HeartbeatOverlay extends FrameLayout {

    /**
     * The default outer color for the animator before animations
     */
    public static final int DEFAULT_OUTER_COLOR = Color.parseColor("#FF212121");
    /**
     * The default color of the inner circle
     */
    public static final int DEFAULT_INNER_COLOR = Color.parseColor("#FF9E9E9E");
    /**
     * The default alpha to show the overlay in
     */
    public static final float DEFAULT_ALPHA = 0.70f;
    /**
     * The default amount of pulse that will be applied to the inner circle's size.
     */
    public static final float DEFAULT_PULSE_MAGNITUDE = 0.25f;
    /**
     * The radius of the inner circle will be its proportion to the width of the view by default.
     */
    public static final float DEFAULT_CENTER_PROPORTION = 0.25f;
    /**
     * The animation duration unit.
     */
    public static final int UNIT_ANIMATION_DURATION = 300;
    /**
     * Extra pixels added to the inner circle's radius while it grows.
     */
    public static final int SAFETY_MARGIN_PIXELS = 2;

    /**
     * The central drawable
     */
    private Drawable centerDrawable;

    /**
     * The paint used to draw the inner circle
     */
    private Paint overlayPaint;

    /**
     * The color of the overlay used at the start of animations as well as during fades. Will be tinted onto the center drawable
     */
    private int outerColor;

    /**
     * The color of the inner circle in the heartbeat animation.
     */
    private int innerColor;

    /**
     * The final alpha to apply to the overlay. During fade outs, it will interpolate between the maximum and zero.
     */
    private float overlayAlpha;

    /**
     * The ratio of which the inner circle's radius will change during animations.
     */
    private float circlePulseRatio;

    /**
     * The ratio of which the inner circle's radius will grow from the start of its animation. It will work as a linear interpolator between the start and end radii
     */
    private float circleGrowRatio;

    /**
     * The center X position for the inner circle
     */
    private float centerX;
    /**
     * The center Y position for the inner circle
     */
    private float centerY;
    /**
     * The radius of the inner circle
     */
    private int centerRadius;

    /**
     * The distance between the center of the inner circle and the corners of the bounds of the view. Used as the end of the inner circle's expansion.
     */
    private float centerToCorner;

    /**
     * The proportion of the view's size that the inner circle will occupy.
     */
    private float centerProportion;

    /**
     * The amount of pulse that will be applied to the inner circle's size. This is the maximum size multiplier reached in the pulses.
     */
    private float pulseMagnitude;

    /**
     * The heart beat animation used to draw the inner circle and its tinted drawable.
     */
    private ValueAnimator heartBeatAnimation;

    /**
     * The sequence of animations performed when the animator is told to finish. This plays the circle's growth and the alpha fade out simultaneously
     */
    private AnimatorSet exitAnimation;

    public HeartbeatOverlay(Context context) {
        super(context);
        init(null, 0);
    }

    public HeartbeatOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeartbeatOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The order matters. Parsing comes first because reset applies overlayAlpha, the keyframes use
     * pulseMagnitude, and the fade captures overlayAlpha as its start. setAlpha(0f) below then
     * overrides the alpha that reset applied.
     */
    private void init(AttributeSet attrs, int defStyle) {
        parseAttributes(attrs, defStyle);
        resetAnimatedValues();
        initHeartbeatAnimation();
        initExitAnimation();
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (centerDrawable != null) {
            centerDrawable.setColorFilter(outerColor, PorterDuff.Mode.SRC_IN);
        }
        setAlpha(0f);//avoid showing the overlay right off the bat
    }

    /**
     * Gets the colors and such from the attributes xml file.
     */
    private void parseAttributes(AttributeSet attrs, int defStyle) {
        // The DEFAULT_* fallbacks apply when attrs are missing or leave a value unset.
        if (attrs != null) {
            final TypedArray a =
                    getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HeartbeatOverlay, defStyle, 0);
            try {
                outerColor = a.getColor(R.styleable.HeartbeatOverlay_outerColor, DEFAULT_OUTER_COLOR);
                innerColor = a.getColor(R.styleable.HeartbeatOverlay_innerColor, DEFAULT_INNER_COLOR);
                overlayAlpha = a.getFloat(R.styleable.HeartbeatOverlay_overlayAlpha, DEFAULT_ALPHA);
                pulseMagnitude = a.getFloat(R.styleable.HeartbeatOverlay_pulseMagnitude, DEFAULT_PULSE_MAGNITUDE);
                centerProportion = a.getFloat(R.styleable.HeartbeatOverlay_centerToWidthProportion, DEFAULT_CENTER_PROPORTION);
                centerDrawable = a.getDrawable(R.styleable.HeartbeatOverlay_centerDrawable);

            } finally {
                // Recycled in finally so the TypedArray goes back even if a getter throws.
                a.recycle();
            }
        } else {
            outerColor = DEFAULT_OUTER_COLOR;
            innerColor = DEFAULT_INNER_COLOR;
            overlayAlpha = DEFAULT_ALPHA;
            pulseMagnitude = DEFAULT_PULSE_MAGNITUDE;
            centerProportion = DEFAULT_CENTER_PROPORTION;
        }
    }

    /**
     * Creates the animator and its listeners for the interpolation of the exit animation
     */
    private void initExitAnimation() {
        final ValueAnimator overlayExitAnimator = ValueAnimator.ofFloat(0f, 1f);
        overlayExitAnimator.setDuration(UNIT_ANIMATION_DURATION);
        overlayExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Runs 0 to 1 and moves the circle from its pulsed radius out to centerToCorner.
                circleGrowRatio = (float) overlayExitAnimator.getAnimatedValue();
            }
        });

        // "Alpha" drives setAlpha, starting from the overlayAlpha read at init. It runs 400ms
        // against the 300ms growth, so the circle reaches the corners before the fade ends.
        final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "Alpha", overlayAlpha, 0f);
        fadeAnimator.setDuration(400L);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Only the fade invalidates, and since it outlasts the growth, it covers redraws
                // for the whole exit.
                invalidate();
            }
        });
        exitAnimation = new AnimatorSet();
        exitAnimation.playTogether(overlayExitAnimator, fadeAnimator);
        // Set on the AnimatorSet, the interpolator applies to both the growth and the fade.
        exitAnimation.setInterpolator(new AccelerateInterpolator());
    }

    /**
     * Creates the value animator for the heart beat value that is used while animating the circles.
     */
    private void initHeartbeatAnimation() {
        Keyframe lowKeyframe = Keyframe.ofFloat(0, 1f);
        // The pulse goes 1, then 1 + pulseMagnitude at a third of the beat, then back to 1. With
        // 0.25 and a 900ms beat, it peaks at 1.25 around 300ms.
        Keyframe highKeyframe = Keyframe.ofFloat(.33f, 1f + pulseMagnitude);
        Keyframe endKeyframe = Keyframe.ofFloat(1, 1f);
        highKeyframe.setInterpolator(new AccelerateInterpolator());
        endKeyframe.setInterpolator(new DecelerateInterpolator());

        heartBeatAnimation = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofKeyframe("circlePulseRatio", lowKeyframe, highKeyframe, endKeyframe));
        heartBeatAnimation.setDuration(UNIT_ANIMATION_DURATION * 3);
        // Beats repeat until cancel() is called by finishAnimation or cancelAnimation.
        heartBeatAnimation.setRepeatCount(ValueAnimator.INFINITE);

        heartBeatAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                circlePulseRatio = (float) heartBeatAnimation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are skipped so the previous geometry stays in use.
        if (w > 0 && h > 0) {
            //reset calculations when resized
            centerX = w * 0.5f;
            centerY = h * 0.5f;
            // The radius is half of w * centerProportion. For example, w = 400 and 0.25 give 50px.
            // A 400x600 view gives centerToCorner = sqrt(200² + 300²) ≈ 360.6.
            centerRadius = ((int) ((w * centerProportion) * 0.5f));
            centerToCorner = (float) Math.sqrt(centerX * centerX + centerY * centerY);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is painted only while an animation runs. Otherwise only the children are
        // drawn.
        if (isAnyAnimationStarted()) {
            drawOverlayContent(canvas);
        }
        //always draw children, or they will be invisible.
        super.dispatchDraw(canvas);
    }

    /**
     * Draws the overlay's heartbeat animation onto the canvas
     */
    private void drawOverlayContent(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            //draw the background
            canvas.drawColor(outerColor);

            if (centerRadius > 0) {
                //scale the radius by the pulse
                int clampedRadius = (int) (centerRadius * circlePulseRatio);
                if (0 < circleGrowRatio) {
                    //grows from the pulsed size towards the corners
                    clampedRadius = (int) (clampedRadius + circleGrowRatio * (centerToCorner - clampedRadius)) + SAFETY_MARGIN_PIXELS;
                }
                overlayPaint.setColor(innerColor);

                //draw the inner circle
                canvas.drawCircle(centerX, centerY, clampedRadius, overlayPaint);

                //draw the central drawable
                if (centerDrawable != null) {
                    // The bounds use the unpulsed centerRadius, so the drawable keeps its size
                    // while the circle beats and grows.
                    centerDrawable.setBounds((int) (centerX - centerRadius), (int) (centerY - centerRadius), (int) (centerX + centerRadius), (int) (centerY + centerRadius));
                    centerDrawable.draw(canvas);
                }
            }

        }
    }

    /**
     * Makes the overlay start its animation if not started already
     */
    @UiThread
    public void startAnimation() {
        // This guard stops a restart mid-beat or during the exit.
        if (!isAnyAnimationStarted()) {
            resetAnimatedValues();
            heartBeatAnimation.start();
        }
    }

    /**
     * Returns true if the heartbeat animator or the exit animator is playing
     */
    private boolean isAnyAnimationStarted() {
        return heartBeatAnimation.isStarted() || exitAnimation.isStarted();
    }

    /**
     * Tells the animator that it should play the exit animation.
     */
    @UiThread
    public void finishAnimation() {
        // The exit runs only from a running heartbeat. Cancelling before the reset makes the
        // growth start from the unpulsed radius and the view's alpha back at overlayAlpha.
        if (!exitAnimation.isStarted() && heartBeatAnimation.isStarted()) {
            heartBeatAnimation.cancel();
            resetAnimatedValues();
            exitAnimation.start();
        }
    }

    /**
     * Resets the animation progress values so they can run from 0 to their ends again
     */
    private void resetAnimatedValues() {
        circleGrowRatio = 0;
        circlePulseRatio = 1;
        // This makes the view visible again after init or cancelAnimation set alpha to 0.
        setAlpha(overlayAlpha);
    }


    /**
     * Cancels the animation immediately and hides the view
     */
    public void cancelAnimation() {
        heartBeatAnimation.cancel();
        exitAnimation.cancel();
        // The ratios are left as they are. startAnimation resets them before the next run.
        setAlpha(0f);
    }

}
