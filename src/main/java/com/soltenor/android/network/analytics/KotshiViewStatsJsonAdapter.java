/*
 * Converts ViewStats to and from a JSON object holding two integer counts. count_session_id maps
 * to sessionsNumber and count_putma_id_hash maps to viewersNumber. Reading accepts the keys in any
 * order and ignores other keys. Both counts must appear with non-null values, or a
 * NullPointerException names the missing ones. Writing emits the two keys in that order.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiViewStatsJsonAdapter
    extends NamedJsonAdapter<ViewStats> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("count_session_id","count_putma_id_hash");

  public KotshiViewStatsJsonAdapter() {
    super("KotshiJsonAdapter(ViewStats)");
  }

  @Override public ViewStats fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Flags are used instead of sentinel values because a count of 0 is valid:
    // {"count_session_id":0,"count_putma_id_hash":0} gives ViewStats(0, 0), while {} fails.
    boolean sessionsNumberSet = false;
    boolean viewersNumberSet = false;
    StringBuilder stringBuilder = null;
    int sessionsNumber = 0;
    int viewersNumber = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // An explicit null is consumed but leaves the flag false, so a null count is rejected
          // just like a missing one.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            sessionsNumber = reader.nextInt();
            sessionsNumberSet = true;
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            viewersNumber = reader.nextInt();
            viewersNumberSet = true;
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    if(!sessionsNumberSet) {
      stringBuilder = KotshiUtils.appendNullableError(null, "sessionsNumber");
    }
    // Appends to the builder from the check above, so a payload lacking both keys reports both
    // names in one message.
    if(!viewersNumberSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "viewersNumber");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new ViewStats(sessionsNumber,viewersNumber);
  }

  @Override public void toJson(JsonWriter writer, ViewStats value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("count_session_id");
    writer.value(value.getSessionsNumber());
    writer.name("count_putma_id_hash");
    writer.value(value.getViewersNumber());
    writer.endObject();
  }
}
