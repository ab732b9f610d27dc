/*
 * Wraps a CommentContent under a single comment key, reading it into a CommentUpdate and writing
 * it back the same way. The nested content is handled by a CommentContent adapter from the
 * supplied Moshi instance. fromJson fails with a NullPointerException naming content when the key
 * is absent or the nested adapter yields null.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentUpdateJsonAdapter
    extends NamedJsonAdapter<CommentUpdate> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("comment");

  private final JsonAdapter<CommentContent> contentAdapter;

  public KotshiCommentUpdateJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CommentUpdate)");
    this.contentAdapter = moshi.adapter(CommentContent.class);
  }

  @Override public CommentUpdate fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    CommentContent content = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // The value goes to the content adapter whole, so a JSON null here is handled by that
          // adapter rather than skipped locally.
          content = contentAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The JSON key comment maps to the property content, which is the name the error message uses.
    if(content == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "content");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentUpdate(content);
  }

  @Override public void toJson(JsonWriter writer, CommentUpdate value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("comment");
    contentAdapter.toJson(writer, value.getContent());
    writer.endObject();
  }
}
