/*
 * Maps ViewerIdentificationEvent to and from a JSON object holding the strings name, email and
 * device_id. fromJson collects the three strings in any key order, skips unknown keys and treats
 * JSON null as absent. It then requires all three before building the event. toJson writes them
 * back under the same keys.
 */
package com.soltenor.android.network.analytics;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiViewerIdentificationEventJsonAdapter
    extends NamedJsonAdapter<ViewerIdentificationEvent> {
  /**
   * device_id, at index 2, is the only key whose JSON spelling differs from its field name,
   * deviceId.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("name","email","device_id");

  public KotshiViewerIdentificationEventJsonAdapter() {
    super("KotshiJsonAdapter(ViewerIdentificationEvent)");
  }

  @Override public ViewerIdentificationEvent fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    String name = null;
    String email = null;
    String deviceId = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // An explicit null is consumed and leaves the field null, so {"name":null} fails the
          // same way as a missing name.
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            name = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            email = reader.nextString();
          }
          break;
        case 2:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            deviceId = reader.nextString();
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // An empty string passes these checks; only null counts as missing.
    if(name == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "name");
    }
    if(email == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "email");
    }
    if(deviceId == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "deviceId");
    }
    // The thrown type is NullPointerException, a runtime exception, so callers that catch only
    // IOException will not catch it.
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new ViewerIdentificationEvent(name,email,deviceId);
  }

  @Override public void toJson(JsonWriter writer, ViewerIdentificationEvent value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name");
    writer.value(value.getName());
    writer.name("email");
    writer.value(value.getEmail());
    writer.name("device_id");
    writer.value(value.getDeviceId());
    writer.endObject();
  }
}
