/*
 * A Picasso Target whose three callbacks do nothing, so subclasses such as ImageLoader's listener
 * targets override only the ones they need.
 */
package com.soltenor.android.viewer.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Empty implementation of the Picasso Target.
 */
public class TargetAdapter implements Target {
	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

	}

	@Override
	public void onBitmapFailed(Drawable drawable) {

	}

	@Override
	public void onPrepareLoad(Drawable drawable) {
	}
}
