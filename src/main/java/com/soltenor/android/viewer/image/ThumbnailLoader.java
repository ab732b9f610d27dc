package com.soltenor.android.viewer.image;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.net.NetworkInformation;

import java.io.File;
import java.lang.ref.WeakReference;

public class ThumbnailLoader {
	final ImageLoader imageLoader;
	final NetworkInformation networkInformation;

	public ThumbnailLoader(ImageLoader imageLoader, NetworkInformation networkInformation) {
		this.imageLoader = imageLoader;
		this.networkInformation = networkInformation;
	}

	/**
	 * Returns the high-res file URL if that file exists, else the low-res one, else null.
	 */
	private String getBestThumbnailCacheFile(final SoltenorDescription description) {
		String cachedHighRes = getHighResThumbnailCacheFile(description);
		if (cachedHighRes != null) {
			return cachedHighRes;
		}
		return getLowResThumbnailCacheFile(description);
	}

	@Nullable
	private String getHighResThumbnailCacheFile(final SoltenorDescription description) {
		// A null path (no thumbnail URL) and a missing file both give null, so callers fall back
		// to the network.
		String cachedHighResPreviewPath = ImageLoader.getThumbnailCachePath(description, false);
		if (cachedHighResPreviewPath != null) {
			File highResFile = new File(cachedHighResPreviewPath);
			if (highResFile.exists()) {
				return ImageLoader.FILE_PREFIX + cachedHighResPreviewPath;
			}
		}
		return null;
	}

	private String getLowResThumbnailCacheFile(final SoltenorDescription description) {
		String cachedLowResPreviewPath = ImageLoader.getThumbnailCachePath(description, true);
		if (cachedLowResPreviewPath != null) {
			File lowResFile = new File(cachedLowResPreviewPath);
			if (lowResFile.exists()) {
				return ImageLoader.FILE_PREFIX + cachedLowResPreviewPath;
			}
		}
		return null;
	}

	void downloadHighResImageIfNeeded(ImageView imageView, SoltenorDescription description) {
		// Skipped on mobile connections. Otherwise the high-res thumbnail URL is loaded into the
		// same view without a placeholder, so the current image stays until it is replaced.
		if (!networkInformation.isMobileConnection()) {
			imageLoader.load(new ImageLoader.Builder()
				.load(description)
				.noPlaceholder()
				.into(imageView));
		}
	}

	/**
	 * The listener gets the bitmap, or null on failure. On the network fallback, lowRes() comes
	 * before load(description) so the low-res URL is chosen.
	 */
	public void loadBitmapImmediately(SoltenorDescription description, ImageLoader.BitmapListener listener) {
		String imageUrl = getBestThumbnailCacheFile(description);
		ImageLoader.Builder builder = new ImageLoader.Builder()
			.highPriority(true)
			.listener(listener);
		if (imageUrl != null) {
			imageLoader.load(builder.load(imageUrl));
		} else {
			imageLoader.load(builder
				.lowRes()
				.load(description));
		}
	}

	public void loadLargeThumbnailForList(SoltenorDescription description, ImageView imageView) {
		final String cachedPreviewPath = getHighResThumbnailCacheFile(description);
		// Only the high-res cache file counts here; without it, the high-res URL is fetched with
		// the default placeholder colour.
		if (cachedPreviewPath != null) {
			imageLoader.load(new ImageLoader.Builder()
				.load(cachedPreviewPath)
				.into(imageView));
		} else {
			imageLoader.load(new ImageLoader.Builder()
				.load(description)
				.into(imageView));
		}
	}

	public void loadLargeThumbnailImmediately(SoltenorDescription description, ImageView imageView) {
		String imageUrl = getBestThumbnailCacheFile(description);
		ImageLoader.Builder builder = new ImageLoader.Builder()
			.highPriority(true)
			.noPlaceholder()
			.into(imageView);
		if (imageUrl != null) {
			builder.load(imageUrl);
		} else {
			builder.load(description);
		}
		imageLoader.load(builder);
	}

	public void loadSmallThumbnailForList(SoltenorDescription description, ImageView imageView) {
		String imageUrl = getBestThumbnailCacheFile(description);
		// A cached file is loaded without lowRes, so it is resized to the high-res size; only the
		// network fallback uses the low-res URL and size.
		if (imageUrl != null) {
			imageLoader.load(new ImageLoader.Builder()
				.load(imageUrl)
				.into(imageView));
		} else {
			imageLoader.load(new ImageLoader.Builder()
				.lowRes()
				.load(description)
				.into(imageView));
		}
	}

	public void loadThumbnailImmediately(final SoltenorDescription description, final ImageView imageView, final Callback imageCallback) {
		// The view is held weakly so the pending callback does not keep it alive; if the view is
		// gone, the follow-up download is skipped.
		final WeakReference<ImageView> imageViewRef = new WeakReference<>(imageView);
		final String imageUrl = getBestThumbnailCacheFile(description);
		ImageLoader.Builder builder = new ImageLoader.Builder()
			.highPriority(true)
			.noPlaceholder()
			.into(imageView)
			.callback(new SimpleCallbackAdapter() {
				@Override
				public void onError() {
					// super.onError() runs onFinished first, so the high-res follow-up starts
					// before the caller hears of the error; onLoaded keeps the same order.
					super.onError();
					imageCallback.onError();
				}

				@Override
				public void onFinished() {
					ImageView view = imageViewRef.get();
					if (view != null) {
						downloadHighResImageIfNeeded(view, description);
					}
				}

				@Override
				public void onLoaded() {
					super.onLoaded();
					imageCallback.onLoaded();
				}
			});
		if (imageUrl != null) {
			builder.load(imageUrl);
		} else {
			builder.lowRes()
				.load(description);
		}
		imageLoader.load(builder);
	}
}
