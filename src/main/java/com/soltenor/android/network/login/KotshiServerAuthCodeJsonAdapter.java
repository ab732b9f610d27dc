/*
 * Moshi adapter, using Kotshi helpers, that converts between ServerAuthCode and a JSON object
 * whose code key holds the string; the JSON key is code, while the name reported in errors is
 * serverAuthCode.
 */
package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiServerAuthCodeJsonAdapter extends NamedJsonAdapter<ServerAuthCode> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
    "code"
    );

  public KotshiServerAuthCodeJsonAdapter() {
    super("KotshiJsonAdapter(ServerAuthCode)");
  }

  @Override
  public ServerAuthCode fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String serverAuthCode = null;
    reader.beginObject();
    while (reader.hasNext()) {
      // Only code matches index 0; unknown names return -1 and are skipped along with their
      // values, so extra fields in the JSON do not make parsing fail.
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          serverAuthCode = reader.nextString();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    StringBuilder missingFields = null;
    // Both {"code": null} and {} reach this point with a null value and throw a
    // NullPointerException listing serverAuthCode, while an empty string passes.
    if (serverAuthCode == null) {
      missingFields = KotshiUtils.appendNullableError(missingFields, "serverAuthCode");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new ServerAuthCode(serverAuthCode);
  }

  @Override
  public void toJson(JsonWriter writer, ServerAuthCode value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("code");
    writer.value(value.getServerAuthCode());
    writer.endObject();
  }
}
