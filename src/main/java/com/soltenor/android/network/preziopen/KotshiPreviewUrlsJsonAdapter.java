/*
 * Converts PreviewUrls to and from a JSON object with four required string keys, each mapped to a
 * differently named property: "smaller_overview" to small, "overview" to normal, "larger_overview"
 * to large and "first_frame" to firstFrame. fromJson fills local variables in whatever order the
 * keys arrive, then checks all four together and builds the object. toJson writes the keys back in
 * the fixed order above.
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPreviewUrlsJsonAdapter extends NamedJsonAdapter<PreviewUrls> {
  /**
   * Order matters here because the case numbers in fromJson are these positions, so 0 is
   * "smaller_overview" and 3 is "first_frame".
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("smaller_overview", "overview", "larger_overview", "first_frame");

  public KotshiPreviewUrlsJsonAdapter() {
    super("KotshiJsonAdapter(PreviewUrls)");
  }

  @Override
  public PreviewUrls fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String small = null;
    String normal = null;
    String large = null;
    String firstFrame = null;
    StringBuilder error = null;
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, but a later null for that key is consumed
      // without clearing what was read before.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          small = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          normal = reader.nextString();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          large = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          firstFrame = reader.nextString();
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
    // Every missing or null key is added to the same error, so an object holding only "overview"
    // throws one NullPointerException naming small, large and firstFrame. The names are property
    // names, not JSON keys.
    if (small == null) {
      error = KotshiUtils.appendNullableError(error, "small");
    }
    if (normal == null) {
      error = KotshiUtils.appendNullableError(error, "normal");
    }
    if (large == null) {
      error = KotshiUtils.appendNullableError(error, "large");
    }
    if (firstFrame == null) {
      error = KotshiUtils.appendNullableError(error, "firstFrame");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new PreviewUrls(
      small,
      normal,
      large,
      firstFrame
    );
  }

  @Override
  public void toJson(JsonWriter writer, PreviewUrls value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("smaller_overview");
    writer.value(value.getSmall());
    writer.name("overview");
    writer.value(value.getNormal());
    writer.name("larger_overview");
    writer.value(value.getLarge());
    writer.name("first_frame");
    writer.value(value.getFirstFrame());
    writer.endObject();
  }
}
