/*
 * Converts a PrivacyChangeRequest to and from a JSON object holding two required strings, "oid"
 * and "privacy". fromJson returns null for a top-level JSON null. Otherwise it reads both keys in
 * any order, skips unknown keys, and throws NullPointerException naming each key that is absent or
 * null. toJson writes "oid" then "privacy".
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiPrivacyChangeRequestJsonAdapter extends NamedJsonAdapter<PrivacyChangeRequest> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("oid", "privacy");

  public KotshiPrivacyChangeRequestJsonAdapter() {
    super("KotshiJsonAdapter(PrivacyChangeRequest)");
  }

  @Override
  public PrivacyChangeRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String oid = null;
    String privacy = null;
    StringBuilder error = null;
    while (reader.hasNext()) {
      // Case numbers are positions in OPTIONS, and -1 means a key not listed there. For such a key
      // both the name and the value are skipped, so the loop stays in step.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // nextString also returns a number in string form, so "oid": 123 is read as "123"; only
          // null is dropped.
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
          privacy = reader.nextString();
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
    if (privacy == null) {
      error = KotshiUtils.appendNullableError(error, "privacy");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new PrivacyChangeRequest(
      oid,
      privacy
    );
  }

  @Override
  public void toJson(JsonWriter writer, PrivacyChangeRequest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("oid");
    writer.value(value.getOid());
    writer.name("privacy");
    writer.value(value.getPrivacy());
    writer.endObject();
  }
}
