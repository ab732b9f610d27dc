/*
 * Converts SoltenorEssentialsDescription to and from a JSON object with "title" and "owner",
 * handing owner in both directions to a delegate adapter looked up once in the constructor.
 * fromJson gathers both values in a single pass over the keys, then requires both before
 * constructing the object.
 */
package com.soltenor.android.network.mobileservice;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Reads and writes SoltenorEssentialsDescription. The nested owner goes through whatever adapter
 * Moshi resolves for SoltenorEssentialsOwner.
 */
public final class KotshiSoltenorEssentialsDescriptionJsonAdapter extends NamedJsonAdapter<SoltenorEssentialsDescription> {
  private static final JsonReader.Options OPTIONS =
      JsonReader.Options.of("title", "owner");

  private final JsonAdapter<SoltenorEssentialsOwner> adapter;

  public KotshiSoltenorEssentialsDescriptionJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SoltenorEssentialsDescription)");
    // The delegate is resolved at construction, so the given Moshi must already be able to supply
    // an adapter for SoltenorEssentialsOwner.
    this.adapter = moshi.adapter(SoltenorEssentialsOwner.class);
  }

  @Override
  public SoltenorEssentialsDescription fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    String title = null;
    SoltenorEssentialsOwner owner = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            title = reader.nextString();
          }
          continue;
        }

        case 1: {
          // There is no null check here: the delegate decides what a JSON null becomes, and a null
          // result is reported below as a missing owner.
          owner = adapter.fromJson(reader);
          continue;
        }

        case -1: {
          reader.skipName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    StringBuilder errorBuilder = null;
    // Both checks run before anything is thrown, so an object lacking both title and owner
    // produces one exception naming both.
    if (title == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "title");
    if (owner == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "owner");
    if (errorBuilder != null) throw new NullPointerException(errorBuilder.toString());

    return new SoltenorEssentialsDescription(title, owner);
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorEssentialsDescription value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("title");
    writer.value(value.getTitle());

    writer.name("owner");
    // The owner is written through the delegate, so its nested field names come from that adapter,
    // not from this class.
    adapter.toJson(writer, value.getOwner());

    writer.endObject();
  }
}
