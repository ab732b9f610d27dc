package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.m;

import java.io.IOException;

import se.ansman.kotshi.a;
import se.ansman.kotshi.b;

public final class KotshiAccessTokenJsonAdapter extends b<AccessToken> {
  private static final JsonReader.b OPTIONS = JsonReader.b.a(
    "access_token"
    );

  public KotshiAccessTokenJsonAdapter() {
    super("KotshiJsonAdapter(AccessToken)");
  }

  @Override
  public AccessToken fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null is handled before the object is opened, so no AccessToken is built for
    // it.
    if (reader.i0() == JsonReader.Token.NULL) {
      return reader.T();
    }
    String accessToken = null;
    reader.n();
    while (reader.u()) {
      switch (reader.m0(OPTIONS)) {
        case 0:
          // An explicit null for access_token leaves the field unset, so it then fails the
          // required-field check below.
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          accessToken = reader.g0();
          break;
        default:
          reader.R();
          reader.q0();
      }
    }
    reader.r();
    StringBuilder missingFields = null;
    // accessToken is required; the exception names the property, not the JSON key access_token.
    if (accessToken == null) {
      missingFields = a.a(missingFields, "accessToken");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new AccessToken(accessToken);
  }

  @Override
  public void toJson(m writer, AccessToken value) throws IOException {
    if (value == null) {
      writer.J();
      return;
    }
    writer.n();
    writer.I("access_token");
    writer.o0(value.getAccessToken());
    writer.r();
  }
}
