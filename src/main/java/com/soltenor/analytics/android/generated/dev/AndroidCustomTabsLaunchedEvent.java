/*
 * Describes the custom tabs launch event, made of builder constants, the build-time clock and the
 * caller's browser package. A caller gets a builder from builder(), sets the package and passes it
 * to EventSender.logCustomTabsLaunched, which calls the package-private build() and then
 * sendEvent. sendEvent puts getProperties under "body" and getCommonFields under "core", and
 * passes getCategory, which is "DevDeveloper" here, to isAllowed.
 */
package com.soltenor.analytics.android.generated.dev;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class AndroidCustomTabsLaunchedEvent extends AnalyticsEvent2 {

  private final String type;

  private final String eventType;

  private final String component;

  private final String eventSource;

  private final Long clientTime;

  private final Long schemaId;

  private final String eventName;

  /**
   * If setBrowserPackage was never called before build(), this is null and appears as JSON null.
   */
  private final String browserPackage;

  @Override
  JsonElement getProperties() {
    final JsonObject props = new JsonObject();
    props.addProperty("event_name", eventName);
    props.addProperty("browser_package", browserPackage);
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
   * This returns the type field, so the category checked before sending equals the "type" value in
   * the core JSON.
   */
  @Override
  String getCategory() {
    return type;
  }

  @SuppressWarnings("unchecked")
  private AndroidCustomTabsLaunchedEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    component = builder.getComponent();
    eventSource = builder.getEventSource();
    clientTime = builder.getClientTime();
    schemaId = builder.getSchemaId();
    eventName = builder.getEventName();
    browserPackage = builder.getBrowserPackage();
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
   * The constructor is private and build() is package-private, so outside this package a builder
   * can only be filled in and handed to EventSender.
   */
  public static class Builder<T> extends AnalyticsEventBuilder {


    private String browserPackage;

    private Builder() {}

    /**
     * Set the browserPackage of this event
     *
     * @param theBrowserPackage the browserPackage to set
     * @return The current builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder<Object> setBrowserPackage(@NonNull final String theBrowserPackage) {
      this.browserPackage = theBrowserPackage;
      // This returns the same instance under an unchecked cast, so setter calls chain on one
      // builder.
      return (Builder<Object>) this;
    }

    private String getBrowserPackage() {
      return browserPackage;
    }

    private String getType() {
      return "DevDeveloper";
    }

    private String getEventType() {
      return "AndroidCustomTabsLaunched";
    }

    private String getComponent() {
      return "Android";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      // This is epoch milliseconds, and the UTC zone changes only how a Calendar would split the
      // value into fields, not the value.
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 20986L;
    }

    private String getEventName() {
      return "AndroidCustomTabsLaunchedMobileAndroid";
    }

    /** Builds an event of this type. */
    AndroidCustomTabsLaunchedEvent build() {
      return new AndroidCustomTabsLaunchedEvent(this);
    }
  }

}
