/*
 * Builds Picasso image requests from a Builder and delivers the result to an ImageView, a caller's
 * Target or a BitmapListener. The Builder collects the URL, destination, placeholder, cache salt
 * and size options. load() checks the request, constructRequest() applies the options to Picasso's
 * RequestCreator, and the destination chosen decides which into() overload runs. Thumbnail URLs
 * are rewritten to high- or low-resolution variants. Targets made for listeners are held in
 * loadingTargets until Picasso reports back.
 */
package com.soltenor.android.viewer.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.soltenor.android.R;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.storage.SoltenorViewerInfoProvider;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoader {
	private static final String HIGH_RES_THUMBNAIL_PATTERN = "$1v2/$2_3_0.png?fallback_with_redirect=false";
	private static final String LOW_RES_THUMBNAIL_PATTERN = "$1v2/$2_0_0.png?fallback_with_redirect=false";
	/**
	 * Matches a URL ending in /preview/<name>_0_0.png; both replacement patterns keep groups 1 and
	 * 2 and drop group 3.
	 */
	private static final Pattern PATTERN = Pattern.compile("(/preview/)([^/]*)(_0_0.png)$");
	public static final String FILE_PREFIX = "file:///";

	private static final int SOLTENOR_HIGH_RES_THUMBNAIL_HEIGHT = 394;
	private static final int SOLTENOR_HIGH_RES_THUMBNAIL_WIDTH = 700;
	private static final int SOLTENOR_LOW_RES_THUMBNAIL_HEIGHT = 151;
	private static final int SOLTENOR_LOW_RES_THUMBNAIL_WIDTH = 270;
	private static final int SQUARE_THUMBNAIL_SIZE = 200;

	private final Picasso picasso;

	/**
	 * Picasso keeps only weak references to Targets, so the anonymous targets made for listeners
	 * are held strongly here; otherwise they could be collected before their callback runs.
	 */
	private final Set<TargetAdapter> loadingTargets = new HashSet<>();

	public ImageLoader(Picasso picasso) {
		this.picasso = picasso;
	}

	private TargetAdapter constructAndStoreTarget(final BitmapListener listener) {
		TargetAdapter target = new TargetAdapter() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
				loaded(listener, bitmap);
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				loaded(listener, null);
			}

			private void loaded(final BitmapListener listener, final Bitmap bitmap) {
				listener.onBitmapLoaded(bitmap);
				// Removing the target after notifying the listener releases the strong reference;
				// a failed load gives the listener null.
				loadingTargets.remove(this);
			}
		};
		loadingTargets.add(target);
		return target;
	}

	/**
	 * The value changes whenever the modification time changes, so an edited soltenor never reuses an
	 * old cached image under the same key.
	 */
	static String generateThumbnailSaltString(final SoltenorDescription description) {
		return description.getOid() + "_" + description.getModifiedAtAsTimestamp();
	}

	public static String getHighResThumbnailUrl(String thumbnailUrl) {
		Matcher match = PATTERN.matcher(thumbnailUrl);
		return match.replaceAll(HIGH_RES_THUMBNAIL_PATTERN);
	}

	public static String getLowResThumbnailUrl(String thumbnailUrl) {
		Matcher match = PATTERN.matcher(thumbnailUrl);
		return match.replaceAll(LOW_RES_THUMBNAIL_PATTERN);
	}

	/**
	 * Only computes a path and returns null when the description has no thumbnail URL; callers
	 * check whether the file exists. For oid "a1" with lowRes, the file name is "a1_low_" followed
	 * by getModifiedAt(), resolved inside the thumbnail cache directory.
	 */
	@Nullable
	public static String getThumbnailCachePath(@NonNull final SoltenorDescription description, boolean lowRes) {
		String cachePath = null;
		if (description.getThumbnailUrl() != null) {
			String cacheFile = description.getOid() + (lowRes ? "_low_" : "_high_") + description.getModifiedAt();
			cachePath = SoltenorViewerInfoProvider.getThumbnailCacheDirectory(cacheFile);
		}
		return cachePath;
	}

	/**
	 * Forwards Picasso's result to the Builder's Callback, which may be null; it is used only on
	 * the ImageView path.
	 */
	protected com.squareup.picasso.Callback constructCallback(final Builder builder) {
		return new com.squareup.picasso.Callback() {
			@Override
			public void onError() {
				if (builder.callback != null) {
					builder.callback.onError();
				}
			}

			@Override
			public void onSuccess() {
				if (builder.callback != null) {
					builder.callback.onLoaded();
				}
			}
		};
	}

	@VisibleForTesting
	protected void constructRequest(RequestCreator requestCreator, final Builder builder) {

		//Set a color placeholder drawable
		if (builder.fallbackDrawable != -1) {
			requestCreator.placeholder(builder.fallbackDrawable);
			requestCreator.error(builder.fallbackDrawable);
		} else {
			requestCreator.noPlaceholder();
		}

		String cacheSalt = builder.cacheSalt;
		if (cacheSalt != null) {
			// Picasso uses the stable key in place of the URL for caching, so requests with the
			// same salt share one cache entry.
			requestCreator.stableKey(cacheSalt);
		}

		if (builder.fromCache) {
			// OFFLINE makes Picasso skip the network and serve the image from cache only.
			requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
		}

		if (builder.highPriority) {
			requestCreator.priority(Picasso.Priority.HIGH);
			requestCreator.noFade();
		}

		// Every branch sets a size, because Picasso's centerCrop needs a resize target.
		if (builder.asCircleBitmap) {
			requestCreator.transform(new CircleTransform());
			requestCreator.resize(SQUARE_THUMBNAIL_SIZE, SQUARE_THUMBNAIL_SIZE);
		} else if (builder.lowRes) {
			requestCreator.resize(SOLTENOR_LOW_RES_THUMBNAIL_WIDTH, SOLTENOR_LOW_RES_THUMBNAIL_HEIGHT);
		} else {
			requestCreator.resize(SOLTENOR_HIGH_RES_THUMBNAIL_WIDTH, SOLTENOR_HIGH_RES_THUMBNAIL_HEIGHT);
		}

		requestCreator.centerCrop();
	}

	public void load(Builder builder) {
		// A request with no URL or no destination is reported and dropped instead of thrown. A
		// description without a thumbnail URL leaves url null and ends here.
		if (builder == null || builder.url == null || (builder.imageView == null && builder.target == null && builder.bitmapListener == null && !builder.asCircleBitmap)) {
			CrashReporterFacade.logException(new IllegalArgumentException("Missing url or destination view in image request!"));
			return;
		}

		RequestCreator request = picasso.load(builder.url);
		constructRequest(request, builder);

		// Order of precedence is circle or listener first, then Target, then ImageView; the
		// Builder's Callback only takes effect on the ImageView path.
		if (builder.asCircleBitmap || (builder.bitmapListener != null)) {
			request.into(constructAndStoreTarget(builder.bitmapListener));
		} else if (builder.target != null) {
			request.into(builder.target);
		} else {
			request.into(builder.imageView, constructCallback(builder));
		}
	}

	public interface BitmapListener {
		void onBitmapLoaded(@Nullable Bitmap bitmap);
	}

	/**
	 * The fields are package-private so ImageLoader reads them directly. The defaults are the
	 * placeholder colour, network allowed, normal priority and the high-res size.
	 */
	public static class Builder {
		Target target;
		ImageView imageView;
		int fallbackDrawable = R.color.placeholder_color;
		String url;
		boolean fromCache;
		boolean highPriority;
		String cacheSalt;
		boolean asCircleBitmap;
		private Callback callback;
		private boolean lowRes;
		private BitmapListener bitmapListener;

		public Builder() {
		}

		public Builder asCircleBitmap(BitmapListener listener) {
			asCircleBitmap = true;
			bitmapListener = listener;
			return this;
		}

		public Builder callback(Callback callback) {
			this.callback = callback;
			return this;
		}

		public Builder fallback(@DrawableRes int drawable) {
			fallbackDrawable = drawable;
			return this;
		}

		public Builder fromCache(boolean fromCache) {
			this.fromCache = fromCache;
			return this;
		}

		public Builder highPriority(boolean highPriority) {
			this.highPriority = highPriority;
			return this;
		}

		public Builder into(ImageView imageView) {
			this.imageView = imageView;
			return this;
		}

		public Builder into(Target target) {
			this.target = target;
			return this;
		}

		public Builder listener(BitmapListener listener) {
			bitmapListener = listener;
			return this;
		}

		/**
		 * lowRes is read at call time, so lowRes() must be called before this to get the low-res
		 * URL. The salt is set even when url ends up null.
		 */
		public Builder load(SoltenorDescription description) {
			if (description.getThumbnailUrl() == null) {
				url = null;
			} else if (lowRes) {
				url = getLowResThumbnailUrl(description.getThumbnailUrl());
			} else {
				url = getHighResThumbnailUrl(description.getThumbnailUrl());
			}
			withThumbnailSaltString(description);
			return this;
		}

		public Builder load(String url) {
			this.url = url;
			return this;
		}

		public Builder lowRes() {
			lowRes = true;
			return this;
		}

		public Builder noPlaceholder() {
			fallbackDrawable = -1;
			return this;
		}

		public Builder withThumbnailSaltString(final SoltenorDescription description) {
			cacheSalt = ImageLoader.generateThumbnailSaltString(description);
			return this;
		}
	}
}
