package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event built from fixed builder constants plus one caller value, the soltenor OID. Every field is
 * set once, in the constructor.
 */
public final class OpenDetailedViewEvent extends AnalyticsEvent2 {

  private final String type;

  private final String eventType;

  private final String eventSource;

  private final Long clientTime;

  private final Long schemaId;

  private final String eventName;

  private final String soltenorOid;

  @Override
  JsonElement getEventProperties() {
    final JsonObject props = new JsonObject();
    // If setSoltenorOid was never called, soltenor_oid is still written, with a JSON null value.
    props.addProperty("event_name", eventName);
    props.addProperty("soltenor_oid", soltenorOid);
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
   * clientTime is read here, so it records when build() ran, in epoch milliseconds, not when the
   * event is sent.
   */
  @SuppressWarnings("unchecked")
  private OpenDetailedViewEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    eventSource = builder.getEventSource();
    clientTime = builder.getClientTime();
    schemaId = builder.getSchemaId();
    eventName = builder.getEventName();
    soltenorOid = builder.getSoltenorOid();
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
   * Only builder() creates one, and build() is package-private, so only code in this package turns
   * it into an event.
   */
  public static class Builder<T> extends BaseBuilder {


    private String soltenorOid;

    private Builder() {}

    /**
     * Set the soltenorOid value
     *
     * @param theSoltenorOid the soltenorOid to set
     * @return The current builder
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder<Object> setSoltenorOid(@NonNull final String theSoltenorOid) {
      this.soltenorOid = theSoltenorOid;
      return (Builder<Object>) this;
    }

    private String getSoltenorOid() {
      return soltenorOid;
    }

    private String getType() {
      return "Analytics";
    }

    private String getEventType() {
      return "OpenDetailedView";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 15522L;
    }

    private String getEventName() {
      return "OpenDetailedViewMobileAndroid";
    }

    /** Builds an event of this type. */
    OpenDetailedViewEvent build() {
      return new OpenDetailedViewEvent(this);
    }
  }

}
