/*
 * Reads and writes ViewStatisticResponse as a JSON object holding tracking_oid and a nested stats
 * object. The nested object is handed to a ViewStats adapter taken from the Moshi instance given
 * at construction. Reading and writing stats therefore follow whatever adapter that Moshi returns
 * for ViewStats. Both properties are required, and any missing ones are reported together in one
 * NullPointerException.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiViewStatisticResponseJsonAdapter
    extends NamedJsonAdapter<ViewStatisticResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("tracking_oid","stats");

  /**
   * Looked up once in the constructor and reused for every read and write.
   */
  private final JsonAdapter<ViewStats> statsAdapter;

  public KotshiViewStatisticResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ViewStatisticResponse)");
    this.statsAdapter = moshi.adapter(ViewStats.class);
  }

  @Override public ViewStatisticResponse fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    String trackingOid = null;
    ViewStats stats = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            trackingOid = reader.nextString();
          }
          break;
        case 1:
          // Unlike the string field, this case has no null branch. Whatever the delegate returns,
          // a null stats is caught by the required check after the loop.
          stats = statsAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The first check starts the builder from null, and the stats check appends to it, so missing
    // both keys names both.
    if(trackingOid == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "trackingOid");
    }
    if(stats == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "stats");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new ViewStatisticResponse(trackingOid,stats);
  }

  @Override public void toJson(JsonWriter writer, ViewStatisticResponse value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("tracking_oid");
    writer.value(value.getTrackingOid());
    writer.name("stats");
    // The delegate writes the nested value in place, between the stats name and the outer
    // endObject.
    statsAdapter.toJson(writer, value.getStats());
    writer.endObject();
  }
}
