package com.soltenor.android.network.preziopen;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps SoltenorCopyRequest to and from JSON. All five fields are required, and unknown keys are
 * skipped.
 */
public final class KotshiSoltenorCopyRequestJsonAdapter extends NamedJsonAdapter<SoltenorCopyRequest> {
  /**
   * Each case label in fromJson is an index into this list, so reordering it without renumbering
   * the cases would store values in the wrong variables.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("soltenor_oid", "new_owner_userid", "copyright", "showcase_prohibited", "title");

  public KotshiSoltenorCopyRequestJsonAdapter() {
    super("KotshiJsonAdapter(SoltenorCopyRequest)");
  }

  @Override
  public SoltenorCopyRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String oid = null;
    long newOwnerUserId = 0;
    int copyright = 0;
    int showcaseProhibited = 0;
    String title = null;
    boolean newOwnerUserIdSet = false;
    boolean copyrightSet = false;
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
          newOwnerUserIdSet = true;
          // nextLong can hold user ids above the int range, for example 3000000000, which nextInt
          // would reject.
          newOwnerUserId = reader.nextLong();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          copyrightSet = true;
          copyright = reader.nextInt();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          showcaseProhibitedSet = true;
          // Here "showcase_prohibited" is read as an int, so a JSON true or false makes nextInt
          // throw. The PrivacyChangeResponse and SoltenorCopyResponse adapters read the same key
          // as a boolean.
          showcaseProhibited = reader.nextInt();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
          title = reader.nextString();
          }
          break;
        case -1:
        {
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
    if (!newOwnerUserIdSet) {
      error = KotshiUtils.appendNullableError(error, "newOwnerUserId");
    }
    if (!copyrightSet) {
      error = KotshiUtils.appendNullableError(error, "copyright");
    }
    if (!showcaseProhibitedSet) {
      error = KotshiUtils.appendNullableError(error, "showcaseProhibited");
    }
    // A missing title is checked after the numeric fields, so property names are added to the
    // error in declaration order. For example, "oid" and "title" are reported together if both are
    // absent.
    if (title == null) {
      error = KotshiUtils.appendNullableError(error, "title");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    return new SoltenorCopyRequest(
      oid,
      newOwnerUserId,
      copyright,
      showcaseProhibited,
      title
    );
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorCopyRequest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("soltenor_oid");
    writer.value(value.getOid());
    writer.name("new_owner_userid");
    writer.value(value.getNewOwnerUserId());
    writer.name("copyright");
    writer.value(value.getCopyright());
    writer.name("showcase_prohibited");
    writer.value(value.getShowcaseProhibited());
    writer.name("title");
    writer.value(value.getTitle());
    writer.endObject();
  }
}
