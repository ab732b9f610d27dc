/*
 * Converts a mention, a user identifier paired with a key string, to and from a JSON object with
 * "user_oid" and "key" entries. Comments and comment contents read and write their mention lists
 * element by element through the adapter Gson supplies for this type.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommentMention extends $AutoValue_CommentMention {

  AutoValue_CommentMention(
      String userOid,
      String key) {
    // Passes userOid and key to the superclass constructor in that order.
    super(userOid, key);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentMention> {
    private final TypeAdapter<String> userOidAdapter;
    private final TypeAdapter<String> keyAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.userOidAdapter = gson.getAdapter(String.class);
      this.keyAdapter = gson.getAdapter(String.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentMention object) throws IOException {
      jsonWriter.beginObject();
      // Both keys are always written, unlike the author adapter, which leaves out a null user_oid.
      jsonWriter.name("user_oid");
      userOidAdapter.write(jsonWriter, object.getUserOid());
      jsonWriter.name("key");
      keyAdapter.write(jsonWriter, object.getKey());
      jsonWriter.endObject();
    }
    @Override public CommentMention read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String userOid = null;
      // Each string stays null when its key is absent or explicitly null in the input.
      String key = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null token is consumed here, so {"user_oid":null,"key":"k"} yields a null userOid and
        // key "k".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "user_oid": {
            userOid = userOidAdapter.read(jsonReader);
            break;
          }
          case "key": {
            key = keyAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped, including nested structures.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Reached only after the closing brace has been consumed.
      return new AutoValue_CommentMention(
          userOid,
          key);
    }
  }
}
