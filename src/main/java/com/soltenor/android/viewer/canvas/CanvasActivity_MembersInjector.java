/*
 * Injects CanvasActivity's fields through Dagger's MembersInjector. It holds one Provider per
 * injected field, and injectMembers pulls a value from each provider and assigns it straight to
 * the activity's matching field. The static single-field methods do the same for one field at a
 * time. The field assignments need those CanvasActivity fields to be non-private and visible in
 * this package. Whether get returns a new or a shared object depends on how the binding is scoped.
 */
package com.soltenor.android.viewer.canvas;

import com.google.gson.e;
import com.soltenor.android.network.analytics.SoltenorAnalyticsService;
import com.soltenor.android.viewer.SoltenorLoader;
import com.soltenor.android.viewer.canvas.navigation.Navigator;
import com.soltenor.android.viewer.resource.EngineResourceProvider;
import com.soltenor.android.viewer.session.LoginModel;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import de.greenrobot.event.c;

import javax.inject.Provider;

public final class CanvasActivity_MembersInjector implements MembersInjector<CanvasActivity> {
  private final Provider<c> eventBusProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<LoginModel> loginModelProvider;
  private final Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<EngineResourceProvider> resourceProvider;
  private final Provider<SoltenorLoader> soltenorLoaderProvider;
  private final Provider<e> gsonProvider;

  /**
   * Providers are stored, not called, so no dependency is created until an injection runs.
   */
  public CanvasActivity_MembersInjector(
      Provider<c> eventBusProvider,
      Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EngineResourceProvider> resourceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<e> gsonProvider) {
    // Asserts are checked only when assertions are enabled. Otherwise a null provider is stored
    // and only fails later, with a NullPointerException when get is called.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert loginModelProvider != null;
    this.loginModelProvider = loginModelProvider;
    assert soltenorAnalyticsServiceProvider != null;
    this.soltenorAnalyticsServiceProvider = soltenorAnalyticsServiceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
    assert soltenorLoaderProvider != null;
    this.soltenorLoaderProvider = soltenorLoaderProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory that just forwards to the constructor with the same argument order.
   */
  public static MembersInjector<CanvasActivity> create(
      Provider<c> eventBusProvider,
      Provider<UserData> userDataProvider,
      Provider<LoginModel> loginModelProvider,
      Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider,
      Provider<Navigator> navigatorProvider,
      Provider<EngineResourceProvider> resourceProvider,
      Provider<SoltenorLoader> soltenorLoaderProvider,
      Provider<e> gsonProvider) {
    return new CanvasActivity_MembersInjector(
        eventBusProvider,
        userDataProvider,
        loginModelProvider,
        soltenorAnalyticsServiceProvider,
        navigatorProvider,
        resourceProvider,
        soltenorLoaderProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(CanvasActivity instance) {
    // Fails fast with a clear message instead of a NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called once each, in this order. If one throws, the fields before it are
    // already set and the ones after it are left as they were.
    instance.eventBus = eventBusProvider.get();
    instance.userData = userDataProvider.get();
    instance.loginModel = loginModelProvider.get();
    instance.soltenorAnalyticsService = soltenorAnalyticsServiceProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.resourceProvider = resourceProvider.get();
    instance.soltenorLoader = soltenorLoaderProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Each static helper calls get on the provider it is passed and sets only its own field, leaving
   * the others untouched.
   */
  public static void injectEventBus(CanvasActivity instance, Provider<c> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectUserData(CanvasActivity instance, Provider<UserData> userDataProvider) {
    instance.userData = userDataProvider.get();
  }

  public static void injectLoginModel(CanvasActivity instance, Provider<LoginModel> loginModelProvider) {
    instance.loginModel = loginModelProvider.get();
  }

  public static void injectSoltenorAnalyticsService(CanvasActivity instance, Provider<SoltenorAnalyticsService> soltenorAnalyticsServiceProvider) {
    instance.soltenorAnalyticsService = soltenorAnalyticsServiceProvider.get();
  }

  public static void injectNavigator(CanvasActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectResourceProvider(CanvasActivity instance, Provider<EngineResourceProvider> resourceProvider) {
    instance.resourceProvider = resourceProvider.get();
  }

  public static void injectSoltenorLoader(CanvasActivity instance, Provider<SoltenorLoader> soltenorLoaderProvider) {
    instance.soltenorLoader = soltenorLoaderProvider.get();
  }

  public static void injectGson(CanvasActivity instance, Provider<e> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
