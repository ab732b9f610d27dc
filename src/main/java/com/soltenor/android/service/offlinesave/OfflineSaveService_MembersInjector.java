/*
 * Sets the seven dependency fields of an OfflineSaveService from Provider objects captured when
 * the injector is built. injectMembers asks each provider for a value in a fixed order (resources,
 * loader, image loader, thumbnail colors, notification handler, state storage, document parser)
 * and hands it to a matching static method that assigns one field directly. The static methods
 * also work alone, so a single field can be set without holding any providers. Because the fields
 * are written directly, they must be visible to code in this package.
 */
package com.soltenor.android.service.offlinesave;

import com.soltenor.android.canvas.nativewrapper.SoltenorDocumentParser;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.notification.DownloadNotificationHandler;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.image.ImageLoader;
import com.soltenor.android.viewer.resource.ResourceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSaveService_MembersInjector
    implements MembersInjector<OfflineSaveService> {
  /**
   * One provider per injected member, each assigned once in the constructor and never replaced.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SoltenorLoader> soltenorLoaderProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  private final Provider<DownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;

  private final Provider<SoltenorDocumentParser> documentParserProvider;

  /**
   * Only stores the providers; no get() runs here, so no dependency is created until injectMembers
   * is called.
   */
  public OfflineSaveService_MembersInjector(
      Provider<ResourceProvider> resourceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<DownloadNotificationHandler> notificationHandlerProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<SoltenorDocumentParser> documentParserProvider) {  
    this.resourceProvider = resourceProvider;
    this.soltenorLoaderProvider = soltenorLoaderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.documentParserProvider = documentParserProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the providers in the
   * same order, but returns it as the MembersInjector interface.
   */
  public static MembersInjector<OfflineSaveService> create(
      Provider<ResourceProvider> resourceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<DownloadNotificationHandler> notificationHandlerProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<SoltenorDocumentParser> documentParserProvider) {  
      return new OfflineSaveService_MembersInjector(
          resourceProvider, soltenorLoaderProvider, imageLoaderProvider, thumbnailColorsStoreProvider, notificationHandlerProvider, soltenorStateStorageProvider, documentParserProvider);
  }

  /**
   * Calls get() on every provider on each invocation, so injecting a second service asks the
   * providers again; whether that yields the same object depends on each provider. No null check
   * is made, so whatever a provider returns is assigned.
   */
  @Override
  public void injectMembers(OfflineSaveService instance) {  
    injectResourceProvider(instance, resourceProvider.get());
    injectSoltenorLoader(instance, soltenorLoaderProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
    injectNotificationHandler(instance, notificationHandlerProvider.get());
    injectSoltenorStateStorage(instance, soltenorStateStorageProvider.get());
    injectDocumentParser(instance, documentParserProvider.get());
  }

  /**
   * Each static inject method writes one field and does nothing else, overwriting any value set
   * earlier.
   */
  public static void injectResourceProvider(OfflineSaveService instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectSoltenorLoader(OfflineSaveService instance, SoltenorLoader soltenorLoader) {
    instance.soltenorLoader = soltenorLoader;
  }

  public static void injectImageLoader(OfflineSaveService instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectThumbnailColorsStore(OfflineSaveService instance, ThumbnailColorsStore thumbnailColorsStore) {
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }

  public static void injectNotificationHandler(OfflineSaveService instance, DownloadNotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectSoltenorStateStorage(OfflineSaveService instance, SoltenorStateStorage soltenorStateStorage) {
    instance.soltenorStateStorage = soltenorStateStorage;
  }

  public static void injectDocumentParser(OfflineSaveService instance, SoltenorDocumentParser documentParser) {
    instance.documentParser = documentParser;
  }
}
