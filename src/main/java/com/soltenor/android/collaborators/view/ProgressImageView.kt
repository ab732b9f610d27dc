/*
 * Draws a filled circle over a pie-shaped arc whose start and sweep angles are driven by
 * ValueAnimators, giving a spinning, pulsing ring while progress is on. setProgress replaces the
 * running animators: turning it on starts a continuous rotation plus a sweep that shrinks from 360
 * to 180 degrees and then swings between 180 and 60, and turning it off animates both angles back
 * to a full circle. Every running animator is kept in one set, so a toggle or a detach can cancel
 * them all together, and they are re-created on reattach if progress is still on.
 * setBackgroundColor only recolours the paints, and the other background setters do nothing.
 */
package com.soltenor.android.collaborators.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.soltenor.android.R
import java.util.HashSet

/**
 * Displays a circular ImageView with an indefinite progress animation.
 * Custom background is not supported.
 */
class ProgressImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

  private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
  private lateinit var rect: RectF

  /**
   * Ring thickness is 2dp converted to pixels, and the inner circle is inset by this much so the
   * arc shows as a band around it.
   */
  private val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

  private var inProgress = false

  /**
   * Angles are Canvas degrees, where 270 is the top of the view and values grow clockwise.
   */
  private var startAngle = 270f
  private var sweepAngle = 360f

  private val animators = HashSet<ValueAnimator>()

  init {
    setBackgroundColor(ContextCompat.getColor(context, R.color.dark_steel))
  }

  override fun setBackground(background: Drawable?) {
  }

  override fun setBackgroundResource(resid: Int) {
  }

  private fun cancelAnimations() {
    for (animator in animators) animator.cancel()
    animators.clear()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // animators is cleared on detach, so this restarts the animation after a reattach, and the
    // emptiness check keeps a second set from stacking on a running one.
    if (inProgress && animators.isEmpty()) {
      createAngleAnimator()
      createSweepAnimators()
    }
  }

  override fun onDetachedFromWindow() {
    cancelAnimations()
    super.onDetachedFromWindow()
  }

  private fun createAngleAnimator() {
    val valueAnimator = ValueAnimator.ofFloat(270f, 270f + 360f).apply {
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.RESTART
      duration = 800
      interpolator = LinearInterpolator()
      addUpdateListener {
        startAngle = it.animatedValue as Float
        invalidate()
      }
    }
    animators += valueAnimator
    valueAnimator.start()
  }

  private fun createResetAnimators() {
    // This finishes the current turn at the next top position. For example, a startAngle of 400
    // goes on to 630 and a startAngle of 250 goes to 270, so the ring never turns backwards.
    ValueAnimator.ofFloat(startAngle, if (startAngle < 270f) 270f else 270f + 360).apply {
      duration = 500
      interpolator = LinearInterpolator()
      addUpdateListener {
        startAngle = it.animatedValue as Float
        invalidate()
      }
      animators += this
      start()
    }
    // This animator has no invalidate, because the start-angle animator running alongside it for
    // the same 500 ms triggers the redraws.
    ValueAnimator.ofFloat(sweepAngle, 360f).apply {
      duration = 500
      addUpdateListener {
        sweepAngle = it.animatedValue as Float
      }
      animators += this
      start()
    }
  }

  private fun createSweepAnimators() {
    ValueAnimator.ofFloat(360f , 180f).apply {
      duration = 500
      addUpdateListener {
        sweepAngle = it.animatedValue as Float
      }
      animators += this
      start()
    }
    ValueAnimator.ofFloat(180f, 60f).apply {
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.REVERSE
      duration = 1000
      interpolator = FastOutSlowInInterpolator()
      // The delay matches the 500 ms first sweep, so the oscillation takes over once the sweep has
      // reached 180.
      startDelay = 500
      addUpdateListener {
        sweepAngle = it.animatedValue as Float
      }
      animators += this
      start()
    }
  }

  override fun onDraw(canvas: Canvas) {
    // The wedge ends at startAngle and reaches back sweepAngle degrees. The inset circle drawn
    // next covers its middle, so only a ring segment stays visible.
    canvas.drawArc(rect, startAngle - sweepAngle, sweepAngle, true, circlePaint)
    canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, circlePaint)
    super.onDraw(canvas)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // rect is lateinit and assigned only here, so onDraw depends on a size change having happened
    // first.
    rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
  }

  override fun setBackgroundColor(color: Int) {
    circlePaint.color = color
    ringPaint.color = color
  }

  fun setProgress(inProgress: Boolean) {
    // Repeated calls with the same state are ignored, so running animations are not restarted.
    if (this.inProgress == inProgress) return
    this.inProgress = inProgress
    cancelAnimations()
    if (inProgress) {
      createAngleAnimator()
      createSweepAnimators()
    } else {
      createResetAnimators()
    }
  }
}
