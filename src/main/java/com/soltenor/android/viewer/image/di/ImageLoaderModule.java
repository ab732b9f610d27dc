/*
 * Builds the image-loading stack as singletons: a memory cache sized from the heap limit, an HTTP
 * client with its own disk cache, a Picasso instance using both, and the ImageLoader,
 * ThumbnailLoader and PicassoTools built on them. The same LruCache instance goes to Picasso and
 * to PicassoTools, so the tools act on the cache Picasso fills.
 */
package com.soltenor.android.viewer.image.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.image.PicassoTools;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import com.jakewharton.picasso.OkHttp3Downloader;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@Module
public class ImageLoaderModule {
	@Provides
	@Singleton
	public LruCache provideLruCache() {
		long maxRuntimeMemory = Runtime.getRuntime().maxMemory();
		if (maxRuntimeMemory == Long.MAX_VALUE) {
			// We have no way of determining how much memory this device has, setting a generous default
			return new LruCache(25 * 1024 * 1024);
		} else {
			// Sizes the cache at one seventh of the heap limit, in bytes: a 256 MB limit
			// (268435456) gives 38347922 bytes, about 36.6 MB.
			return new LruCache((int) (maxRuntimeMemory / 7));
		}
	}

	@Provides
	@Singleton
	public Picasso providePicasso(Context context, @Named("PicassoClient") Call.Factory httpClient, LruCache lruCache) {
		// The injected Call.Factory must be an OkHttpClient, or the cast fails with
		// ClassCastException; RGB_565 takes 2 bytes per pixel, so a 1000x1000 bitmap needs
		// 2,000,000 bytes instead of 4,000,000.
		return new Picasso.Builder(context)
				.downloader(new OkHttp3Downloader((OkHttpClient) httpClient))
				.defaultBitmapConfig(Bitmap.Config.RGB_565) // 16bpp
				.memoryCache(lruCache)
				.listener(new Picasso.Listener() {
					@Override
					public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
						// Every failed load is reported, whatever its cause; nothing here retries
						// the load or substitutes an image.
						CrashReporterFacade.logException(e);
					}
				})
				.build();
	}

	@Provides
	@Named("PicassoClient")
	@Singleton
	Call.Factory providePicassoHttpClient(Context context, Call.Factory httpClient) {
		// newBuilder keeps the base client's settings and shares its connection pool, adding only
		// a disk cache, so the unqualified client used elsewhere stays unchanged.
		return ((OkHttpClient) httpClient).newBuilder()
				.cache(OkHttp3Downloader.createDefaultCache(context))
				.build();
	}

	@Provides
	@Singleton
	public PicassoTools providePicassoTools(LruCache lruCache) {
		return new PicassoTools(lruCache);
	}

	@Provides
	@Singleton
	ThumbnailLoader provideThumbnailLoader(ImageLoader imageLoader, NetworkInformation networkInformation) {
		return new ThumbnailLoader(imageLoader, networkInformation);
	}

	@Provides
	@Singleton
	public ImageLoader providesImageLoader(Picasso picasso) {
		return new ImageLoader(picasso);
	}

}
