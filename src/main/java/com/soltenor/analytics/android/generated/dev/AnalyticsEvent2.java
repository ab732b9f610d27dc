package com.soltenor.analytics.android.generated.dev;

import com.google.gson.JsonElement;

/** Parent class for the generated events */
public abstract class AnalyticsEvent2 {
  /**
   * EventSender places getProperties under "body" and getCommonFields under "core".
   */
  abstract JsonElement getProperties();
  abstract JsonElement getCommonFields();

  /**
   * Get analytics event category
   *
   * @return analytics event category
   */
  abstract String getCategory();
  abstract static class AnalyticsEventBuilder {}
}
