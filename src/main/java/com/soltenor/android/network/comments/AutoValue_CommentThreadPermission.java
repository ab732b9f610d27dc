/*
 * Converts a single permission flag to and from a JSON object holding the key
 * "can_resolve_all_thread". Comment thread lists carry this object next to their threads under
 * "permissions".
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommentThreadPermission extends $AutoValue_CommentThreadPermission {

  AutoValue_CommentThreadPermission(
      boolean canResolveAllThread) {
    // Passes the flag to the superclass constructor.
    super(canResolveAllThread);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentThreadPermission> {
    private final TypeAdapter<Boolean> canResolveAllThreadAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.canResolveAllThreadAdapter = gson.getAdapter(Boolean.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentThreadPermission object) throws IOException {
      jsonWriter.beginObject();
      // The flag comes from a primitive accessor, so the written value is always true or false.
      jsonWriter.name("can_resolve_all_thread");
      canResolveAllThreadAdapter.write(jsonWriter, object.canResolveAllThread());
      jsonWriter.endObject();
    }
    @Override public CommentThreadPermission read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // The flag defaults to false, so an empty object {} denies the permission.
      boolean canResolveAllThread = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is treated like a missing key and also leaves the flag false, which
        // avoids unboxing a null Boolean below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "can_resolve_all_thread": {
            canResolveAllThread = canResolveAllThreadAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped with its whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommentThreadPermission(
          canResolveAllThread);
    }
  }
}
