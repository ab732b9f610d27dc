package com.soltenor.android.live;

import g3.d_2;
import g3.g_2;
import g3.h_2;
import g3.j_2;

import java.util.Set;

/**
 * Empty listener so subclasses override only the events they need.
 */
class PresenceChannelEventListenerAdapter implements d_2 {
  @Override
  public void onEvent(g_2 channelEvent) {
  }

  @Override
  public void onAuthenticationFailure(String message, Exception e) {
  }

  @Override
  public void onSubscriptionSucceeded(String channelName) {
  }

  @Override
  public void onUsersInformationReceived(String channelName, Set<j_2> users) {
  }

  @Override
  public void userSubscribed(String channelName, j_2 user) {
  }

  @Override
  public void userUnsubscribed(String channelName, j_2 user) {
  }

  /**
   * onError is the only method with a body here; it passes this listener, the message and the
   * exception to h_2.a.
   */
  @Override
  public void onError(String message, Exception e) {
    h_2.a(this, message, e);
  }
}
