/*
 * Converts SoltenorEssentials to and from JSON for Moshi, mapping snake_case keys plus "XML" onto
 * its five properties. The nested description is read and written by a delegate adapter resolved
 * from Moshi in the constructor, while the other four values are handled directly. fromJson
 * collects values into locals in one pass over the keys, then validates all of them together
 * before calling the constructor.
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
 * Reads and writes SoltenorEssentials. All five fields are required, and unknown keys are skipped.
 */
public final class KotshiSoltenorEssentialsJsonAdapter extends NamedJsonAdapter<SoltenorEssentials> {
  private static final JsonReader.Options OPTIONS =
      JsonReader.Options.of("description", "soltenor_oid", "current_version", "last_modified", "XML");

  private final JsonAdapter<SoltenorEssentialsDescription> adapter;

  public KotshiSoltenorEssentialsJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(SoltenorEssentials)");
    // Resolved once per adapter instance, so the Moshi passed in must be able to provide an
    // adapter for SoltenorEssentialsDescription.
    this.adapter = moshi.adapter(SoltenorEssentialsDescription.class);
  }

  @Override
  public SoltenorEssentials fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    SoltenorEssentialsDescription description = null;
    String soltenorOid = null;
    int currentVersion = 0;
    // currentVersion is a primitive defaulting to 0, so this flag is what separates a real
    // "current_version": 0 from an absent or null key.
    boolean currentVersionSet = false;
    String lastModified = null;
    String xml = null;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // A JSON null here is passed to the delegate, and a null result is caught by the
          // description check below.
          description = adapter.fromJson(reader);
          continue;
        }

        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            soltenorOid = reader.nextString();
          }
          continue;
        }

        case 2: {
          // A later duplicate key overwrites an earlier value, but a later null does not clear it:
          // {"current_version": 3, "current_version": null} still yields 3.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            // nextInt throws when the value cannot be read as an int.
            currentVersion = reader.nextInt();
            currentVersionSet = true;
          }
          continue;
        }

        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            lastModified = reader.nextString();
          }
          continue;
        }

        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            xml = reader.nextString();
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

    // Missing and null values are reported together in one exception. The message uses property
    // names such as "soltenorOid", not JSON keys like "soltenor_oid".
    StringBuilder errorBuilder = null;
    if (description == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "description");
    if (soltenorOid == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "soltenorOid");
    if (!currentVersionSet) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "currentVersion");
    if (lastModified == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "lastModified");
    if (xml == null) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "xml");
    if (errorBuilder != null) throw new NullPointerException(errorBuilder.toString());

    return new SoltenorEssentials(description, soltenorOid, currentVersion, lastModified, xml);
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorEssentials value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("description");
    adapter.toJson(writer, value.getDescription());

    writer.name("soltenor_oid");
    writer.value(value.getSoltenorOid());

    writer.name("current_version");
    writer.value(value.getCurrentVersion());

    writer.name("last_modified");
    writer.value(value.getLastModified());

    writer.name("XML");
    writer.value(value.getXml());

    writer.endObject();
  }
}
