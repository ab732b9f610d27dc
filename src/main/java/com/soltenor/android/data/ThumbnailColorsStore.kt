/*
 * Supplies a soltenor's thumbnail colours from a dual cache keyed by oid. loadThumbnailColors
 * reuses a cached entry only when its version matches the description's current version; otherwise
 * it loads the bitmap, builds a palette from its top part, caches the colours and passes them to
 * the listener. Every failure is logged and reported to the listener as null.
 */
package com.soltenor.android.data

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.palette.graphics.Palette
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.utility.SoltenorPalette
import com.soltenor.android.viewer.image.ThumbnailLoader
import com.soltenor.android.viewer.utils.CrashReporterFacade
import com.vincentbrison.openlibraries.android.dualcache.DualCache
import java.io.IOException

class ThumbnailColorsStore(
  private val cache: DualCache<ThumbnailColors>,
  private val thumbnailLoader: ThumbnailLoader
) {
  private fun computeColors(bitmap: Bitmap, description: SoltenorDescription, listener: (ThumbnailColors?) -> Unit) {
    // Sample only the top fifth of the thumbnail
    val rect = Rect(0, 0, bitmap.width - 1, (bitmap.height * 0.2).toInt())
    SoltenorPalette.create(bitmap, rect, 3) { palette ->
      if (palette.getMostPopulousSwatch() != null) {
        val mostPopulousSwatch = palette.getMostPopulousSwatch() as Palette.Swatch
        val colors = ThumbnailColors(
          mostPopulousSwatch.rgb,
          mostPopulousSwatch.bodyTextColor,
          palette.isDark(),
          description.currentVersion
        )
        // The colours are cached before the listener runs, so a get made from the listener already
        // sees them.
        cache.put(description.oid, colors)
        listener(colors)
      } else {
        onError(listener)
      }
    }
  }

  /**
   * Logs the failure and still calls the listener with null, so callers always get an answer.
   */
  private fun onError(listener: (ThumbnailColors?) -> Unit) {
    CrashReporterFacade.logException(IOException("Failed to update thumbnail palette colors"))
    listener(null)
  }

  operator fun get(oid: String): ThumbnailColors? {
    return cache.get(oid)
  }

  @JvmOverloads
  fun loadThumbnailColors(description: SoltenorDescription, listener: (ThumbnailColors?) -> Unit = {}) {
    val colors = get(description.oid)
    // A cached entry from another version, or no entry at all, leads to loading the bitmap and
    // computing the colours again.
    if (colors != null && colors.soltenorVersion == description.currentVersion) {
      listener(colors)
    } else {
      thumbnailLoader.loadBitmapImmediately(description) { bitmap ->
        if (bitmap != null) {
          computeColors(bitmap, description, listener)
        } else {
          onError(listener)
        }
      }
    }
  }

  /**
   * Writes straight to the cache with no version check, replacing any entry for the oid.
   */
  operator fun set(oid: String, thumbnailColors: ThumbnailColors) {
    cache.put(oid, thumbnailColors)
  }
}
