/*
 * Maps the top-level comment listing, a threads array plus a permissions object, to CommentThreads
 * and back. Both values are parsed and written by adapters obtained from the supplied Moshi
 * instance, one for List<CommentThread> and one for CommentThreadPermission. fromJson throws a
 * single NullPointerException unless both end up non-null.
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

public final class KotshiCommentThreadsJsonAdapter
    extends NamedJsonAdapter<CommentThreads> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("threads","permissions");

  private final JsonAdapter<List<CommentThread>> threadsAdapter;
  private final JsonAdapter<CommentThreadPermission> permissionsAdapter;

  public KotshiCommentThreadsJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CommentThreads)");
    this.threadsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommentThread.class));
    this.permissionsAdapter = moshi.adapter(CommentThreadPermission.class);
  }

  @Override public CommentThreads fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    List<CommentThread> commentThreads = null;
    // Neither field has a default, so a listing missing either key fails instead of producing an
    // empty list or default permissions.
    CommentThreadPermission permissions = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          commentThreads = threadsAdapter.fromJson(reader);
          break;
        case 1:
          permissions = permissionsAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, {"threads":[]} alone fails naming permissions, while adding a permissions
    // object gives a listing with no threads.
    if(commentThreads == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "commentThreads");
    }
    if(permissions == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "permissions");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentThreads(commentThreads,permissions);
  }

  @Override public void toJson(JsonWriter writer, CommentThreads value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("threads");
    // The JSON key is threads although the getter is getCommentThreads; reading and writing both
    // use the threads key, so the output can be read back.
    threadsAdapter.toJson(writer, value.getCommentThreads());
    writer.name("permissions");
    permissionsAdapter.toJson(writer, value.getPermissions());
    writer.endObject();
  }
}
