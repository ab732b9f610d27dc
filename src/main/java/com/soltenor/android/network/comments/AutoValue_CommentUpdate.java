/*
 * Wraps edited comment content under the JSON key "comment", converting it in both directions
 * through the adapter Gson supplies for the content type. Only that key is kept when reading.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommentUpdate extends $AutoValue_CommentUpdate {

  AutoValue_CommentUpdate(
      CommentContent content) {
    // Passes the content to the superclass constructor.
    super(content);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentUpdate> {
    private final TypeAdapter<CommentContent> contentAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.contentAdapter = gson.getAdapter(CommentContent.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentUpdate object) throws IOException {
      jsonWriter.beginObject();
      // The Java property content maps to the JSON key "comment"; read uses the same key.
      jsonWriter.name("comment");
      contentAdapter.write(jsonWriter, object.getContent());
      jsonWriter.endObject();
    }
    @Override public CommentUpdate read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Stays null if the payload lacks "comment" or holds "comment": null.
      CommentContent content = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "comment": {
            content = contentAdapter.read(jsonReader);
            break;
          }
          default: {
            // Other keys are skipped whole, so extra fields sent alongside the comment are
            // ignored.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommentUpdate(
          content);
    }
  }
}
