package com.soltenor.analytics.android.generated.dev;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Event sender. */
public abstract class EventSender {

  /**
   * Both providers are kept and read on every send, so their values are taken at send time, not at
   * construction.
   */
  public EventSender(PlatformInfoProvider platformInfo, UserInfo userInfo) {
    this.platformInfo = platformInfo;
    this.userInfo = userInfo;
  }
  /** Checks the category of an event before it is sent. */
  protected abstract boolean isAllowed(final String theCategory);
  /** Sends the combined JSON and the event body JSON. */
  protected abstract void dispatch(final String theAllJson, final String theEventJson);
  /**
   * Sends the given event with the provided properties to Analytics
   *
   * @param theEvent Event to send
   */
  private void sendEvent(final AnalyticsEvent2 theEvent) {
    isAllowed(theEvent.getCategory());
    // Built once. The same element goes under "body" and into the second dispatch argument, so
    // both strings carry identical event data.
    final JsonElement eventProps = theEvent.getProperties();
    final JsonObject allJson = new JsonObject();
    // Key order in the combined object is platform, user, core, body.
    allJson.add("platform", platformInfo.toJson());
    allJson.add("user", userInfo.toJson());
    allJson.add("core", theEvent.getCommonFields());
    allJson.add("body", eventProps);
    dispatch(allJson.toString(), eventProps.toString());
  }

  private UserInfo userInfo;

  private PlatformInfoProvider platformInfo;

  /** Gets stored UserInfo. */
  public UserInfo getUserInfo() {
    return userInfo;
  }

  /**
   * Send a new Android Custom Tabs launched event
   *
   * @param theBuilder event builder in progress
   */
  public void logCustomTabsLaunched(final AndroidCustomTabsLaunchedEvent.Builder<Object> theBuilder) {
    // build() stamps client_time here, when the event is sent, not when the caller started filling
    // the builder.
    sendEvent(theBuilder.build());
  }

  /** Send a new Android Embedded browser launched event */
  public void logEmbeddedBrowserLaunched() {
    // Events without caller values are created and built in one step.
    sendEvent(AndroidEmbeddedBrowserLaunchedEvent.builder().build());
  }

  /**
   * Send a new Android Login deeplink caught event
   *
   * @param theBuilder event builder in progress
   */
  public void logLoginDeeplinkCaught(final LoginDeeplinkCaughtEvent.Builder<Object> theBuilder) {
    sendEvent(theBuilder.build());
  }

  /** Send a new Android Login failed event */
  public void trackLoginFailed() {
    sendEvent(LoginFailedEvent.builder().build());
  }

  /** Send a new Android Login started event */
  public void trackLoginStarted() {
    sendEvent(LoginStartedEvent.builder().build());
  }

  /** Send a new Android Login Success event */
  public void trackLoginSuccess() {
    sendEvent(LoginSuccessEvent.builder().build());
  }

}
