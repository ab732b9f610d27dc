/*
 * Custom layout that inflates a logo view and spins its outer circle image. startAnimation runs an
 * endless linear rotation, and the stop methods cancel it. stopAnimationAndRemoveView also hides
 * the view. While no animation runs, a vertical drag turns the outer circle by hand, and lifting
 * the finger eases it back to zero.
 */
package com.soltenor.android.viewer.login.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.soltenor.android.R
import com.soltenor.android.utility.AnimationUtils

class SoltenorLogoLoadingView : RelativeLayout {
    /**
     * Current spin animator; it is null until the first startAnimation call. The touch listener
     * checks it so drags are ignored while the logo spins.
     */
    private var loadingAnimation: ObjectAnimator? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun createOnTouchListener(): OnTouchListener {
        return object : OnTouchListener {
            private var downY: Int = 0
            /**
             * Pixels per degree: each 4dp of drag turns the circle one degree. On a screen with
             * density 2.0 this is 8px per degree.
             */
            private val factor = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics);

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning false leaves the touch unconsumed, so a hand rotation never competes
                // with the running animator.
                if (loadingAnimation?.isRunning == true) {
                    return false
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> downY = event.rawY.toInt()
                    MotionEvent.ACTION_MOVE -> {
                        // The value is positive when the finger moves up. For example, 80px upward
                        // at a factor of 8 rotates 10 degrees, and the modulo keeps the angle
                        // within one turn either way.
                        val distance = downY - event.rawY;
                        val outerCircle = findViewById<ImageView>(R.id.outerCircle)
                        outerCircle.rotation = (distance / factor) % 360
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        findViewById<ImageView>(R.id.outerCircle)
                                .animate()
                                .rotation(0f)
                                .setDuration(AnimationUtils.getMediumDuration(context).toLong())
                    }
                }

                return true
            }
        }
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_soltenor_loading, this, true)
        setOnTouchListener(createOnTouchListener())
    }

    fun startAnimation() {
        visibility = View.VISIBLE

        // Any earlier animator is cancelled first, so repeated calls never leave two animators
        // driving the same rotation.
        loadingAnimation?.cancel()
        loadingAnimation = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.outerCircle), "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE;
            duration = 7500L
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun stopAnimation() {
        loadingAnimation?.apply {
            if (isRunning) {
                cancel();
            }
        }
    }

    fun stopAnimationAndRemoveView() {
        visibility = View.GONE;

        stopAnimation()
    }
}
