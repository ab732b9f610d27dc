/*
 * Pairs a cached thumbnail, either a Bitmap or a Drawable, with the bytes charged for it in the
 * cache.
 */
package com.soltenor.android.viewer.thumbnail;

class ThumbnailImage<T> {

    public ThumbnailImage(T thumbnail, int size) {
        this.thumbnail = thumbnail;
        this.size = size;
    }

    T thumbnail;
    int size;

    public T getThumbnail() {
        return thumbnail;
    }

    public int getSize() {
        return size;
    }
}
