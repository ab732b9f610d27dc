/*
 * Reads and writes a single comment object: its text, three timestamps, UUID, author and mentions.
 * Timestamps are read as doubles, and the author and mentions list are delegated to adapters
 * resolved from Moshi at construction. After the object closes, fromJson checks the required
 * properties and throws one NullPointerException listing every one that is missing. toJson emits
 * the seven keys in the same order as the read options.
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

public final class KotshiCommentJsonAdapter
    extends NamedJsonAdapter<Comment> {
  /**
   * Option indexes 0 to 6 match the switch cases below, so this order and the cases must change
   * together.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("text","created_at","modified_at","deleted_at","comment_uuid","author","mentions");

  private final JsonAdapter<CommentAuthor> authorAdapter;
  private final JsonAdapter<List<CommentMention>> mentionsAdapter;

  public KotshiCommentJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Comment)");
    this.authorAdapter = moshi.adapter(CommentAuthor.class);
    this.mentionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommentMention.class));
  }

  @Override public Comment fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // created_at is required, but a double has no null, so this flag tracks whether a number was
    // read. modified_at and deleted_at have no flag and stay 0.0 when absent or null.
    boolean createdAtSet = false;
    StringBuilder stringBuilder = null;
    // Here text is optional and defaults to the empty string, unlike CommentContent, whose adapter
    // requires text.
    String text = "";
    double createdAt = 0.0d;
    double modifiedAt = 0.0d;
    double deletedAt = 0.0d;
    String commentUuid = null;
    CommentAuthor commentAuthor = null;
    List<CommentMention> mentions = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            text = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            createdAt = reader.nextDouble();
            createdAtSet = true;
          }
          break;
        case 2:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            modifiedAt = reader.nextDouble();
          }
          break;
        case 3:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            deletedAt = reader.nextDouble();
          }
          break;
        case 4:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            commentUuid = reader.nextString();
          }
          break;
        case 5:
          commentAuthor = authorAdapter.fromJson(reader);
          break;
        case 6:
          mentions = mentionsAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, an object with comment_uuid, author and mentions but no created_at fails with
    // only createdAt reported. A created_at of 0 passes, because the check looks at the flag, not
    // the value.
    if(!createdAtSet) {
      stringBuilder = KotshiUtils.appendNullableError(null, "createdAt");
    }
    if(commentUuid == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "commentUuid");
    }
    if(commentAuthor == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "commentAuthor");
    }
    if(mentions == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "mentions");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new Comment(text,createdAt,modifiedAt,deletedAt,commentUuid,commentAuthor,mentions);
  }

  @Override public void toJson(JsonWriter writer, Comment value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("text");
    writer.value(value.getText());
    writer.name("created_at");
    writer.value(value.getCreatedAt());
    writer.name("modified_at");
    writer.value(value.getModified());
    writer.name("deleted_at");
    writer.value(value.getDeleted());
    writer.name("comment_uuid");
    writer.value(value.getCommentUuid());
    writer.name("author");
    // Nested values go through the same adapters used for reading, so author and mentions are
    // written in the shape fromJson expects.
    authorAdapter.toJson(writer, value.getCommentAuthor());
    writer.name("mentions");
    mentionsAdapter.toJson(writer, value.getMentions());
    writer.endObject();
  }
}
