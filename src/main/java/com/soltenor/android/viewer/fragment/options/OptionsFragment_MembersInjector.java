/*
 * Copies three provider values into an OptionsFragment's userData, network and gson fields, either
 * all together through injectMembers or one field at a time through the static inject methods. The
 * three providers are fixed at construction and read again on every injection.
 */
package com.soltenor.android.viewer.fragment.options;

import com.google.gson.e;
import com.soltenor.android.service.net.NetworkInformation;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionsFragment_MembersInjector implements MembersInjector<OptionsFragment> {
  private final Provider<UserData> userDataProvider;
  private final Provider<NetworkInformation> networkProvider;
  private final Provider<e> gsonProvider;

  public OptionsFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkProvider, Provider<e> gsonProvider) {  
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails at its first get().
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OptionsFragment> create(Provider<UserData> userDataProvider,
      Provider<NetworkInformation> networkProvider, Provider<e> gsonProvider) {  
    return new OptionsFragment_MembersInjector(userDataProvider, networkProvider, gsonProvider);
  }

  @Override
  public void injectMembers(OptionsFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection calls get() anew, so whether fragments share one instance depends on the
    // provider.
    instance.userData = userDataProvider.get();
    instance.network = networkProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null.
   */
  public static void injectUserData(OptionsFragment instance, Provider<UserData> userDataProvider) {  
    instance.userData = userDataProvider.get();
  }

  public static void injectNetwork(OptionsFragment instance, Provider<NetworkInformation> networkProvider) {  
    instance.network = networkProvider.get();
  }

  public static void injectGson(OptionsFragment instance, Provider<e> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
