/*
 * Dagger factory for the engine resource provider. Each get call fetches an HTTP client and a
 * resource provider from the two injected providers and passes them to the module method. A null
 * result from the module is turned into an error by Preconditions.checkNotNull. The static create
 * method is the entry point that wraps a module and both providers.
 */
package com.soltenor.android.viewer.canvas.di;

import com.soltenor.android.viewer.resource.EngineResourceProvider;
import com.soltenor.android.viewer.resource.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CanvasModule_ProvideEngineResourceProviderFactory implements Factory<EngineResourceProvider> {
  private final CanvasModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ResourceProvider> resourceProvider;

  public CanvasModule_ProvideEngineResourceProviderFactory(CanvasModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ResourceProvider> resourceProvider) {  
    // These asserts run only when JVM assertions are enabled, so a null argument is otherwise
    // stored and only fails later, inside get.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public EngineResourceProvider get() {  
    // Calls the module method on every invocation, asking the client provider first and then the
    // resource provider.
    return Preconditions.checkNotNull(
        module.provideEngineResourceProvider(okHttpClientProvider.get(), resourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EngineResourceProvider> create(CanvasModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ResourceProvider> resourceProvider) {  
    return new CanvasModule_ProvideEngineResourceProviderFactory(module, okHttpClientProvider, resourceProvider);
  }
}
