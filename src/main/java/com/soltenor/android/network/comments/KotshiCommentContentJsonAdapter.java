/*
 * Maps a comment body object, with text and mentions, to and from CommentContent. fromJson hands
 * the mentions array to a list adapter obtained from the Moshi instance given to the constructor,
 * and rejects the object unless both text and mentions end up non-null. toJson writes text first
 * and then passes the list to the same adapter.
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

public final class KotshiCommentContentJsonAdapter
    extends NamedJsonAdapter<CommentContent> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("text","mentions");

  private final JsonAdapter<List<CommentMention>> mentionsAdapter;

  public KotshiCommentContentJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CommentContent)");
    // The adapter is resolved once per instance, so every parse reuses the same
    // List<CommentMention> adapter.
    this.mentionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommentMention.class));
  }

  @Override public CommentContent fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    String text = null;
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
          // The whole mentions value, including a JSON null, goes to the list adapter; if that
          // yields null, the check below reports mentions.
          mentions = mentionsAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Both fields are required; a null text together with absent mentions produces one exception
    // that names both.
    if(text == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "text");
    }
    if(mentions == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "mentions");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentContent(text,mentions);
  }

  @Override public void toJson(JsonWriter writer, CommentContent value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("text");
    writer.value(value.getText());
    writer.name("mentions");
    mentionsAdapter.toJson(writer, value.getMentions());
    writer.endObject();
  }
}
