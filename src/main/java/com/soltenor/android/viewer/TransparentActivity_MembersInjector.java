/*
 * Fills a TransparentActivity's two injected fields: injectMembers asks each Provider for a value
 * on every call and assigns it directly, so those fields have to stay non-private and in this
 * package. The static inject methods each set one field for callers that already hold the value.
 */
package com.soltenor.android.viewer;

import com.soltenor.android.viewer.image.ThumbnailLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Call;

// DI Framework generated code, do not modify
public final class TransparentActivity_MembersInjector implements MembersInjector<TransparentActivity> {
  private final Provider<Call.Factory> httpClientProvider;
  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  public TransparentActivity_MembersInjector(
      Provider<Call.Factory> httpClientProvider, Provider<ThumbnailLoader> thumbnailLoaderProvider) {
    this.httpClientProvider = httpClientProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
  }

  /**
   * Same as the constructor; keeps the providers and defers get() until injectMembers runs.
   */
  public static MembersInjector<TransparentActivity> create(
      Provider<Call.Factory> httpClientProvider, Provider<ThumbnailLoader> thumbnailLoaderProvider) {    return new TransparentActivity_MembersInjector(
        httpClientProvider, thumbnailLoaderProvider);
  }

  @Override
  public void injectMembers(TransparentActivity instance) {
    injectHttpClient(instance, httpClientProvider.get());
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
  }

  public static void injectHttpClient(TransparentActivity instance, Call.Factory httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectThumbnailLoader(TransparentActivity instance, ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }
}
