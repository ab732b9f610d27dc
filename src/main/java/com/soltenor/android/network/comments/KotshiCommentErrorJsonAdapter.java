/*
 * Unwraps a comment error response, an object with a single error key, into a CommentError and
 * writes it back the same way. The nested value is read and written by a NetworkError adapter
 * taken from the supplied Moshi instance.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentErrorJsonAdapter
    extends NamedJsonAdapter<CommentError> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("error");

  private final JsonAdapter<NetworkError> networkErrorAdapter;

  public KotshiCommentErrorJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CommentError)");
    this.networkErrorAdapter = moshi.adapter(NetworkError.class);
  }

  @Override public CommentError fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    StringBuilder stringBuilder = null;
    NetworkError networkError = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // The error value goes to the NetworkError adapter as it stands, so its contents are
          // read by that adapter and not here.
          networkError = networkErrorAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The message uses the property name networkError rather than the JSON key error, so an object
    // lacking error fails under that name.
    if(networkError == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "networkError");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentError(networkError);
  }

  @Override public void toJson(JsonWriter writer, CommentError value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("error");
    networkErrorAdapter.toJson(writer, value.getNetworkError());
    writer.endObject();
  }
}
