/*
 * Reads and writes an OnAirStatusResponse as a JSON object with seven snake_case keys using Moshi.
 * fromJson accepts the keys in any order, keeps the last value seen for each and skips unknown
 * keys. Once the object closes, it checks that every field got a non-null value and gathers the
 * missing ones into one NullPointerException. toJson writes the same seven keys in a fixed order.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiOnAirStatusResponseJsonAdapter
    extends NamedJsonAdapter<OnAirStatusResponse> {
  /**
   * Each name's position here is the case number selectName returns below, so reordering this list
   * means renumbering the switch.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("min_server_datetime","tracking_oid","session_id","putma_id_hash","max_step_number","total_step_count","current_step_number");

  public KotshiOnAirStatusResponseJsonAdapter() {
    super("KotshiJsonAdapter(OnAirStatusResponse)");
  }

  @Override public OnAirStatusResponse fromJson(JsonReader reader) throws IOException {
    // A JSON null in place of the object yields null rather than an error.
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // The numeric fields start at 0, so these flags are the only way to tell a missing or null
    // number from a real 0.
    boolean minServerDateTimeSet = false;
    boolean maxStepNumberSet = false;
    boolean totalStepCountSet = false;
    boolean currentStepNumberSet = false;
    StringBuilder stringBuilder = null;
    long minServerDateTime = 0L;
    String trackingOid = null;
    String sessionId = null;
    String putmaIdHash = null;
    int maxStepNumber = 0;
    int totalStepCount = 0;
    int currentStepNumber = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A JSON null is consumed and leaves the flag unset, so it is reported as missing at the
          // end, just like an absent key.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            minServerDateTime = reader.nextLong();
            minServerDateTimeSet = true;
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            trackingOid = reader.nextString();
          }
          break;
        case 2:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            sessionId = reader.nextString();
          }
          break;
        case 3:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            putmaIdHash = reader.nextString();
          }
          break;
        case 4:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            maxStepNumber = reader.nextInt();
            maxStepNumberSet = true;
          }
          break;
        case 5:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            totalStepCount = reader.nextInt();
            totalStepCountSet = true;
          }
          break;
        case 6:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            currentStepNumber = reader.nextInt();
            currentStepNumberSet = true;
          }
          break;
        // Unknown keys are skipped together with their values, so extra server fields do not break
        // parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Each missing field adds its name to one builder in declaration order. For example, an object
    // lacking session_id and max_step_number fails once, naming sessionId and then maxStepNumber.
    if(!minServerDateTimeSet) {
      stringBuilder = KotshiUtils.appendNullableError(null, "minServerDateTime");
    }
    if(trackingOid == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "trackingOid");
    }
    if(sessionId == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "sessionId");
    }
    if(putmaIdHash == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "putmaIdHash");
    }
    if(!maxStepNumberSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "maxStepNumber");
    }
    if(!totalStepCountSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "totalStepCount");
    }
    if(!currentStepNumberSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "currentStepNumber");
    }
    if(stringBuilder != null) {
      // Thrown only after the whole object has been read, so the message lists every missing
      // field, not just the first.
      throw new NullPointerException(stringBuilder.toString());
    }
    return new OnAirStatusResponse(minServerDateTime,trackingOid,sessionId,putmaIdHash,maxStepNumber,totalStepCount,currentStepNumber);
  }

  @Override public void toJson(JsonWriter writer, OnAirStatusResponse value) throws IOException {
    // A null response is written as a JSON null.
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("min_server_datetime");
    writer.value(value.getMinServerDateTime());
    writer.name("tracking_oid");
    writer.value(value.getTrackingOid());
    writer.name("session_id");
    writer.value(value.getSessionId());
    writer.name("putma_id_hash");
    writer.value(value.getPutmaIdHash());
    writer.name("max_step_number");
    writer.value(value.getMaxStepNumber());
    writer.name("total_step_count");
    writer.value(value.getTotalStepCount());
    writer.name("current_step_number");
    writer.value(value.getCurrentStepNumber());
    writer.endObject();
  }
}
