/*
 * Converts SoltenorCopyResponse objects to and from a JSON object with string keys "oid", "title",
 * "description" and "thumb_url", a long "id", and booleans "public" and "showcase_prohibited".
 * fromJson gathers values in whatever order the keys appear and uses set flags for the three
 * primitive ones. It then checks all seven before calling the constructor. toJson writes all seven
 * keys back in the order of OPTIONS.
 */
package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps SoltenorCopyResponse to and from JSON. All seven fields are required, and unknown keys are
 * skipped.
 */
public final class KotshiSoltenorCopyResponseJsonAdapter extends NamedJsonAdapter<SoltenorCopyResponse> {
  /**
   * The case labels use this index order, from 0 for "oid" through 6 for "showcase_prohibited";
   * "thumb_url" at 4 fills thumbnailUrl.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("oid", "id", "title", "description", "thumb_url", "public", "showcase_prohibited");

  public KotshiSoltenorCopyResponseJsonAdapter() {
    super("KotshiJsonAdapter(SoltenorCopyResponse)");
  }

  @Override
  public SoltenorCopyResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String oid = null;
    long id = 0;
    String title = null;
    String description = null;
    String thumbnailUrl = null;
    boolean isPublic = false;
    boolean showcaseProhibited = false;
    // id, isPublic and showcaseProhibited are primitives whose defaults, 0 and false, are valid
    // data, so only these flags tell a missing key apart from a zero or false value.
    boolean idSet = false;
    boolean isPublicSet = false;
    boolean showcaseProhibitedSet = false;
    StringBuilder error = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          oid = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          idSet = true;
          // nextLong throws on a fractional number such as 12.5, so such an id aborts the read
          // instead of being truncated.
          id = reader.nextLong();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          title = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          // An empty string "" is accepted for description; only an absent key or a JSON null
          // counts as missing.
          description = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          thumbnailUrl = reader.nextString();
          }
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          isPublicSet = true;
          isPublic = reader.nextBoolean();
          }
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          showcaseProhibitedSet = true;
          // The copy request reads this same key as an int, but here it must be a JSON boolean.
          showcaseProhibited = reader.nextBoolean();
          }
          break;
        case -1:
        {
          // skipValue skips a whole nested object or array as well as a plain value, so an unknown
          // key with structured content does not throw the loop out of step.
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    if (oid == null) {
      error = KotshiUtils.appendNullableError(error, "oid");
    }
    // The checks run in declaration order after endObject, so every failing property is collected
    // before the single throw. A body of {"oid":"a","id":1} names title, description,
    // thumbnailUrl, isPublic and showcaseProhibited.
    if (!idSet) {
      error = KotshiUtils.appendNullableError(error, "id");
    }
    if (title == null) {
      error = KotshiUtils.appendNullableError(error, "title");
    }
    if (description == null) {
      error = KotshiUtils.appendNullableError(error, "description");
    }
    if (thumbnailUrl == null) {
      error = KotshiUtils.appendNullableError(error, "thumbnailUrl");
    }
    if (!isPublicSet) {
      error = KotshiUtils.appendNullableError(error, "isPublic");
    }
    if (!showcaseProhibitedSet) {
      error = KotshiUtils.appendNullableError(error, "showcaseProhibited");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new SoltenorCopyResponse(
      oid,
      id,
      title,
      description,
      thumbnailUrl,
      isPublic,
      showcaseProhibited
    );
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorCopyResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("oid");
    writer.value(value.getOid());
    writer.name("id");
    writer.value(value.getId());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("description");
    writer.value(value.getDescription());
    writer.name("thumb_url");
    writer.value(value.getThumbnailUrl());
    writer.name("public");
    writer.value(value.isPublic());
    writer.name("showcase_prohibited");
    writer.value(value.getShowcaseProhibited());
    writer.endObject();
  }
}
