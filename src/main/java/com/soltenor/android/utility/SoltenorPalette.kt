package com.soltenor.android.utility

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette

class SoltenorPalette private constructor(private val palette: Palette?, private val bitmap: Bitmap) {

    companion object {
        private const val IS_LIGHT: Int = 0
        private const val IS_DARK: Int = 1
        private const val LIGHTNESS_UNKNOWN: Int = 2

        fun create(bitmap: Bitmap, region: Rect, maxColors: Int, listener: (SoltenorPalette) -> Unit): Unit {
            // clearFilters lets near-black and near-white colours count too. Sampling is limited
            // to the region.
            val builder = Palette.from(bitmap).also {
                it.maximumColorCount(maxColors).also { it.clearFilters() }
                        .setRegion(region.left, region.top, region.right, region.bottom)
            }
            // Generates asynchronously; the listener runs later, not inside create.
            builder.generate { palette ->
                listener(SoltenorPalette(palette, bitmap))
            }
        }
    }

    fun getMostPopulousSwatch(): Palette.Swatch? {
        // Null when the palette is null or has no swatches.
        return palette?.swatches?.maxByOrNull { it.population }
    }

    /**
     * Index 2 is lightness in the range 0 to 1, so 0.5 is the midpoint.
     */
    private fun isDarkHls(hsl: FloatArray) = hsl[2] < 0.5f

    private fun isDarkPalette(): Int {
        val mostPopulousSwatch = getMostPopulousSwatch() ?: return LIGHTNESS_UNKNOWN
        val hsl = mostPopulousSwatch.hsl

        return if (isDarkHls(hsl)) IS_DARK else IS_LIGHT
    }

    private fun isDarkPixel(@ColorInt color: Int): Boolean {
        val hls = FloatArray(3)
        ColorUtils.colorToHSL(color, hls)
        return isDarkHls(hls)
    }

    /**
     * Check whether image is dark. Uses palette first and pick most populous color.
     * - Swatch is available -> check color darkness
     * - Swatch is not available -> check the darkness of the pixel at the top center
     */
    fun isDark(): Boolean {
        return when (isDarkPalette()) {
            // The top-centre pixel, for example x = 400, y = 0 for an 800-pixel-wide bitmap.
            LIGHTNESS_UNKNOWN -> isDark(bitmap.width / 2, 0)
            IS_DARK -> true
            else -> false
        }
    }

    /**
     * Decide whether image around the given point is dark.
     * Uses palette first and pick most populous color.
     */
    private fun isDark(backupPixelX: Int, backupPixelY: Int): Boolean {
        // Runs synchronously and blocks the calling thread while the bitmap is sampled.
        val palette = Palette.from(bitmap).maximumColorCount(3).generate()

        return if (palette.swatches.size > 0) {
            SoltenorPalette(palette, bitmap).isDarkPalette() == IS_DARK
        } else {
            // getPixel throws if the coordinates fall outside the bitmap.
            isDarkPixel(bitmap.getPixel(backupPixelX, backupPixelY))
        }
    }
}
