/*
 * Moshi adapter, built on Kotshi helpers, that maps a JSON object with an access_token string to
 * AccessToken and back. Reading keeps the last non-null value seen for that key and skips every
 * other key; writing emits that single key.
 */
package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAccessTokenJsonAdapter extends NamedJsonAdapter<AccessToken> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "access_token"
    );

  public KotshiAccessTokenJsonAdapter() {
    super("KotshiJsonAdapter(AccessToken)");
  }

  @Override
  public AccessToken fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String accessToken = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // selectName returns 0 for access_token, the only option, and -1 for any other name, which
      // leaves that name unread, so default must skip both the name and its value.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          accessToken = reader.nextString();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    StringBuilder missingFields = null;
    // A missing key and an explicit null both leave accessToken null, so either case throws a
    // NullPointerException naming accessToken.
    if (accessToken == null) {
      missingFields = KotshiUtils.appendNullableError(missingFields, "accessToken");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new AccessToken(accessToken);
  }

  @Override
  public void toJson(JsonWriter writer, AccessToken value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("access_token");
    writer.value(value.getAccessToken());
    writer.endObject();
  }
}
