/*
 * Builds an analytics event from builder constants, the clock and one caller-supplied soltenor
 * OID. A caller gets a builder from builder(), may call setSoltenorOid, and then build() runs the
 * private constructor, which copies every builder value into a final field. getEventProperties and
 * getCommonProperties each return a new JsonObject from those fields. The first holds the event
 * name and OID, and the second holds the common type, source, time and schema keys.
 */
package com.soltenor.analytics.android.generated;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Event carrying the soltenor OID the folder list was opened for, alongside the fixed common fields.
 */
public final class OpenFolderListForPresentationEvent extends AnalyticsEvent2 {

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
    props.addProperty("event_name", eventName);
    // Gson writes a null String as JSON null, so the key is present even without an OID.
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

  @SuppressWarnings("unchecked")
  private OpenFolderListForPresentationEvent(final Builder builder) {
    super();
    type = builder.getType();
    eventType = builder.getEventType();
    eventSource = builder.getEventSource();
    // Client time is read at construction, so two events built from one builder at different
    // moments carry different timestamps.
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
   * No member uses T, and setSoltenorOid returns this same instance cast to Builder<Object>.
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
      // The cast is unchecked because generics are erased, hence the suppression, and no new
      // builder is created.
      return (Builder<Object>) this;
    }

    private String getSoltenorOid() {
      return soltenorOid;
    }

    private String getType() {
      return "Analytics";
    }

    private String getEventType() {
      return "OpenFolderListForPresentation";
    }

    private String getEventSource() {
      return "Android";
    }

    private Long getClientTime() {
      return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    private Long getSchemaId() {
      return 15366L;
    }

    private String getEventName() {
      return "OpenFolderListForPresentationMobileAndroid";
    }

    /** Builds an event of this type. */
    OpenFolderListForPresentationEvent build() {
      return new OpenFolderListForPresentationEvent(this);
    }
  }

}
