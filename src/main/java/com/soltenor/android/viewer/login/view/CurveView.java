/*
 * Draws a white filled shape that covers the bottom of the view up to an edge whose middle dips
 * downward in a curve. refresh rebuilds the path whenever the view's size or either height
 * changes, and onDraw then paints it. Both heights start from dimension resources. @Keep holds
 * their getters and setters in place through code shrinking.
 */
package com.soltenor.android.viewer.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.soltenor.android.R;

public class CurveView extends View {
	private Paint paint = new Paint() {
		{
			this.setColor(Color.WHITE);
			this.setStyle(Paint.Style.FILL);
			this.setAntiAlias(true);
			this.setDither(true);
		}
	};

	private Path path = new Path();
	/**
	 * Resources are read during field initialisation, before any constructor body runs; the int
	 * pixel size is widened to float.
	 */
	private float curveHeight = this.getResources().getDimensionPixelSize(R.dimen.login_curve_height);
	private float backgroundHeight = this.getResources().getDimensionPixelSize(R.dimen.login_content_height);

	public CurveView(final Context context) {
		super(context);
	}

	private void refresh() {
		int width = this.getWidth();
		int height = this.getHeight();
		this.path.reset();
		// The curve's ends sit curveHeight plus backgroundHeight above the bottom edge. For
		// example, a height of 1000, background 300 and curve 100 give a curveY of 600.
		float curveY = height - this.backgroundHeight - this.curveHeight;
		this.path.moveTo(0, curveY);
		this.path.lineTo(0, height);
		this.path.lineTo(width, height);
		// Both control points of the curve that follows lie curveHeight below curveY, so its
		// lowest point, at mid width, is three quarters of curveHeight lower. With curveY 600 and
		// curve 100 that point is at 675.
		this.path.lineTo(width, curveY);
		// curve bulging downwards back to the left edge
		this.path.cubicTo(width * 0.75f, curveY + this.curveHeight, width * 0.25f, curveY + this.curveHeight, 0, curveY);
		this.path.close();

		// A redraw is needed because onDraw only paints the stored path and never rebuilds it.
		this.invalidate();
	}

	@Keep
	public float getBackgroundHeight() {
		return this.backgroundHeight;
	}

	@Keep
	public float getCurveHeight() {
		return curveHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(this.path, this.paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.refresh();
	}

	@Keep
	public void setBackgroundHeight(float backgroundHeight) {
		this.backgroundHeight = backgroundHeight;
		this.refresh();
	}

	@Keep
	public void setCurveHeight(float curveHeight) {
		this.curveHeight = curveHeight;
		this.refresh();
	}

	public CurveView(Context context, @Nullable AttributeSet attrs) {
	    super(context, attrs);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
    }
}
