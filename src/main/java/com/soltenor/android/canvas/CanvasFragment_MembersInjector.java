/*
 * Copies dependencies from eight providers into a CanvasFragment's fields. The constructor or
 * create stores the providers, and injectMembers calls get() on each one once, in a fixed order,
 * handing the result to the matching static inject method, which assigns one field directly. The
 * static methods also work alone, setting a single field to a given value. Because the fields are
 * written from outside their class, CanvasFragment must keep them visible to this package.
 */
package com.soltenor.android.canvas;

import com.soltenor.android.abtest.RemoteConfig;
import com.soltenor.android.canvas.navigation.Navigator;
import com.soltenor.android.network.video.VimeoService;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.service.offlinesave.SoltenorStateStorage;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CanvasFragment_MembersInjector implements MembersInjector<CanvasFragment> {
  // Providers are held, not their values, so each injectMembers call asks each one for a value
  // again; whether that is a new or a shared instance depends on how the provider is bound.
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SoltenorLoader> soltenorLoaderProvider;

  private final Provider<SoltenorStateStorage> soltenorStateStorageProvider;

  private final Provider<NetworkInformation> networkProvider;

  private final Provider<VimeoService> vimeoServiceProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CanvasFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<NetworkInformation> networkProvider, Provider<VimeoService> vimeoServiceProvider,
      Provider<Navigator> navigatorProvider, Provider<UserData> userDataProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.eventBusProvider = eventBusProvider;
    this.soltenorLoaderProvider = soltenorLoaderProvider;
    this.soltenorStateStorageProvider = soltenorStateStorageProvider;
    this.networkProvider = networkProvider;
    this.vimeoServiceProvider = vimeoServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.userDataProvider = userDataProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  // Same as calling the constructor, with the same argument order; every parameter has a distinct
  // type, so swapping two of them fails to compile.
  public static MembersInjector<CanvasFragment> create(Provider<EventBus> eventBusProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<SoltenorStateStorage> soltenorStateStorageProvider,
      Provider<NetworkInformation> networkProvider, Provider<VimeoService> vimeoServiceProvider,
      Provider<Navigator> navigatorProvider, Provider<UserData> userDataProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new CanvasFragment_MembersInjector(eventBusProvider, soltenorLoaderProvider, soltenorStateStorageProvider, networkProvider, vimeoServiceProvider, navigatorProvider, userDataProvider, remoteConfigProvider);
  }

  // Fields are filled in the order below; if a provider's get() throws, the fields before it are
  // already assigned and the later ones stay unset.
  @Override
  public void injectMembers(CanvasFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectSoltenorLoader(instance, soltenorLoaderProvider.get());
    injectSoltenorStateStorage(instance, soltenorStateStorageProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectVimeoService(instance, vimeoServiceProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectUserData(instance, userDataProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  // Plain assignment with no null check, so passing null clears the field.
  public static void injectEventBus(CanvasFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSoltenorLoader(CanvasFragment instance, SoltenorLoader soltenorLoader) {
    instance.soltenorLoader = soltenorLoader;
  }

  public static void injectSoltenorStateStorage(CanvasFragment instance,
      SoltenorStateStorage soltenorStateStorage) {
    instance.soltenorStateStorage = soltenorStateStorage;
  }

  public static void injectNetwork(CanvasFragment instance, NetworkInformation network) {
    instance.network = network;
  }

  public static void injectVimeoService(CanvasFragment instance, VimeoService vimeoService) {
    instance.vimeoService = vimeoService;
  }

  public static void injectNavigator(CanvasFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectUserData(CanvasFragment instance, UserData userData) {
    instance.userData = userData;
  }

  // This is the last field injectMembers sets, so code that needs every field must run after that
  // call returns.
  public static void injectRemoteConfig(CanvasFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
