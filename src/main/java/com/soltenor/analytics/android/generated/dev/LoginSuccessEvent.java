/*
 * Describes the login success event, which has no caller-set values: all fields are builder
 * constants except client_time, taken from the clock in the constructor.
 * EventSender.trackLoginSuccess creates a builder, builds the event and passes it to sendEvent,
 * which nests getProperties under "body" and getCommonFields under "core". Both property methods
 * return a new JsonObject, and Gson preserves the order in which keys are added.
 */
package com.soltenor.analytics.android.generated.dev;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class LoginSuccessEvent extends AnalyticsEvent2 {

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
   * The returned type, "DevDeveloper", is the category EventSender checks with isAllowed.
   */
  @Override
  String getCategory() {
    return type;
  }

  private LoginSuccessEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    component = builder.getComponent();
    eventSource = builder.getEventSource();
    // The timestamp comes from build(), so it records when trackLoginSuccess ran rather than when
    // the builder was made.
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
     * With a private constructor, builder() is the only way to obtain a builder.
     */
    private Builder() {}

    private String getType() {
      return "DevDeveloper";
    }

    private String getEventType() {
      return "AndroidLoginSuccess";
    }

    private String getComponent() {
      return "Android";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      // The zone does not affect epoch milliseconds, so the UTC calendar yields the same
      // current-time value.
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 20894L;
    }

    private String getEventName() {
      return "AndroidLoginSuccessMobileAndroid";
    }

    /** Builds an event of this type. */
    LoginSuccessEvent build() {
      return new LoginSuccessEvent(this);
    }
  }

}
