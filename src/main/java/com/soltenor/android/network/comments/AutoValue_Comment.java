/*
 * Converts a comment record to and from a JSON object with snake_case keys, using Gson's streaming
 * reader and writer. The nested adapter asks the Gson instance for one delegate adapter per field
 * when it is built, so the author and mention values go through whatever adapters that Gson
 * supplies for their types. write emits the fields in a fixed order. read accepts keys in any
 * order, ignores unknown keys and JSON nulls, and then builds the value through the
 * package-private constructor.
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

final class AutoValue_Comment extends $AutoValue_Comment {

  /**
   * Hands all seven values to the superclass constructor in the same order as the parameters.
   */
  AutoValue_Comment(
      String text,
      double createdAt,
      double modifiedAt,
      double deletedAt,
      String commentUuid,
      CommentAuthor author,
      List<CommentMention> mentions) {
    super(text, createdAt, modifiedAt, deletedAt, commentUuid, author, mentions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Comment> {
    private final TypeAdapter<String> textAdapter;
    private final TypeAdapter<Double> createdAtAdapter;
    private final TypeAdapter<Double> modifiedAtAdapter;
    private final TypeAdapter<Double> deletedAtAdapter;
    private final TypeAdapter<String> commentUuidAdapter;
    private final TypeAdapter<CommentAuthor> authorAdapter;
    private final TypeAdapter<List<CommentMention>> mentionsAdapter;
    /**
     * Each delegate is resolved once here, so write and read do no type lookups per call. The
     * mentions delegate needs a TypeToken because a plain Class cannot carry the List element
     * type.
     */
    public GsonTypeAdapter(Gson gson) {
      this.textAdapter = gson.getAdapter(String.class);
      this.createdAtAdapter = gson.getAdapter(Double.class);
      this.modifiedAtAdapter = gson.getAdapter(Double.class);
      this.deletedAtAdapter = gson.getAdapter(Double.class);
      this.commentUuidAdapter = gson.getAdapter(String.class);
      this.authorAdapter = gson.getAdapter(CommentAuthor.class);
      this.mentionsAdapter = gson.getAdapter(new TypeToken<List<CommentMention>>() {});
    }
    @Override public void write(JsonWriter jsonWriter, Comment object) throws IOException {
      jsonWriter.beginObject();
      // Text is the only key written conditionally: a null text leaves the key out, while every
      // other key is always written.
      if (object.getText() != null) {
        jsonWriter.name("text");
        textAdapter.write(jsonWriter, object.getText());
      }
      jsonWriter.name("created_at");
      // The getter returns a primitive double, which is boxed to Double for the delegate adapter.
      createdAtAdapter.write(jsonWriter, object.getCreatedAt());
      jsonWriter.name("modified_at");
      modifiedAtAdapter.write(jsonWriter, object.getModifiedAt());
      jsonWriter.name("deleted_at");
      deletedAtAdapter.write(jsonWriter, object.getDeletedAt());
      jsonWriter.name("comment_uuid");
      commentUuidAdapter.write(jsonWriter, object.getCommentUuid());
      jsonWriter.name("author");
      authorAdapter.write(jsonWriter, object.getAuthor());
      jsonWriter.name("mentions");
      mentionsAdapter.write(jsonWriter, object.getMentions());
      jsonWriter.endObject();
    }
    @Override public Comment read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // These defaults survive for keys that are absent or null in the input: null for references
      // and 0 for the three timestamps.
      String text = null;
      double createdAt = 0;
      double modifiedAt = 0;
      double deletedAt = 0;
      String commentUuid = null;
      CommentAuthor author = null;
      List<CommentMention> mentions = null;
      // For example, {"text":"hi","created_at":1.5,"extra":[1,2],"author":null} yields text "hi",
      // createdAt 1.5, modifiedAt 0, deletedAt 0 and a null author, and "extra" is skipped.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and treated like a missing key, so the local default stays in
        // place.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "text": {
            text = textAdapter.read(jsonReader);
            break;
          }
          case "created_at": {
            // Assigning the Double to a primitive unboxes it, and it cannot be null here because
            // null tokens were consumed above.
            createdAt = createdAtAdapter.read(jsonReader);
            break;
          }
          case "modified_at": {
            modifiedAt = modifiedAtAdapter.read(jsonReader);
            break;
          }
          case "deleted_at": {
            deletedAt = deletedAtAdapter.read(jsonReader);
            break;
          }
          case "comment_uuid": {
            commentUuid = commentUuidAdapter.read(jsonReader);
            break;
          }
          case "author": {
            author = authorAdapter.read(jsonReader);
            break;
          }
          case "mentions": {
            mentions = mentionsAdapter.read(jsonReader);
            break;
          }
          // Skipping the whole value, nested arrays and objects included, leaves the reader on the
          // next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so a caller such as a list adapter reading a thread's comments
      // resumes after this object.
      jsonReader.endObject();
      return new AutoValue_Comment(
          text,
          createdAt,
          modifiedAt,
          deletedAt,
          commentUuid,
          author,
          mentions);
    }
  }
}
