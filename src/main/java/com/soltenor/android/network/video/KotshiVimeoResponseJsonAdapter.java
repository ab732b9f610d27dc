/*
 * Converts a VimeoResponse to and from a JSON object with Moshi, handling the single key
 * progressive_urls. Its list of Pair<Integer, String> values is read and written by a delegate
 * adapter, which is looked up once from the Moshi instance at construction.
 */
package com.soltenor.android.network.video;

import android.util.Pair;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiVimeoResponseJsonAdapter extends NamedJsonAdapter<VimeoResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("progressive_urls");

  private final JsonAdapter<List<Pair<Integer, String>>> progressiveUrlsAdapter;

  public KotshiVimeoResponseJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(VimeoResponse)");
    this.progressiveUrlsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Pair.class, Integer.class, String.class)));
  }

  @Override
  public VimeoResponse fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null result instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Stays null when the key is absent, because no presence check follows the loop.
    List<Pair<Integer, String>> progressiveUrls = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          progressiveUrls = progressiveUrlsAdapter.fromJson(reader);
          break;
        }
        case -1: {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped to keep the reader aligned on the next key.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    return new VimeoResponse(progressiveUrls);
  }

  @Override
  public void toJson(JsonWriter writer, VimeoResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("progressive_urls");
    progressiveUrlsAdapter.toJson(writer, value.getProgressiveUrls());
    writer.endObject();
  }
}
