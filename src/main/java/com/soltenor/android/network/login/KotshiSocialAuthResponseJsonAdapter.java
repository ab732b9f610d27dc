package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.m;

import java.io.IOException;

import se.ansman.kotshi.a;
import se.ansman.kotshi.b;

public final class KotshiSocialAuthResponseJsonAdapter extends b<SocialAuthResponse> {
  /**
   * Key order fixes the case numbers below: success 0, error_code 1, error_string 2, user_email 3.
   */
  private static final JsonReader.b OPTIONS = JsonReader.b.a(
    "success",
    "error_code",
    "error_string",
    "user_email"
    );

  public KotshiSocialAuthResponseJsonAdapter() {
    super("KotshiJsonAdapter(SocialAuthResponse)");
  }

  @Override
  public SocialAuthResponse fromJson(JsonReader reader) throws IOException {
    if (reader.i0() == JsonReader.Token.NULL) {
      return reader.T();
    }
    String errorMessage = null;
    boolean isSuccessful = false;
    // user_email falls back to an empty string when absent or null; errorCode and errorMessage
    // stay null.
    String userEmail = "";
    Integer errorCode = null;
    // A primitive boolean cannot show absence, so this flag records whether success was read; a
    // JSON null for success counts as absent.
    boolean isSuccessfulBit$0 = false;
    reader.n();
    while (reader.u()) {
      switch (reader.m0(OPTIONS)) {
        case 0:
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          isSuccessful = reader.I();
          isSuccessfulBit$0 = true;
          break;
        case 1:
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          errorCode = reader.N();
          break;
        case 2:
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          errorMessage = reader.g0();
          break;
        case 3:
          if (reader.i0() == JsonReader.Token.NULL) {
            reader.T();
            break;
          }
          userEmail = reader.g0();
          break;
        default:
          reader.R();
          reader.q0();
      }
    }
    reader.r();
    StringBuilder missingFields = null;
    // Only success is required: {"error_code": 5} alone fails with isSuccessful named in the
    // exception.
    if (!isSuccessfulBit$0) {
      missingFields = a.a(missingFields, "isSuccessful");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new SocialAuthResponse(isSuccessful, errorCode, errorMessage, userEmail);
  }

  @Override
  public void toJson(m writer, SocialAuthResponse value) throws IOException {
    if (value == null) {
      writer.J();
      return;
    }
    writer.n();
    writer.I("success");
    writer.p0(value.isSuccessful());
    writer.I("error_code");
    writer.n0(value.getErrorCode());
    writer.I("error_string");
    writer.o0(value.getErrorMessage());
    writer.I("user_email");
    writer.o0(value.getUserEmail());
    writer.r();
  }
}
