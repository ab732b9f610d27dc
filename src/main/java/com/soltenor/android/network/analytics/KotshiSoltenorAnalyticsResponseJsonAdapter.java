/*
 * Converts between SoltenorAnalyticsResponse values and JSON objects with the keys message and
 * code. fromJson reads the keys in any order and skips unknown keys. It treats an explicit JSON
 * null like an absent key. It then throws one NullPointerException naming every required property
 * that is missing. toJson writes both keys in a fixed order.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSoltenorAnalyticsResponseJsonAdapter
    extends NamedJsonAdapter<SoltenorAnalyticsResponse> {
  /**
   * The position of each name here is the case label that selectName returns in fromJson: 0 for
   * message, 1 for code, and -1 for any other key.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("message","code");

  public KotshiSoltenorAnalyticsResponseJsonAdapter() {
    super("KotshiJsonAdapter(SoltenorAnalyticsResponse)");
  }

  @Override public SoltenorAnalyticsResponse fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null yields a null result instead of an object.
      return reader.nextNull();
    }
    reader.beginObject();
    // code is a primitive, so its default 0 cannot mean absent. This flag records that a non-null
    // code was read, so a payload with code 0 still passes.
    boolean codeSet = false;
    StringBuilder stringBuilder = null;
    String message = null;
    int code = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            message = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            code = reader.nextInt();
            codeSet = true;
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Errors collect in one builder, so an empty object {} fails with a message naming both
    // message and code, not just the first.
    if(message == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "message");
    }
    if(!codeSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "code");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new SoltenorAnalyticsResponse(message,code);
  }

  @Override public void toJson(JsonWriter writer, SoltenorAnalyticsResponse value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("message");
    writer.value(value.getMessage());
    writer.name("code");
    writer.value(value.getCode());
    writer.endObject();
  }
}
