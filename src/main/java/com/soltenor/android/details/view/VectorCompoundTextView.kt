/*
 * Builds a text view base class that takes its four compound drawables from custom XML attributes
 * and applies them once, with intrinsic bounds. Subclass init blocks run after this one, so any
 * drawables they set replace these.
 */
package com.soltenor.android.details.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.soltenor.android.R

/**
 * Reads the compound drawables from the XML attributes; below API 21 they are loaded by resource id
 * through AppCompatResources.getDrawable.
 */
open class VectorCompoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatTextView(context, attrs) {

    init {
        // With no attrs, as when built from code, no drawables are set.
        attrs?.let {
            var array = context.obtainStyledAttributes(attrs, R.styleable.VectorCompoundTextView)
            var left: Drawable? = null
            var right: Drawable? = null
            var top: Drawable? = null
            var bottom: Drawable? = null
            if (Build.VERSION.SDK_INT >= 21) {
                // The styleable indexes map as 1 left, 3 top, 2 right, 0 bottom, both here and in
                // the branch below.
                left = array.getDrawable(1)
                top = array.getDrawable(3)
                right = array.getDrawable(2)
                bottom = array.getDrawable(0)
            } else {
                // -1 marks a missing attribute, and that side's drawable stays null.
                val leftId = array.getResourceId(1, -1)
                val topId = array.getResourceId(3, -1)
                val rightId = array.getResourceId(2, -1)
                val bottomId = array.getResourceId(0, -1)
                if (leftId != -1) left = AppCompatResources.getDrawable(context, leftId)
                if (topId != -1) top = AppCompatResources.getDrawable(context, topId)
                if (rightId != -1) right = AppCompatResources.getDrawable(context, rightId)
                if (bottomId != -1) bottom = AppCompatResources.getDrawable(context, bottomId)
            }
            // Missing sides are passed as null, which leaves no drawable on those sides.
            setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
            // Every value is read before the array is recycled, so no drawable depends on it
            // afterwards.
            array.recycle()
        }
    }
}
