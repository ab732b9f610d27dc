/*
 * Concrete FacebookResponse subclass that hands its three values to the superclass, plus a nested
 * adapter that converts it to and from a JSON object keyed success, error_code and error_string.
 * The adapter gets one per-field adapter from gson.a in its constructor and passes each value to
 * it. write emits the keys in a fixed order, while read collects values in any order before
 * building a new instance.
 */
package com.soltenor.android.network.login;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FacebookResponse extends $AutoValue_FacebookResponse {
  AutoValue_FacebookResponse(
      final boolean successful,
      final int errorCode,
      final String errorMessage) {
    super(successful, errorCode, errorMessage);
  }

  public static final class GsonTypeAdapter extends q<FacebookResponse> {
  
    private final q<Boolean> successfulAdapter;
    private final q<Integer> errorCodeAdapter;
    private final q<String> errorMessageAdapter;

    public GsonTypeAdapter(final e gson) {
      successfulAdapter = gson.a(Boolean.class);
      errorCodeAdapter = gson.a(Integer.class);
      errorMessageAdapter = gson.a(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(
        final JsonWriter writer,
        final FacebookResponse object
        ) throws IOException {
      writer.beginObject();
      writer.name("success");
      this.successfulAdapter.write(writer, object.isSuccessful());
      writer.name("error_code");
      this.errorCodeAdapter.write(writer, object.getErrorCode());
      // error_string is left out entirely when the message is null, so reading the output back
      // yields null through the missing-key default below.
      if (object.getErrorMessage() != null) {
        writer.name("error_string");
        this.errorMessageAdapter.write(writer, object.getErrorMessage());
      }
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FacebookResponse read(
        final JsonReader reader) throws IOException {
      reader.beginObject();
      // These defaults hold for any key that is absent or null: {"error_code":7} reads as
      // successful false, code 7, message null.
      boolean successful = false;
      int errorCode = 0;
      String errorMessage = null;
      while (reader.hasNext()) {
        final String name = reader.nextName();
        // A JSON null is consumed here before the switch, so the typed adapters never see a null
        // token and a default is never overwritten by null; a repeated key keeps its last non-null
        // value.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "success":
            successful = this.successfulAdapter.read(reader);
            break;
          case "error_code":
            errorCode = this.errorCodeAdapter.read(reader);
            break;
          case "error_string":
            errorMessage = this.errorMessageAdapter.read(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_FacebookResponse(
          successful,
          errorCode,
          errorMessage);
    }
  }
}
