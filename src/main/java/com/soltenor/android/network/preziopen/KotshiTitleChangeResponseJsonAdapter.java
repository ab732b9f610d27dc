/*
 * Converts TitleChangeResponse objects to and from a JSON object with the required strings "title"
 * and "modified_at", the latter stored in the property modifiedAt. fromJson reads both keys in any
 * order, ignores other keys, and fails with NullPointerException if either is missing or null.
 * toJson writes them back in that order.
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTitleChangeResponseJsonAdapter extends NamedJsonAdapter<TitleChangeResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("title", "modified_at");

  public KotshiTitleChangeResponseJsonAdapter() {
    super("KotshiJsonAdapter(TitleChangeResponse)");
  }

  @Override
  public TitleChangeResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String title = null;
    String modifiedAt = null;
    StringBuilder error = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          title = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          // The modified_at value is kept as the raw string. Nothing here parses it as a date, so
          // any string is accepted.
          modifiedAt = reader.nextString();
          }
          break;
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    if (title == null) {
      error = KotshiUtils.appendNullableError(error, "title");
    }
    // The error uses the property name modifiedAt, not the key "modified_at", so a body with only
    // "title" throws naming modifiedAt.
    if (modifiedAt == null) {
      error = KotshiUtils.appendNullableError(error, "modifiedAt");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new TitleChangeResponse(
      title,
      modifiedAt
    );
  }

  @Override
  public void toJson(JsonWriter writer, TitleChangeResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("modified_at");
    writer.value(value.getModifiedAt());
    writer.endObject();
  }
}
