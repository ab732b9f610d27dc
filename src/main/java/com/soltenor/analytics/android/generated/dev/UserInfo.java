package com.soltenor.analytics.android.generated.dev;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Provider for all the user specific information for analytics events */

public abstract class UserInfo {
  /** Session identifier */
  @Nullable
  public abstract String getSessionId();
  /** User name */
  @Nullable
  public abstract String getUserName();
  /** Builds a JSON object from the provided values. */
  public JsonElement toJson() {
    final JsonObject props = new JsonObject();
    // Either getter may return null. The key is then kept with a JSON null value rather than
    // dropped.
    props.addProperty("session_id", getSessionId());
    props.addProperty("user_name", getUserName());
    return props;
  }

}
