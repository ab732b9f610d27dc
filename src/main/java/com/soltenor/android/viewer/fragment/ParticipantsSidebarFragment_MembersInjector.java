/*
 * Fills the two injected fields of ParticipantsSidebarFragment from providers, calling each
 * provider's get on every injection. injectMembers rejects a null fragment with a
 * NullPointerException. The static helpers each set a single field.
 */
package com.soltenor.android.viewer.fragment;

import com.soltenor.android.network.preziopen.PresentationService;
import com.soltenor.android.viewer.session.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParticipantsSidebarFragment_MembersInjector implements MembersInjector<ParticipantsSidebarFragment> {
  private final Provider<UserData> userDataProvider;
  private final Provider<PresentationService> presentationServiceProvider;

  public ParticipantsSidebarFragment_MembersInjector(Provider<UserData> userDataProvider,
      Provider<PresentationService> presentationServiceProvider) {  
    // These asserts check the providers only when assertions are enabled in the JVM.
    assert userDataProvider != null;
    this.userDataProvider = userDataProvider;  
    assert presentationServiceProvider != null;
    this.presentationServiceProvider = presentationServiceProvider;
  }  

  @Override
  public void injectMembers(ParticipantsSidebarFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userData = userDataProvider.get();
    instance.presentationService = presentationServiceProvider.get();
  }  

  /**
   * Factory that wraps the constructor, so both providers must be non-null here as well.
   */
  public static MembersInjector<ParticipantsSidebarFragment> create(
      Provider<UserData> userDataProvider,
      Provider<PresentationService> presentationServiceProvider) {  
      return new ParticipantsSidebarFragment_MembersInjector(userDataProvider, presentationServiceProvider);
  }

  /**
   * Sets only userData from the provider's get, without the null check that injectMembers
   * performs.
   */
  public static void injectUserData(ParticipantsSidebarFragment instance, Provider<UserData> userDataProvider) {
    instance.userData = userDataProvider.get();
  }

  public static void injectPresentationService(ParticipantsSidebarFragment instance, Provider<PresentationService> presentationServiceProvider) {
    instance.presentationService = presentationServiceProvider.get();
  }
}
