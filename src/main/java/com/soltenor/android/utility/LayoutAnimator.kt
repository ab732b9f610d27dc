/*
 * Builds one ValueAnimator that tweens a view group's bottom margin or height and calls
 * requestLayout on each frame. Calls must go in order. Call setDuration and setInterpolator first,
 * because animate* copies their values when it builds the animator. Then make one animate* call,
 * which replaces any earlier animator. Then call setEndListener, which attaches only to the
 * current animator, and finally start.
 */
package com.soltenor.android.utility

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

class LayoutAnimator {
    private var animator: ValueAnimator? = null
    private var interpolator: TimeInterpolator = LinearInterpolator()
    private var duration: Long = 300

    fun animateBottomMargin(layout: ViewGroup, to: Int): LayoutAnimator {
        // Throws ClassCastException if the layout params do not support margins.
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        animator = ValueAnimator.ofInt(params.bottomMargin, to)
                .also {
                    it.interpolator = getInterpolator()
                    it.duration = getDuration()
                    it.addUpdateListener { animator ->
                        val value = animator.animatedValue as Int
                        params.bottomMargin = value
                        layout.requestLayout()
                    }
                }
        return this
    }

    fun animateHeight(layout: ViewGroup, to: Int): LayoutAnimator {
        val params = layout.layoutParams
        // Starts from params.height as stored, so a layout set to MATCH_PARENT or WRAP_CONTENT
        // starts from that negative constant, not from its measured size.
        animator = ValueAnimator.ofInt(params.height, to)
                .also {
                    it.interpolator = getInterpolator()
                    it.duration = getDuration()
                    it.addUpdateListener { animator ->
                        val value = animator.animatedValue as Int
                        params.height = value
                        layout.requestLayout()
                    }
                }
        return this
    }

    fun getDuration() = duration

    fun getInterpolator() = interpolator

    fun setDuration(duration: Long): LayoutAnimator {
        this.duration = duration
        return this
    }

    fun setEndListener(listener: () -> Unit): LayoutAnimator {
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener()
            }
        })
        return this
    }

    fun setInterpolator(interpolator: TimeInterpolator): LayoutAnimator {
        this.interpolator = interpolator
        return this
    }

    fun start() {
        // Does nothing if no animate call came first.
        animator?.start()
    }
}
