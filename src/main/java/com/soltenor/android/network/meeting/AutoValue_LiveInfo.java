/*
 * Concrete LiveInfo subclass plus a nested adapter that maps it to and from a JSON object with
 * keys token and password_required. write emits both keys on every call, in that order. read
 * accepts them in any order, skips unknown keys and builds a new instance from whatever it found.
 */
package com.soltenor.android.network.meeting;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LiveInfo extends $AutoValue_LiveInfo {
  AutoValue_LiveInfo(
      final String token,
      final boolean passwordRequired) {
    super(token, passwordRequired);
  }

  public static final class GsonTypeAdapter extends q<LiveInfo> {
  
    private final q<String> tokenAdapter;
    private final q<Boolean> passwordRequiredAdapter;

    public GsonTypeAdapter(final e gson) {
      tokenAdapter = gson.a(String.class);
      passwordRequiredAdapter = gson.a(Boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(
        final JsonWriter writer,
        final LiveInfo object
        ) throws IOException {
      writer.beginObject();
      writer.name("token");
      this.tokenAdapter.write(writer, object.getToken());
      writer.name("password_required");
      this.passwordRequiredAdapter.write(writer, object.isPasswordRequired());
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveInfo read(
        final JsonReader reader) throws IOException {
      reader.beginObject();
      // token stays null and passwordRequired stays false when their keys are missing or null, so
      // {"token":"x"} reads as token "x" with no password required.
      String token = null;
      boolean passwordRequired = false;
      while (reader.hasNext()) {
        final String name = reader.nextName();
        // The null check runs after nextName and before the switch, so a null value is consumed
        // without reaching the typed adapters and the default above survives.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "token":
            token = this.tokenAdapter.read(reader);
            break;
          case "password_required":
            passwordRequired = this.passwordRequiredAdapter.read(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_LiveInfo(
          token,
          passwordRequired);
    }
  }
}
