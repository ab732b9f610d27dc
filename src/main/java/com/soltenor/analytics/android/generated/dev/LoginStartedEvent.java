/*
 * Describes the login start event, made only of builder constants plus the client time read while
 * build() runs. EventSender.trackLoginStarted builds it from a fresh builder and sends it, and
 * sendEvent places getProperties under "body" and getCommonFields under "core". Each call to
 * either property method makes a new JsonObject from the final fields, and Gson keeps those keys
 * in the order they are added.
 */
package com.soltenor.analytics.android.generated.dev;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class LoginStartedEvent extends AnalyticsEvent2 {

  private final String type;

  private final String eventType;

  private final String component;

  private final String eventSource;

  private final Long clientTime;

  private final Long schemaId;

  private final String eventName;

  @Override
  JsonElement getProperties() {
    final JsonObject props = new JsonObject();
    props.addProperty("event_name", eventName);
    return props;
  }

  @Override
  JsonElement getCommonFields() {
    final JsonObject props = new JsonObject();
    props.addProperty("type", type);
    props.addProperty("event_type", eventType);
    props.addProperty("component", component);
    props.addProperty("event_source", eventSource);
    props.addProperty("client_time", clientTime);
    props.addProperty("schema_id", schemaId);
    return props;
  }

  /**
   * The type field doubles as the category, so "DevDeveloper" is both checked by EventSender and
   * written as "type".
   */
  @Override
  String getCategory() {
    return type;
  }

  private LoginStartedEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    component = builder.getComponent();
    eventSource = builder.getEventSource();
    // The clock is read during construction, so client_time matches the moment trackLoginStarted
    // called build().
    clientTime = builder.getClientTime();
    schemaId = builder.getSchemaId();
    eventName = builder.getEventName();
  }

  /**
   * Get a builder instance for this event
   *
   * @return A new builder
   */
  public static Builder builder() {
    return new Builder();
  }

  public static class Builder extends AnalyticsEventBuilder {


    /**
     * The private constructor leaves builder() as the only entry point.
     */
    private Builder() {}

    private String getType() {
      return "DevDeveloper";
    }

    private String getEventType() {
      return "AndroidLoginStarted";
    }

    private String getComponent() {
      return "Android";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      // Epoch milliseconds are independent of zone, so choosing UTC does not change the number.
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 20998L;
    }

    private String getEventName() {
      return "AndroidLoginStartedMobileAndroid";
    }

    /** Builds an event of this type. */
    LoginStartedEvent build() {
      return new LoginStartedEvent(this);
    }
  }

}
