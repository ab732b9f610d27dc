/*
 * Shows a fixed image and draws three concentric quarter-circle arcs over it, each with its own
 * alpha. onSizeChanged computes the arc bounds and stroke width from the view width, and onDraw
 * paints one arc per bound. startAnimation runs an endless ObjectAnimator that drives the three
 * alpha properties by name through the @Keep getters and setters. Each arc brightens in turn from
 * the innermost to the outermost, which gives a pulsing signal effect.
 */
package com.soltenor.android.ble.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.soltenor.android.R;

import java.util.ArrayList;
import java.util.List;

public class BleClickerAnimatedImageView extends AppCompatImageView {
	private static final int DEFAULT_ALPHA = 77;
	private ObjectAnimator animator;

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG) {
		{
			setColor(Color.WHITE);
			setStyle(Style.STROKE);
		}
	};

	private List<RectF> rects = new ArrayList<>();

	private int signal1Alpha = DEFAULT_ALPHA;

	private int signal2Alpha = DEFAULT_ALPHA;

	private int signal3Alpha = DEFAULT_ALPHA;

	/**
	 * Insets equally on all four sides, so the arc sits centered in the view.
	 */
	private RectF createRectF(int width, int height, float padding) {
		return new RectF(padding, padding, width - padding, height - padding);
	}

	public BleClickerAnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BleClickerAnimatedImageView(Context context) {
		super(context);
		init();
	}

	public BleClickerAnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setImageResource(R.drawable.ic_ble_scan_clicker);
	}

	@Keep
	public int getSignal1Alpha() {
		return signal1Alpha;
	}

	@Keep
	public int getSignal2Alpha() {
		return signal2Alpha;
	}

	@Keep
	public int getSignal3Alpha() {
		return signal3Alpha;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Index 0 is the innermost arc and uses signal1Alpha, index 1 the middle one, and any
		// later index the outermost.
		for (int i = 0; i < rects.size(); ++i) {
			RectF rect = rects.get(i);
			int alpha = signal3Alpha;
			if (i == 0) {
				alpha = signal1Alpha;
			} else if (i == 1) {
				alpha = signal2Alpha;
			}
			paint.setAlpha(alpha);
			// A start of 270 with a sweep of 90 draws clockwise from twelve o'clock to three
			// o'clock, which is the top-right quadrant.
			canvas.drawArc(rect, 270, 90, false, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		// With w = 300, mul is 10, radius 150 and the stroke 20. That gives paddings of 100, 55
		// and 10. The outer inset of mul equals half the stroke, so the outermost stroke just
		// touches the edge. A width under 30 gives mul 0, which makes the stroke a hairline.
		int mul = w / 30;

		int radius = w / 2;
		paint.setStrokeWidth(mul * 2);

		rects.clear();

		rects.add(createRectF(w, h, (float) (mul + radius * 0.6)));
		rects.add(createRectF(w, h, (float) (mul + radius * 0.3)));
		rects.add(createRectF(w, h, mul));
	}

	@Keep
	public void setSignal1Alpha(int signal1Alpha) {
		this.signal1Alpha = signal1Alpha;
	}

	@Keep
	public void setSignal2Alpha(int signal2Alpha) {
		this.signal2Alpha = signal2Alpha;
	}

	@Keep
	public void setSignal3Alpha(int signal3Alpha) {
		this.signal3Alpha = signal3Alpha;

		// The holders are applied in order 1, 2, 3 on each frame, so this setter runs last and one
		// redraw picks up all three values.
		invalidate();
	}

	public void startAnimation(int color) {
		// Only the RGB part of the color shows, because onDraw replaces the alpha for every arc.
		paint.setColor(color);
		// The holder fields are set when the object is constructed, even though they are declared
		// below.
		animator = ObjectAnimator.ofPropertyValuesHolder(this, s1proValuesHolder, s2proValuesHolder, s3proValuesHolder);
		// Each arc peaks at 255 in turn: the first at 300 ms, the second at 600 ms and the third
		// at 900 ms. All three then stay at the base alpha until the 1200 ms cycle restarts.
		animator.setDuration(1200);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.start();
	}

	public void stopAnimation() {
		if (animator != null) {
			// Cancel leaves the alphas at the values of the last frame.
			animator.cancel();
		}
	}

	private PropertyValuesHolder s1proValuesHolder = PropertyValuesHolder.ofKeyframe("signal1Alpha",
		Keyframe.ofInt(0f, DEFAULT_ALPHA),
		Keyframe.ofInt(0.25f, 255),
		Keyframe.ofInt(0.5f, DEFAULT_ALPHA),
		Keyframe.ofInt(1f, DEFAULT_ALPHA));

	@Keep
	public void setSignal1Alpha(Keyframe alpha) {
		// The cast unboxes the keyframe value, so it must be an Integer, as Keyframe.ofInt
		// produces.
		setSignal1Alpha((int)alpha.getValue());
	}

	private PropertyValuesHolder s2proValuesHolder = PropertyValuesHolder.ofKeyframe("signal2Alpha",
		Keyframe.ofInt(0f, DEFAULT_ALPHA),
		Keyframe.ofInt(0.25f, DEFAULT_ALPHA),
		Keyframe.ofInt(0.5f, 255),
		Keyframe.ofInt(0.75f, DEFAULT_ALPHA),
		Keyframe.ofInt(1f, DEFAULT_ALPHA));

	@Keep
	public void setSignal2Alpha(Keyframe alpha) {
		setSignal2Alpha((int)alpha.getValue());
	}

	private PropertyValuesHolder s3proValuesHolder = PropertyValuesHolder.ofKeyframe("signal3Alpha",
		Keyframe.ofInt(0f, DEFAULT_ALPHA),
		Keyframe.ofInt(0.5f, DEFAULT_ALPHA),
		Keyframe.ofInt(0.75f, 255),
		Keyframe.ofInt(1f, DEFAULT_ALPHA));

	@Keep
	public void setSignal3Alpha(Keyframe alpha) {
		setSignal3Alpha((int)alpha.getValue());
	}
}
