/*
 * Shows an error banner as a text view with a leading icon, white text and a coloured background,
 * in either a failed-asset or a YouTube variant. A styleable boolean, read once at construction,
 * picks small or large icons and short or long strings for both variants. The view starts in the
 * YouTube variant; callers then switch variant or toggle visibility, optionally with an
 * expand/collapse animation.
 */
package com.soltenor.android.details.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.soltenor.android.R
import com.soltenor.android.details.util.ViewUtils
import com.soltenor.android.utility.AnimationUtils

class ErrorMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        VectorCompoundTextView(context, attrs) {

    private var isSmall = false

    init {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        if (attrs != null) {
            var array = context.obtainStyledAttributes(attrs, R.styleable.ErrorMessageView)
            // Index 0 of the ErrorMessageView styleable is the small flag; it stays false when the
            // attribute is absent.
            isSmall = array.getBoolean(0, false)
            array.recycle()
        }
        // This runs after the parent's init, so it replaces any compound drawables the parent
        // loaded from XML with the YouTube icon.
        setToYoutubeError()
    }

    fun setToAssetError() {
        val icon = AppCompatResources.getDrawable(
                context,
                if (isSmall) R.drawable.ic_asset_failed_16dp
                else R.drawable.ic_asset_failed_36dp)
        setBackgroundColor(ContextCompat.getColor(context, R.color.asset_error_background))
        // The icon goes on the left and the top, right and bottom drawables are cleared.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        text =
                resources.getString(
                        if (isSmall) R.string.asset_failed_short
                        else R.string.asset_failed_long)
    }

    fun setToYoutubeError() {
        val icon = AppCompatResources.getDrawable(
                context,
                if (isSmall) R.drawable.ic_youtube_16dp
                else R.drawable.ic_youtube_36dp)
        setBackgroundColor(ContextCompat.getColor(context, R.color.youtube_red))
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        text =
                resources.getString(
                        if (isSmall) R.string.online_youtube_content
                        else R.string.cant_download_youtube)
    }

    @JvmOverloads
    fun setVisible(visible: Boolean, withAnimation: Boolean = false) {
        if (withAnimation) {
            ViewUtils.setViewVisibleWithExpandCollapse(visible, this, AnimationUtils.getMediumDuration(context))
        } else {
            // GONE rather than INVISIBLE, so the hidden banner takes no layout space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
