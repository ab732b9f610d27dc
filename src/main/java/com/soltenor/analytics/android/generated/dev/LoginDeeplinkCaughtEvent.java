/*
 * Describes the login deeplink event, which carries one caller value, whether the activity was
 * finishing, along with builder constants and the build-time clock. A caller takes a builder from
 * builder(), calls setActivityFinishing and passes it to EventSender.logLoginDeeplinkCaught, which
 * builds the event and sends it. The body JSON holds event_name and is_activity_finishing, and the
 * core JSON holds the six common keys from getCommonFields.
 */
package com.soltenor.analytics.android.generated.dev;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class LoginDeeplinkCaughtEvent extends AnalyticsEvent2 {

  private final String type;

  private final String eventType;

  private final String component;

  private final String eventSource;

  private final Long clientTime;

  private final Long schemaId;

  private final String eventName;

  /**
   * This is a boxed Boolean, so it stays null if the setter is skipped, and Gson then writes
   * is_activity_finishing as JSON null rather than false.
   */
  private final Boolean activityFinishing;

  @Override
  JsonElement getProperties() {
    final JsonObject props = new JsonObject();
    props.addProperty("event_name", eventName);
    // The JSON key is is_activity_finishing, while the field is named activityFinishing.
    props.addProperty("is_activity_finishing", activityFinishing);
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

  @Override
  String getCategory() {
    return type;
  }

  @SuppressWarnings("unchecked")
  private LoginDeeplinkCaughtEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    component = builder.getComponent();
    eventSource = builder.getEventSource();
    clientTime = builder.getClientTime();
    schemaId = builder.getSchemaId();
    eventName = builder.getEventName();
    // The value is read from the builder once, so later setter calls on the same builder do not
    // change this event.
    activityFinishing = builder.getActivityFinishing();
  }

  /**
   * Get a builder instance for this event
   *
   * @return A new builder
   */
  public static Builder<Object> builder() {
    return new Builder<>();
  }

  /**
   * Passing the same builder to EventSender twice builds two separate events, each with its own
   * timestamp.
   */
  public static class Builder<T> extends AnalyticsEventBuilder {


    private Boolean activityFinishing;

    private Builder() {}

    /**
     * Set the activityFinishing of this event
     *
     * @param theActivityFinishing the activityFinishing to set
     * @return The current builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder<Object> setActivityFinishing(@NonNull final Boolean theActivityFinishing) {
      this.activityFinishing = theActivityFinishing;
      // This returns the same instance cast to Builder<Object>, and the cast is unchecked because
      // generics are erased.
      return (Builder<Object>) this;
    }

    private Boolean getActivityFinishing() {
      return activityFinishing;
    }

    private String getType() {
      return "DevDeveloper";
    }

    private String getEventType() {
      return "AndroidLoginDeeplinkCaught";
    }

    private String getComponent() {
      return "Android";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 20992L;
    }

    private String getEventName() {
      return "AndroidLoginDeeplinkCaughtMobileAndroid";
    }

    /** Builds an event of this type. */
    LoginDeeplinkCaughtEvent build() {
      return new LoginDeeplinkCaughtEvent(this);
    }
  }

}
