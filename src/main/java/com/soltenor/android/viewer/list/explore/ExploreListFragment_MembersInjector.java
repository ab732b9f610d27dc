/*
 * Sets the fragment's four injected fields from providers given at construction. They are set
 * either all at once through injectMembers or one at a time through the static helpers. Each call
 * asks its provider afresh, so whether two fragments share an instance depends on how that
 * provider is bound, not on this class.
 */
package com.soltenor.android.viewer.list.explore;

import com.google.gson.Gson;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.Call;

public final class ExploreListFragment_MembersInjector implements MembersInjector<ExploreListFragment> {
  private final Provider<ExploreListContract.Presenter> presenterProvider;
  private final Provider<UserData> userDataProvider;
  private final Provider<Call.Factory> httpClientProvider;
  private final Provider<Gson> gsonProvider;

  public ExploreListFragment_MembersInjector(
      Provider<ExploreListContract.Presenter> presenterProvider,
      Provider<UserData> userDataProvider,
      Provider<Call.Factory> httpClientProvider,
      Provider<Gson> gsonProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ExploreListFragment> create(
      Provider<ExploreListContract.Presenter> presenterProvider,
      Provider<UserData> userDataProvider,
      Provider<Call.Factory> httpClientProvider,
      Provider<Gson> gsonProvider) {  
    return new ExploreListFragment_MembersInjector(
        presenterProvider, userDataProvider, httpClientProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ExploreListFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider throws, the fields after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.userData = userDataProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Each static helper sets a single field, for callers that inject members one by one.
   */
  public static void injectPresenter(
      ExploreListFragment instance, Provider<ExploreListContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserData(
      ExploreListFragment instance, Provider<UserData> userDataProvider) {
    instance.userData = userDataProvider.get();
  }

  public static void injectHttpClient(
      ExploreListFragment instance, Provider<Call.Factory> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectGson(
      ExploreListFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
