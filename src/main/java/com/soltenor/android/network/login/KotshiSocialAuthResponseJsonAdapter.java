/*
 * Moshi adapter, using Kotshi helpers, between SocialAuthResponse and a JSON object with success,
 * error_code, error_string and user_email. Only success is required; the other keys are optional
 * and keep their starting values when absent or null. Writing goes through the same four keys in
 * the same order.
 */
package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiSocialAuthResponseJsonAdapter extends NamedJsonAdapter<SocialAuthResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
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
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    String errorMessage = null;
    // isSuccessful starts as false, so the separate isSuccessfulBit$0 flag is what records whether
    // success was actually read; without it a missing key would pass as false.
    boolean isSuccessful = false;
    // An absent or null user_email yields "" here, while an absent errorCode or errorMessage stays
    // null.
    String userEmail = "";
    Integer errorCode = null;
    boolean isSuccessfulBit$0 = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // A null success takes this branch and leaves the flag unset, so it counts as missing
          // below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          isSuccessful = reader.nextBoolean();
          isSuccessfulBit$0 = true;
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          errorCode = reader.nextInt();
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          errorMessage = reader.nextString();
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            break;
          }
          userEmail = reader.nextString();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    StringBuilder missingFields = null;
    // Example: {"error_code": 401} throws a NullPointerException naming isSuccessful, while
    // {"success": false} gives a response with null error fields and an empty email.
    if (!isSuccessfulBit$0) {
      missingFields = KotshiUtils.appendNullableError(missingFields, "isSuccessful");
    }
    if (missingFields != null) {
      throw new NullPointerException(missingFields.toString());
    }
    return new SocialAuthResponse(isSuccessful, errorCode, errorMessage, userEmail);
  }

  @Override
  public void toJson(JsonWriter writer, SocialAuthResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("success");
    writer.value(value.isSuccessful());
    writer.name("error_code");
    writer.value(value.getErrorCode());
    writer.name("error_string");
    writer.value(value.getErrorMessage());
    writer.name("user_email");
    writer.value(value.getUserEmail());
    writer.endObject();
  }
}
