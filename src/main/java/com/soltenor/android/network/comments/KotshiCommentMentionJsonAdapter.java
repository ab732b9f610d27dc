/*
 * Converts a mention, a pair of user_oid and key strings, between JSON and CommentMention. Both
 * strings are required. fromJson reads them in any order, skips unknown keys, and throws a
 * NullPointerException naming each one that is absent or null. toJson writes user_oid and then
 * key.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentMentionJsonAdapter
    extends NamedJsonAdapter<CommentMention> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("user_oid","key");

  public KotshiCommentMentionJsonAdapter() {
    super("KotshiJsonAdapter(CommentMention)");
  }

  @Override public CommentMention fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the object is consumed and returned as a null mention instead of
      // failing.
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    String userOid = null;
    String key = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            userOid = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            key = reader.nextString();
          }
          break;
        case -1:
          // Unknown keys are discarded together with their values, so extra fields do not stop
          // parsing.
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, {"key":"k"} produces a message for userOid only, while {} reports userOid and
    // key together.
    if(userOid == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "userOid");
    }
    if(key == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "key");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentMention(userOid,key);
  }

  @Override public void toJson(JsonWriter writer, CommentMention value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("user_oid");
    writer.value(value.getUserOid());
    writer.name("key");
    writer.value(value.getKey());
    writer.endObject();
  }
}
