/*
 * Converts an error description made of three strings, message, code and details, to and from a
 * JSON object with keys of the same names. The comment error wrapper reads and writes it through
 * the adapter Gson supplies for this type. All three keys are written on output, and input accepts
 * them in any order while skipping unknown keys.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NetworkError extends $AutoValue_NetworkError {

  AutoValue_NetworkError(
      String message,
      String code,
      String details) {
    // Passes message, code and details to the superclass constructor in that order.
    super(message, code, details);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NetworkError> {
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<String> codeAdapter;
    private final TypeAdapter<String> detailsAdapter;
    /**
     * All three fields are strings, yet each gets its own delegate field.
     */
    public GsonTypeAdapter(Gson gson) {
      this.messageAdapter = gson.getAdapter(String.class);
      this.codeAdapter = gson.getAdapter(String.class);
      this.detailsAdapter = gson.getAdapter(String.class);
    }
    @Override public void write(JsonWriter jsonWriter, NetworkError object) throws IOException {
      jsonWriter.beginObject();
      // All three keys are written without null checks, unlike the comment adapter's conditional
      // text key.
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      jsonWriter.name("code");
      codeAdapter.write(jsonWriter, object.getCode());
      jsonWriter.name("details");
      detailsAdapter.write(jsonWriter, object.getDetails());
      jsonWriter.endObject();
    }
    @Override public NetworkError read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Each string stays null when its key is absent, so {"message":"m"} yields a null code and
      // null details.
      String message = null;
      String code = null;
      String details = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and has the same effect as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          case "code": {
            code = codeAdapter.read(jsonReader);
            break;
          }
          case "details": {
            details = detailsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their full value, so nested extra data in an error
            // does not cause a parse failure.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Called only after endObject has consumed the closing brace of the error object.
      return new AutoValue_NetworkError(
          message,
          code,
          details);
    }
  }
}
