package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps PrivacyChangeResponse to and from JSON. All four fields are required. Property names differ
 * from keys: "public" maps to isSoltenorPublic and "showcase_prohibited" maps to
 * isShowcaseProhibited.
 */
public final class KotshiPrivacyChangeResponseJsonAdapter extends NamedJsonAdapter<PrivacyChangeResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("oid", "public", "showcase_prohibited", "copyright");

  public KotshiPrivacyChangeResponseJsonAdapter() {
    super("KotshiJsonAdapter(PrivacyChangeResponse)");
  }

  @Override
  public PrivacyChangeResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String oid = null;
    boolean isSoltenorPublic = false;
    boolean isShowcaseProhibited = false;
    int copyright = 0;
    // Primitives cannot hold null, so these flags record whether a key supplied a value. Without
    // them a missing "public" would look the same as "public": false.
    boolean isSoltenorPublicSet = false;
    boolean isShowcaseProhibitedSet = false;
    boolean copyrightSet = false;
    StringBuilder error = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          // "oid": null is consumed and leaves oid null, so it fails the check after the loop.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          oid = reader.nextString();
          }
          break;
        // A non-boolean value such as the string "true" makes nextBoolean throw rather than being
        // converted.
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          isSoltenorPublicSet = true;
          isSoltenorPublic = reader.nextBoolean();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          isShowcaseProhibitedSet = true;
          isShowcaseProhibited = reader.nextBoolean();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          copyrightSet = true;
          copyright = reader.nextInt();
          }
          break;
        case -1: {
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
    // The error names the property, such as "isSoltenorPublic", not the JSON key "public".
    if (!isSoltenorPublicSet) {
      error = KotshiUtils.appendNullableError(error, "isSoltenorPublic");
    }
    if (!isShowcaseProhibitedSet) {
      error = KotshiUtils.appendNullableError(error, "isShowcaseProhibited");
    }
    if (!copyrightSet) {
      error = KotshiUtils.appendNullableError(error, "copyright");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new PrivacyChangeResponse(
      oid,
      isSoltenorPublic,
      isShowcaseProhibited,
      copyright
    );
  }

  /**
   * Always writes all four keys, including "public" from isSoltenorPublic().
   */
  @Override
  public void toJson(JsonWriter writer, PrivacyChangeResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("oid");
    writer.value(value.getOid());
    writer.name("public");
    writer.value(value.isSoltenorPublic());
    writer.name("showcase_prohibited");
    writer.value(value.isShowcaseProhibited());
    writer.name("copyright");
    writer.value(value.getCopyright());
    writer.endObject();
  }
}
