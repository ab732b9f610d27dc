/*
 * Converts TitleChangeRequest objects to and from a JSON object with two required strings, "oid"
 * and "title". fromJson returns null for a JSON null. Otherwise it reads both keys in any order,
 * skips unknown ones, and throws NullPointerException naming each key that is missing or null.
 * toJson writes "oid" then "title".
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiTitleChangeRequestJsonAdapter extends NamedJsonAdapter<TitleChangeRequest> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("oid", "title");

  public KotshiTitleChangeRequestJsonAdapter() {
    super("KotshiJsonAdapter(TitleChangeRequest)");
  }

  @Override
  public TitleChangeRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String oid = null;
    String title = null;
    StringBuilder error = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // "oid": null is consumed without storing anything, so it is reported exactly like an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          oid = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          title = reader.nextString();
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
    if (oid == null) {
      error = KotshiUtils.appendNullableError(error, "oid");
    }
    // An empty title "" passes this check; only a missing or null value fails. Both checks run
    // before the throw, so a body of {} names oid and title together.
    if (title == null) {
      error = KotshiUtils.appendNullableError(error, "title");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new TitleChangeRequest(
      oid,
      title
    );
  }

  @Override
  public void toJson(JsonWriter writer, TitleChangeRequest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("oid");
    writer.value(value.getOid());
    writer.name("title");
    writer.value(value.getTitle());
    writer.endObject();
  }
}
