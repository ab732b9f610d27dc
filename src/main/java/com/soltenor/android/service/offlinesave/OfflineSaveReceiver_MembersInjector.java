/*
 * Sets OfflineSaveReceiver's gson field from a Provider, either through an instance built by
 * create or through the static injectGson, which skips the null check.
 */
package com.soltenor.android.service.offlinesave;

import com.google.gson.e;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineSaveReceiver_MembersInjector implements MembersInjector<OfflineSaveReceiver> {
  private final Provider<e> gsonProvider;

  public OfflineSaveReceiver_MembersInjector(Provider<e> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OfflineSaveReceiver> create(Provider<e> gsonProvider) {
    return new OfflineSaveReceiver_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(OfflineSaveReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether receivers share one object depends on how the
    // provider is scoped.
    instance.gson = gsonProvider.get();
  }

  public static void injectGson(OfflineSaveReceiver instance, Provider<e> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
