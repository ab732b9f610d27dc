/*
 * Converts PresentUrl to and from a JSON object whose single key "url" holds a required string.
 * fromJson returns null for a JSON null, skips any other keys, and throws NullPointerException if
 * "url" is absent or null. toJson writes the one key back.
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPresentUrlJsonAdapter extends NamedJsonAdapter<PresentUrl> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("url");

  public KotshiPresentUrlJsonAdapter() {
    super("KotshiJsonAdapter(PresentUrl)");
  }

  @Override
  public PresentUrl fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String url = null;
    StringBuilder error = null;
    while (reader.hasNext()) {
      // selectName returns the position of the matched name in OPTIONS, so case 0 is "url"; it
      // returns -1 for any other key.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // An explicit "url": null is consumed but leaves url null, so it fails the check after
          // the loop just as a missing key does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          url = reader.nextString();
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
    if (url == null) {
      error = KotshiUtils.appendNullableError(error, "url");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new PresentUrl(
      url
    );
  }

  @Override
  public void toJson(JsonWriter writer, PresentUrl value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("url");
    writer.value(value.getUrl());
    writer.endObject();
  }
}
