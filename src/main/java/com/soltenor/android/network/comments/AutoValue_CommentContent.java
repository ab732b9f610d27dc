/*
 * Converts the editable part of a comment, its text and its mention list, to and from a JSON
 * object with "text" and "mentions" keys. Both delegates come from the Gson instance, and the list
 * delegate turns each element into a mention through the adapter Gson supplies for that type.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_CommentContent extends $AutoValue_CommentContent {

  AutoValue_CommentContent(
      String text,
      List<CommentMention> mentions) {
    super(text, mentions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentContent> {
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<List<CommentMention>> mentionsAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.textAdapter = gson.getAdapter(String.class);
      this.mentionsAdapter = gson.getAdapter(new TypeToken<List<CommentMention>>() {});
    }
    @Override public void write(JsonWriter jsonWriter, CommentContent object) throws IOException {
      jsonWriter.beginObject();
      // Both keys are always written; this differs from the comment adapter, which drops a null
      // text.
      jsonWriter.name("text");
      textAdapter.write(jsonWriter, object.getText());
      jsonWriter.name("mentions");
      mentionsAdapter.write(jsonWriter, object.getMentions());
      jsonWriter.endObject();
    }
    @Override public CommentContent read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String text = null;
      // An absent or null "mentions" key leaves this null rather than an empty list.
      List<CommentMention> mentions = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null token is consumed and skipped so that the default stays in place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "text": {
            text = textAdapter.read(jsonReader);
            break;
          }
          case "mentions": {
            mentions = mentionsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped value and all.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Runs only after endObject has consumed the closing brace.
      return new AutoValue_CommentContent(
          text,
          mentions);
    }
  }
}
