/*
 * Fills the sessionManager field of an EndScreenFragment from a Provider. This happens either
 * through an instance built by create and its injectMembers, or through the static
 * injectSessionManager helper.
 */
package com.soltenor.android.viewer.canvas.views;

import com.soltenor.android.service.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndScreenFragment_MembersInjector implements MembersInjector<EndScreenFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  public EndScreenFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider) {  
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<EndScreenFragment> create(Provider<SessionManager> sessionManagerProvider) {  
      return new EndScreenFragment_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(EndScreenFragment instance) {  
    // A null target is rejected with a NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on the instance.
   */
  public static void injectSessionManager(EndScreenFragment instance, Provider<SessionManager> sessionManagerProvider) {  
    instance.sessionManager = sessionManagerProvider.get();
  }
}
