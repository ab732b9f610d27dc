/*
 * Fills a SoltenorDetailsActivity's fields from eight Providers held since construction.
 * injectMembers asks each Provider for a value in a fixed order and passes it to a matching static
 * inject method, which only assigns one field. The static methods can also be called on their own
 * with a value already in hand. Apart from the Providers themselves, no state is kept between
 * injections, so one injector can serve many activity instances.
 */
package com.soltenor.android.details;

import com.soltenor.analytics.android.glassbox.LogSender;
import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.application.ApplicationServices;
import com.soltenor.android.collaborators.CollaboratorsModel;
import com.soltenor.android.data.ThumbnailColorsStore;
import com.soltenor.android.viewer.image.ThumbnailLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives SoltenorDetailsActivity its eight dependencies by assigning its fields directly. Each of
 * those fields must therefore stay at least package-private and in this package.
 */
public final class SoltenorDetailsActivity_MembersInjector implements MembersInjector<SoltenorDetailsActivity> {
  /**
   * One Provider per injected field. Each is asked for a value on every injectMembers call, so
   * whether activities share an instance depends on how that Provider is bound, not on this class.
   */
  private final Provider<SoltenorDetailsContract.Presenter> presenterProvider;

  private final Provider<ApplicationServices> applicationServicesProvider;

  private final Provider<ThumbnailLoader> thumbnailLoaderProvider;

  private final Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider;

  private final Provider<CollaboratorsModel> collaboratorsModelProvider;

  private final Provider<LogSender> glassBoxLoggerProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Stores the Providers without calling get, so building the injector creates no dependencies and
   * all of that work waits for injectMembers.
   */
  public SoltenorDetailsActivity_MembersInjector(
      Provider<SoltenorDetailsContract.Presenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<CollaboratorsModel> collaboratorsModelProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<UserData> userDataProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.presenterProvider = presenterProvider;
    this.applicationServicesProvider = applicationServicesProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.thumbnailColorsStoreProvider = thumbnailColorsStoreProvider;
    this.collaboratorsModelProvider = collaboratorsModelProvider;
    this.glassBoxLoggerProvider = glassBoxLoggerProvider;
    this.userDataProvider = userDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Only forwards to the constructor in the same argument order. The eight parameter types all
   * differ, so a swapped argument will not compile.
   */
  public static MembersInjector<SoltenorDetailsActivity> create(
      Provider<SoltenorDetailsContract.Presenter> presenterProvider,
      Provider<ApplicationServices> applicationServicesProvider,
      Provider<ThumbnailLoader> thumbnailLoaderProvider,
      Provider<ThumbnailColorsStore> thumbnailColorsStoreProvider,
      Provider<CollaboratorsModel> collaboratorsModelProvider,
      Provider<LogSender> glassBoxLoggerProvider,
      Provider<UserData> userDataProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new SoltenorDetailsActivity_MembersInjector(presenterProvider, applicationServicesProvider, thumbnailLoaderProvider, thumbnailColorsStoreProvider, collaboratorsModelProvider, glassBoxLoggerProvider, userDataProvider, remoteConfigProvider);
  }

  /**
   * Fields are filled one by one, with each Provider.get called just before its assignment. If,
   * for example, thumbnailLoaderProvider.get throws, presenter and applicationServices are already
   * set while the remaining five fields keep whatever they held before, which is null on a fresh
   * activity.
   */
  @Override
  public void injectMembers(SoltenorDetailsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectApplicationServices(instance, applicationServicesProvider.get());
    injectThumbnailLoader(instance, thumbnailLoaderProvider.get());
    injectThumbnailColorsStore(instance, thumbnailColorsStoreProvider.get());
    injectCollaboratorsModel(instance, collaboratorsModelProvider.get());
    injectGlassBoxLogger(instance, glassBoxLoggerProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null presenter is stored as given. Being
   * public and static, it lets a caller inject this one field without building the whole injector.
   */
  public static void injectPresenter(SoltenorDetailsActivity instance,
      SoltenorDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectApplicationServices(SoltenorDetailsActivity instance,
      ApplicationServices applicationServices) {
    instance.applicationServices = applicationServices;
  }

  public static void injectThumbnailLoader(SoltenorDetailsActivity instance,
      ThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  public static void injectThumbnailColorsStore(SoltenorDetailsActivity instance,
      ThumbnailColorsStore thumbnailColorsStore) {
    instance.thumbnailColorsStore = thumbnailColorsStore;
  }

  public static void injectCollaboratorsModel(SoltenorDetailsActivity instance,
      CollaboratorsModel collaboratorsModel) {
    instance.collaboratorsModel = collaboratorsModel;
  }

  public static void injectGlassBoxLogger(SoltenorDetailsActivity instance, LogSender glassBoxLogger) {
    instance.glassBoxLogger = glassBoxLogger;
  }

  public static void injectUserData(SoltenorDetailsActivity instance, UserData userData) {
    instance.userData = userData;
  }

  /**
   * Last of the eight assignments. Like the others it overwrites any earlier value, so injecting
   * twice replaces every field.
   */
  public static void injectRemoteConfig(SoltenorDetailsActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
