/*
 * Converts a comment thread between JSON and CommentThread; a thread ties a list of comments to an
 * object id, a thread UUID, a resolved flag and a type string. The comments array is parsed by a
 * List<Comment> adapter from the supplied Moshi instance. All five properties are required.
 * fromJson gathers them in any order and reports every missing one in a single
 * NullPointerException before building the thread, and toJson writes them back in option order.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentThreadJsonAdapter
    extends NamedJsonAdapter<CommentThread> {
  /**
   * The position of each key here is the case number selectName returns in fromJson.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("zobject_id","thread_uuid","comments","resolved","type");

  private final JsonAdapter<List<Comment>> commentsAdapter;

  public KotshiCommentThreadJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CommentThread)");
    this.commentsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Comment.class));
  }

  @Override public CommentThread fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // resolved is a primitive boolean, so this flag tells a JSON false apart from an absent or
    // null value; only the flag decides whether the error is raised.
    boolean isResolvedSet = false;
    StringBuilder stringBuilder = null;
    String zobjectId = null;
    String threadUuid = null;
    List<Comment> comments = null;
    String type = null;
    boolean isResolved = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            zobjectId = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            threadUuid = reader.nextString();
          }
          break;
        case 2:
          // A missing comments array leaves comments null, and so does one the list adapter
          // returns as null; either case is reported below, while an empty array passes.
          comments = commentsAdapter.fromJson(reader);
          break;
        case 3:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isResolved = reader.nextBoolean();
            isResolvedSet = true;
          }
          break;
        case 4:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            type = reader.nextString();
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, an object with zobject_id, thread_uuid, comments and type but no resolved
    // throws naming only isResolved, while resolved set to false succeeds.
    if(zobjectId == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "zobjectId");
    }
    if(threadUuid == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "threadUuid");
    }
    if(comments == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "comments");
    }
    if(!isResolvedSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "isResolved");
    }
    if(type == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "type");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentThread(zobjectId,threadUuid,comments,isResolved,type);
  }

  @Override public void toJson(JsonWriter writer, CommentThread value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("zobject_id");
    writer.value(value.getZobjectId());
    writer.name("thread_uuid");
    writer.value(value.getThreadUuid());
    writer.name("comments");
    commentsAdapter.toJson(writer, value.getComments());
    writer.name("resolved");
    writer.value(value.isResolved());
    writer.name("type");
    writer.value(value.getType());
    writer.endObject();
  }
}
