/*
 * Maps TrackingEvent values to and from a JSON object with seven snake_case keys. Reading loops
 * over the keys in any order. selectName turns each known key into a case, unknown keys are
 * skipped, and a JSON null leaves the field unset. After the object closes, all seven properties
 * are required, and any missing ones are gathered into one NullPointerException message. Writing
 * emits all seven keys in the same order as OPTIONS.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTrackingEventJsonAdapter
    extends NamedJsonAdapter<TrackingEvent> {
  /**
   * Each position here is a case label in fromJson, so reordering this list without renumbering
   * the cases would put values into the wrong fields. For example, tracking_oid is index 3 and
   * fills trackingId.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("current_step_number","total_step_count","active_time","tracking_oid","session_id","device_id","soltenor_type");

  public KotshiTrackingEventJsonAdapter() {
    super("KotshiJsonAdapter(TrackingEvent)");
  }

  @Override public TrackingEvent fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // The three numeric fields are primitives whose default 0 is also a valid value. These flags,
    // not the values, tell whether each key was present and non-null.
    boolean currentStepSet = false;
    boolean totalStepCountSet = false;
    boolean activeTimeSet = false;
    StringBuilder stringBuilder = null;
    int currentStep = 0;
    int totalStepCount = 0;
    float activeTime = 0f;
    String trackingId = null;
    String sessionId = null;
    String deviceId = null;
    String soltenorType = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextInt fails with a JsonDataException for values such as 2.5 or ones outside the
            // int range; it does not truncate them.
            currentStep = reader.nextInt();
            currentStepSet = true;
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            totalStepCount = reader.nextInt();
            totalStepCountSet = true;
          }
          break;
        case 2:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextDouble accepts any JSON number, and the cast narrows it to float, so extra
            // precision is dropped: 12.3456789 is stored as about 12.345679.
            activeTime = (float) reader.nextDouble();
            activeTimeSet = true;
          }
          break;
        case 3:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            trackingId = reader.nextString();
          }
          break;
        case 4:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            sessionId = reader.nextString();
          }
          break;
        case 5:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            deviceId = reader.nextString();
          }
          break;
        case 6:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            soltenorType = reader.nextString();
          }
          break;
        // Unrecognised keys are consumed, name and value alike, so extra fields in the payload do
        // not break parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Each check appends to the same builder, and the first starts it from null. If only
    // session_id and device_id are missing, the message names sessionId and deviceId together.
    if(!currentStepSet) {
      stringBuilder = KotshiUtils.appendNullableError(null, "currentStep");
    }
    if(!totalStepCountSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "totalStepCount");
    }
    if(!activeTimeSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "activeTime");
    }
    if(trackingId == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "trackingId");
    }
    if(sessionId == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "sessionId");
    }
    if(deviceId == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "deviceId");
    }
    if(soltenorType == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "soltenorType");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new TrackingEvent(currentStep,totalStepCount,activeTime,trackingId,sessionId,deviceId,soltenorType);
  }

  @Override public void toJson(JsonWriter writer, TrackingEvent value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("current_step_number");
    writer.value(value.getCurrentStep());
    writer.name("total_step_count");
    writer.value(value.getTotalStepCount());
    writer.name("active_time");
    // The float widens to double when written, which can expose extra digits: 0.1f is written as
    // 0.10000000149011612.
    writer.value(value.getActiveTime());
    writer.name("tracking_oid");
    writer.value(value.getTrackingId());
    writer.name("session_id");
    writer.value(value.getSessionId());
    writer.name("device_id");
    writer.value(value.getDeviceId());
    writer.name("soltenor_type");
    writer.value(value.getSoltenorType());
    writer.endObject();
  }
}
