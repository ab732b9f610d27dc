/*
 * Converts a comment thread, made up of an object identifier, a thread UUID, its comments, a
 * resolved flag and a type string, to and from a JSON object. Each comment in the list is read and
 * written through the adapter Gson supplies for comments, which brings their authors and mentions
 * along with them. write emits every key in a fixed order. read accepts any order, skips unknown
 * keys and nulls, and then builds the value.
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

final class AutoValue_CommentThread extends $AutoValue_CommentThread {

  AutoValue_CommentThread(
      String zobjectId,
      String threadUuid,
      List<Comment> comments,
      boolean isResolved,
      String type) {
    // Passes the five values to the superclass constructor in parameter order.
    super(zobjectId, threadUuid, comments, isResolved, type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentThread> {
    private final TypeAdapter<String> zobjectIdAdapter;
    private final TypeAdapter<String> threadUuidAdapter;
    private final TypeAdapter<List<Comment>> commentsAdapter;
    private final TypeAdapter<Boolean> isResolvedAdapter;
    private final TypeAdapter<String> typeAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.zobjectIdAdapter = gson.getAdapter(String.class);
      this.threadUuidAdapter = gson.getAdapter(String.class);
      // A TypeToken is needed to keep the element type, so that Gson returns a list adapter that
      // delegates each element to its comment adapter.
      this.commentsAdapter = gson.getAdapter(new TypeToken<List<Comment>>() {});
      this.isResolvedAdapter = gson.getAdapter(Boolean.class);
      this.typeAdapter = gson.getAdapter(String.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentThread object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("zobject_id");
      zobjectIdAdapter.write(jsonWriter, object.getZobjectId());
      jsonWriter.name("thread_uuid");
      threadUuidAdapter.write(jsonWriter, object.getThreadUuid());
      jsonWriter.name("comments");
      commentsAdapter.write(jsonWriter, object.getComments());
      // The flag is written under "resolved", not "is_resolved", and read uses the same key, so
      // both sides must change together.
      jsonWriter.name("resolved");
      isResolvedAdapter.write(jsonWriter, object.isResolved());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.endObject();
    }
    @Override public CommentThread read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String zobjectId = null;
      String threadUuid = null;
      // A missing "comments" key leaves the list null rather than empty.
      List<Comment> comments = null;
      // A thread without a "resolved" key, or with a null one, reads as unresolved.
      boolean isResolved = false;
      String type = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming nulls here is what lets the resolved case below unbox without a null check.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "zobject_id": {
            zobjectId = zobjectIdAdapter.read(jsonReader);
            break;
          }
          case "thread_uuid": {
            threadUuid = threadUuidAdapter.read(jsonReader);
            break;
          }
          case "comments": {
            comments = commentsAdapter.read(jsonReader);
            break;
          }
          case "resolved": {
            // Unboxing is guaranteed a value here because null tokens never reach the switch.
            isResolved = isResolvedAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped so that extra fields in a thread do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any field not found in the object reaches the constructor as its default: null, or false
      // for the flag.
      return new AutoValue_CommentThread(
          zobjectId,
          threadUuid,
          comments,
          isResolved,
          type);
    }
  }
}
