/*
 * Fills the spiceManager and sessionManager fields of a RemotePresentationFragment from two
 * providers. create builds an instance whose injectMembers sets both fields, and the two static
 * helpers each set one field.
 */
package com.soltenor.android.viewer.fragment;

import com.octo.android.robospice.a_2;
import com.soltenor.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemotePresentationFragment_MembersInjector implements MembersInjector<RemotePresentationFragment> {
  private final Provider<a_2> spiceManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The assert checks run only when assertions are enabled; otherwise null providers are stored as
   * given.
   */
  public RemotePresentationFragment_MembersInjector(Provider<a_2> spiceManagerProvider, Provider<SessionManager> sessionManagerProvider) {  
    assert spiceManagerProvider != null;
    this.spiceManagerProvider = spiceManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RemotePresentationFragment> create(Provider<a_2> spiceManagerProvider, Provider<SessionManager> sessionManagerProvider) {  
      return new RemotePresentationFragment_MembersInjector(spiceManagerProvider, sessionManagerProvider);
  }

  /**
   * A null target is rejected before either provider is asked. spiceManager is set before
   * sessionManager.
   */
  @Override
  public void injectMembers(RemotePresentationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.spiceManager = spiceManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }

  /**
   * The static forms set a single field each and skip the null check done in injectMembers.
   */
  public static void injectSpiceManager(RemotePresentationFragment instance, Provider<a_2> spiceManagerProvider) {  
    instance.spiceManager = spiceManagerProvider.get();
  }

  public static void injectSessionManager(RemotePresentationFragment instance, Provider<SessionManager> sessionManagerProvider) {  
    instance.sessionManager = sessionManagerProvider.get();
  }
}
