package com.soltenor.android.data

import androidx.annotation.ColorInt

/**
 * soltenorVersion is the soltenor version the colours were computed for. The store recomputes them when
 * it differs.
 */
data class ThumbnailColors(
  @get:ColorInt val mostPopularColor: Int,
  @get:ColorInt val bodyTextColor: Int,
  val isDark: Boolean,
  val soltenorVersion: Int
)
