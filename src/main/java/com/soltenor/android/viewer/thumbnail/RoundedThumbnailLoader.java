/*
 * Before Lollipop, this loader caches thumbnails as drawables with rounded top corners instead of
 * bare bitmaps, and displays whichever type the cache holds. From Lollipop on, it behaves like the
 * base loader. Downloads still run through the shared fixed pool and TaskRunner.
 */
package com.soltenor.android.viewer.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.soltenor.android.viewer.RoundedDrawable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundedThumbnailLoader extends ThumbnailLoader {
    protected static final Logger LOG = LoggerFactory.getLogger(RoundedThumbnailLoader.class);

    @Override
    protected void show(ImageView view, ThumbnailImage image) {
        // The cache may hold a Drawable from the branch below or a Bitmap from the superclass
        // path, so the type is checked before display.
        if (image.getThumbnail() instanceof Drawable) {
            view.setImageDrawable((Drawable)image.getThumbnail());
        } else {
            view.setImageBitmap((Bitmap) image.getThumbnail());
        }
    }

    @Override
    protected void downloadImage(String url, String uniqueId, ImageView view, Callback callback) {
        Task task = new Task(url, uniqueId, view, callback);
        executorService.submit(new TaskRunner(this, task));
    }

    @Override
    protected void addToCache(String uniqueId, Bitmap bitmap) {
        // A null id or bitmap is ignored and nothing is cached.
        if (uniqueId != null && bitmap != null) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                RoundedDrawable drawable = RoundedDrawable.fromBitmap(bitmap);
                drawable.setCornerRadius(3.0f);
                drawable.roundTopCornersOnly();
                drawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The entry is charged the source bitmap's byte count, so the LRU budget still
                // weighs the drawable by its pixel data.
                memoryCache.put(uniqueId, new ThumbnailImage<Drawable>(drawable, bitmap.getByteCount()));
            } else {
                // From Lollipop on, the plain bitmap is cached exactly as in the base loader.
                super.addToCache(uniqueId, bitmap);
            }
        }
    }
}
