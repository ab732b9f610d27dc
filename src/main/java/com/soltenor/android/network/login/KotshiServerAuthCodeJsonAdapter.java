package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.m;

import java.io.IOException;

import se.ansman.kotshi.a;
import se.ansman.kotshi.b;

public final class KotshiServerAuthCodeJsonAdapter extends b<ServerAuthCode> {
  /**
   * The JSON key "code" maps to serverAuthCode; its index in this list is case 0 below.
   */
  private static final JsonReader.b OPTIONS = JsonReader.b.a(
    "code"
    );

  public KotshiServerAuthCodeJsonAdapter() {
    super("KotshiJsonAdapter(ServerAuthCode)");
  }

  @Override
  public ServerAuthCode fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null is handled before the object is opened, so no ServerAuthCode is built.
    if (reader.i0() == JsonReader.Token.NULL) {
      return reader.T();
    }
    String serverAuthCode = null;
    reader.n();
    while (reader.u()) {
      switch (reader.m0(OPTIONS)) {
        case 0:
          // An explicit null for "code" leaves the value unset and so fails the required check.
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          serverAuthCode = reader.g0();
          break;
        default:
          reader.R();
          reader.q0();
      }
    }
    reader.r();
    StringBuilder missingFields = null;
    // The exception names the property serverAuthCode, not the JSON key "code".
    if (serverAuthCode == null) {
      missingFields = a.a(missingFields, "serverAuthCode");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new ServerAuthCode(serverAuthCode);
  }

  @Override
  public void toJson(m writer, ServerAuthCode value) throws IOException {
    if (value == null) {
      writer.J();
      return;
    }
    writer.n();
    writer.I("code");
    writer.o0(value.getServerAuthCode());
    writer.r();
  }
}
