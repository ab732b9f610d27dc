/*
 * Converts LoginResponse objects to and from a JSON object with "status" and "error" keys for
 * Moshi. fromJson walks the object's keys once, collecting values into locals, then checks that
 * status was found before building the result, while toJson writes both keys back in a fixed
 * order.
 */
package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiLoginResponseJsonAdapter extends NamedJsonAdapter<LoginResponse> {
  private static final JsonReader.Options OPTIONS =
      JsonReader.Options.of("status", "error");

  public KotshiLoginResponseJsonAdapter() {
    super("KotshiJsonAdapter(LoginResponse)");
  }

  @Override
  public LoginResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    String status = null;
    // error starts as an empty string, so a missing "error" key or an explicit null both yield ""
    // instead of failing, unlike status.
    String error = "";

    while (reader.hasNext()) {
      // selectName returns the key's index in OPTIONS, or -1 for any other key, leaving that name
      // unread so skipName can consume it.
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            status = reader.nextString();
          }
          continue;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            error = reader.nextString();
          }
          continue;
        }

        case -1: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    StringBuilder errorBuilder = null;
    if (status == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "status");
    if (errorBuilder != null) throw new NullPointerException(errorBuilder.toString());

    return new LoginResponse(status, error);
  }

  @Override
  public void toJson(JsonWriter writer, LoginResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("status");
    writer.value(value.getStatus());

    writer.name("error");
    writer.value(value.getError());

    writer.endObject();
  }
}
