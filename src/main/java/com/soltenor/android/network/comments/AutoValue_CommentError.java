/*
 * Wraps a single error object under the JSON key "error", converting in both directions through
 * the delegate Gson supplies for that error type. Reading ignores other keys, so only the nested
 * error is kept.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommentError extends $AutoValue_CommentError {

  AutoValue_CommentError(
      NetworkError networkError) {
    super(networkError);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentError> {
    private final TypeAdapter<NetworkError> networkErrorAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.networkErrorAdapter = gson.getAdapter(NetworkError.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentError object) throws IOException {
      jsonWriter.beginObject();
      // The Java field networkError maps to the JSON key "error"; changing either side alone
      // breaks the mapping.
      jsonWriter.name("error");
      networkErrorAdapter.write(jsonWriter, object.getNetworkError());
      jsonWriter.endObject();
    }
    @Override public CommentError read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Stays null when the payload has no "error" key or has "error": null.
      NetworkError networkError = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "error": {
            networkError = networkErrorAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key's value is skipped, so an object holding only unrelated keys yields an
            // error wrapper with a null inner error.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommentError(
          networkError);
    }
  }
}
