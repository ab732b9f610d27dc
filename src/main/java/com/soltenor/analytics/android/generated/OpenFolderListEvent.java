/*
 * Holds one analytics event whose values are all builder constants, apart from the client time
 * read from the clock when the event is built. The private constructor copies each builder value
 * into a final field. The two property methods turn those fields into new JSON objects: one with
 * only the event name, one with the common type, source, time and schema keys. No caller input
 * reaches the event, so builder().build() is the whole creation path.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

public final class OpenFolderListEvent extends AnalyticsEvent2 {

  private final String type;

  private final String eventType;

  private final String eventSource;

  private final Long clientTime;

  private final Long schemaId;

  private final String eventName;

  @Override
  JsonElement getEventProperties() {
    final JsonObject props = new JsonObject();
    props.addProperty("event_name", eventName);
    return props;
  }

  @Override
  JsonElement getCommonProperties() {
    final JsonObject props = new JsonObject();
    props.addProperty("type", type);
    props.addProperty("event_type", eventType);
    props.addProperty("event_source", eventSource);
    props.addProperty("client_time", clientTime);
    props.addProperty("schema_id", schemaId);
    return props;
  }

  @Override
  String getType() {
    return type;
  }

  /**
   * The clock is read through getClientTime here, so client_time marks the build() call, not the
   * builder() call.
   */
  private OpenFolderListEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    eventSource = builder.getEventSource();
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
    // The returned builder holds no state, and each build() creates a new event with a fresh
    // timestamp.
    return new Builder();
  }

  public static class Builder extends BaseBuilder {


    private Builder() {}

    private String getType() {
      return "Analytics";
    }

    private String getEventType() {
      return "OpenFolderList";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      // Epoch milliseconds do not depend on the zone, so the UTC calendar gives the same value the
      // default one would.
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 15360L;
    }

    private String getEventName() {
      return "OpenFolderListMobileAndroid";
    }

    /** Builds an event of this type. */
    OpenFolderListEvent build() {
      return new OpenFolderListEvent(this);
    }
  }

}
