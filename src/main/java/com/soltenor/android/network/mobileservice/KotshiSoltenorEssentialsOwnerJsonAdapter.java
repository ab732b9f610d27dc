/*
 * Converts SoltenorEssentialsOwner to and from a JSON object keyed by snake_case names, for Moshi.
 * fromJson reads each known key into a local, skips the rest, and after the object closes checks
 * all four values at once, throwing a single NullPointerException whose message is built from the
 * Java names of every missing property. toJson writes the same four keys in a fixed order.
 */
package com.soltenor.android.network.mobileservice;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Reads and writes SoltenorEssentialsOwner. id, username, first_name and last_name are all required.
 */
public final class KotshiSoltenorEssentialsOwnerJsonAdapter extends NamedJsonAdapter<SoltenorEssentialsOwner> {
  private static final JsonReader.Options OPTIONS =
      JsonReader.Options.of("id", "username", "first_name", "last_name");

  public KotshiSoltenorEssentialsOwnerJsonAdapter() {
    super("KotshiJsonAdapter(SoltenorEssentialsOwner)");
  }

  @Override
  public SoltenorEssentialsOwner fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    long id = 0L;
    // id is a primitive long whose default 0 could also be a valid id, so idSet records whether a
    // non-null "id" was actually read.
    boolean idSet = false;
    String username = null;
    String firstName = null;
    String lastName = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextLong throws when the value cannot be read as a long.
            id = reader.nextLong();
            idSet = true;
          }
          continue;
        }

        case 1: {
          // An explicit null only consumes the token: it neither sets the field nor clears a value
          // from an earlier duplicate key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            username = reader.nextString();
          }
          continue;
        }

        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            firstName = reader.nextString();
          }
          continue;
        }

        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            lastName = reader.nextString();
          }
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
    if (!idSet) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "id");
    if (username == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "username");
    // The names passed are the Java ones, so a null "first_name" is reported as firstName, and
    // {"id": 7, "username": "a"} gives one exception naming both firstName and lastName.
    if (firstName == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "firstName");
    if (lastName == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "lastName");
    if (errorBuilder != null) throw new NullPointerException(errorBuilder.toString());

    return new SoltenorEssentialsOwner(id, username, firstName, lastName);
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorEssentialsOwner value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("id");
    // id is written as a JSON number, which fromJson reads back through nextLong.
    writer.value(value.getId());

    writer.name("username");
    writer.value(value.getUsername());

    writer.name("first_name");
    writer.value(value.getFirstName());

    writer.name("last_name");
    writer.value(value.getLastName());

    writer.endObject();
  }
}
