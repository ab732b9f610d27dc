/*
 * Reads and writes the permission object that carries the single can_resolve_all_thread boolean,
 * mapping it to CommentThreadPermission. fromJson requires the key to be present and non-null and
 * throws a NullPointerException otherwise. toJson writes the flag under the same key.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentThreadPermissionJsonAdapter
    extends NamedJsonAdapter<CommentThreadPermission> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("can_resolve_all_thread");

  public KotshiCommentThreadPermissionJsonAdapter() {
    super("KotshiJsonAdapter(CommentThreadPermission)");
  }

  @Override public CommentThreadPermission fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Because the value is a primitive, this flag rather than the value shows whether the key was
    // read; a false read from JSON still sets it.
    boolean canResolveAllThreadSet = false;
    boolean canResolveAllThread = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            canResolveAllThread = reader.nextBoolean();
            canResolveAllThreadSet = true;
          }
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The error builder is created only after the object closes, since there is just one property
    // to check. An empty object, or one with only unknown keys, fails here.
    StringBuilder stringBuilder = null;
    if(!canResolveAllThreadSet) {
      stringBuilder = KotshiUtils.appendNullableError(null, "canResolveAllThread");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentThreadPermission(canResolveAllThread);
  }

  @Override public void toJson(JsonWriter writer, CommentThreadPermission value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("can_resolve_all_thread");
    writer.value(value.getCanResolveAllThread());
    writer.endObject();
  }
}
