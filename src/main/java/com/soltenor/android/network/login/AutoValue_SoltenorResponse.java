/*
 * Concrete SoltenorResponse subclass holding one flag, with a nested adapter that writes it as
 * {"success": value} and reads it back, passing the boolean itself to the adapter from
 * gson.a(Boolean.class).
 */
package com.soltenor.android.network.login;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SoltenorResponse extends $AutoValue_SoltenorResponse {
  AutoValue_SoltenorResponse(
      final boolean successful) {
    super(successful);
  }

  public static final class GsonTypeAdapter extends q<SoltenorResponse> {
  
    private final q<Boolean> successfulAdapter;

    public GsonTypeAdapter(final e gson) {
      successfulAdapter = gson.a(Boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(
        final JsonWriter writer,
        final SoltenorResponse object
        ) throws IOException {
      writer.beginObject();
      writer.name("success");
      this.successfulAdapter.write(writer, object.isSuccessful());
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SoltenorResponse read(
        final JsonReader reader) throws IOException {
      reader.beginObject();
      // successful stays false when the key is missing or null, or when only unrecognised keys
      // appear; for example {"status":"ok"} reads as false.
      boolean successful = false;
      // Each name's value is consumed by exactly one path (the null skip, the success adapter or
      // the default skipValue), so every pass leaves the reader at the next name or at the closing
      // brace.
      while (reader.hasNext()) {
        final String name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "success":
            successful = this.successfulAdapter.read(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SoltenorResponse(
          successful);
    }
  }
}
