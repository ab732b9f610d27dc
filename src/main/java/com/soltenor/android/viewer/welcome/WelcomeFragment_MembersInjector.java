/*
 * Fills WelcomeFragment's two injected fields from providers. injectMembers sets both in one call,
 * while each static helper sets one field. Every call asks its provider again, so whether the
 * fragment shares an instance depends on the provider.
 */
package com.soltenor.android.viewer.welcome;

import com.soltenor.android.utility.preferences.AppPreferenceHelper;

import dagger.MembersInjector;

import de.greenrobot.event.c;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector
    implements MembersInjector<WelcomeFragment> {
  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;
  private final Provider<c> eventBusProvider;

  public WelcomeFragment_MembersInjector(Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<c> eventBusProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert appPreferenceHelperProvider != null;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;  
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<AppPreferenceHelper> appPreferenceHelperProvider, Provider<c> eventBusProvider) {  
    return new WelcomeFragment_MembersInjector(appPreferenceHelperProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {  
    // A null fragment is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectAppPreferenceHelper(WelcomeFragment instance, Provider<AppPreferenceHelper> appPreferenceHelperProvider) {  
    instance.appPreferenceHelper = appPreferenceHelperProvider.get();
  }

  public static void injectEventBus(WelcomeFragment instance, Provider<c> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }
}
