/*
 * Converts a response holding a list of comment threads and the viewer's permission flags, under
 * the keys "threads" and "permissions". Data flows down from here: each thread goes through the
 * thread adapter Gson supplies, each thread's comments through the comment adapter, and each
 * comment's author and mentions through theirs. Reading takes the keys in any order and skips
 * unknown ones.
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

final class AutoValue_CommentThreads extends $AutoValue_CommentThreads {

  AutoValue_CommentThreads(
      List<CommentThread> commentThreads,
      CommentThreadPermission permissions) {
    // Passes the thread list and the permissions to the superclass constructor.
    super(commentThreads, permissions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentThreads> {
    private final TypeAdapter<List<CommentThread>> commentThreadsAdapter;
    private final TypeAdapter<CommentThreadPermission> permissionsAdapter;
    public GsonTypeAdapter(Gson gson) {
      // The TypeToken keeps the element type, so each list element is handled by the thread
      // adapter.
      this.commentThreadsAdapter = gson.getAdapter(new TypeToken<List<CommentThread>>() {});
      this.permissionsAdapter = gson.getAdapter(CommentThreadPermission.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentThreads object) throws IOException {
      jsonWriter.beginObject();
      // The Java property commentThreads is written under the shorter key "threads", and read
      // looks for the same key.
      jsonWriter.name("threads");
      commentThreadsAdapter.write(jsonWriter, object.getCommentThreads());
      jsonWriter.name("permissions");
      permissionsAdapter.write(jsonWriter, object.getPermissions());
      jsonWriter.endObject();
    }
    @Override public CommentThreads read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // An absent or null "threads" key leaves this null, not an empty list, so callers see the
      // two cases differently.
      List<CommentThread> commentThreads = null;
      CommentThreadPermission permissions = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, keeping the null defaults above.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "threads": {
            commentThreads = commentThreadsAdapter.read(jsonReader);
            break;
          }
          case "permissions": {
            permissions = permissionsAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown top-level keys are skipped along with any nested content.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommentThreads(
          commentThreads,
          permissions);
    }
  }
}
