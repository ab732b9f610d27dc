/*
 * Exposes ImageLoaderModule.providePicassoHttpClient through Dagger's Factory interface. Each
 * get() takes the context and the base client from their providers. It then returns a new client
 * derived from that base client, with a disk cache added.
 */
package com.soltenor.android.viewer.image.di;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_ProvidePicassoHttpClientFactory implements Factory<Call.Factory> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Call.Factory> httpClientProvider;

  public ImageLoaderModule_ProvidePicassoHttpClientFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<Call.Factory> httpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Call.Factory get() {
    // The base client must be an OkHttpClient, since the module casts it before calling
    // newBuilder.
    return providePicassoHttpClient(module, contextProvider.get(), httpClientProvider.get());
  }

  public static ImageLoaderModule_ProvidePicassoHttpClientFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<Call.Factory> httpClientProvider) {
    return new ImageLoaderModule_ProvidePicassoHttpClientFactory(module, contextProvider, httpClientProvider);
  }

  /**
   * Static path for callers that already hold the context and the base client; throws
   * NullPointerException on a null result.
   */
  public static Call.Factory providePicassoHttpClient(ImageLoaderModule instance, Context context,
      Call.Factory httpClient) {
    return Preconditions.checkNotNull(instance.providePicassoHttpClient(context, httpClient));
  }
}
