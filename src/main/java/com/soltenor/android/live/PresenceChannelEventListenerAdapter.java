package com.soltenor.android.live;

import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import java.util.Set;

/**
 * Empty listener so subclasses override only the events they need.
 */
class PresenceChannelEventListenerAdapter implements PresenceChannelEventListener {
  @Override
  public void onEvent(PusherEvent channelEvent) {
  }

  @Override
  public void onAuthenticationFailure(String message, Exception e) {
  }

  @Override
  public void onSubscriptionSucceeded(String channelName) {
  }

  @Override
  public void onUsersInformationReceived(String channelName, Set<User> users) {
  }

  @Override
  public void userSubscribed(String channelName, User user) {
  }

  @Override
  public void userUnsubscribed(String channelName, User user) {
  }

  /**
   * onError is the only method with a body here; it passes the message and the exception to
   * the listener's default onError.
   */
  @Override
  public void onError(String message, Exception e) {
    PresenceChannelEventListener.super.onError(message, e);
  }
}
