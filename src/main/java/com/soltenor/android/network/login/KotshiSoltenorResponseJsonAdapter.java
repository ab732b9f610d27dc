/*
 * Decodes and encodes SoltenorResponse for Moshi, reading the object's keys in one pass and then
 * checking the required flag before constructing the result.
 */
package com.soltenor.android.network.login;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps the JSON "success" boolean to SoltenorResponse.isSuccessful. Unknown keys are skipped.
 */
public final class KotshiSoltenorResponseJsonAdapter extends NamedJsonAdapter<SoltenorResponse> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("success");

  public KotshiSoltenorResponseJsonAdapter() {
    super("KotshiJsonAdapter(SoltenorResponse)");
  }

  @Override
  public SoltenorResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();

    boolean isSuccessful = false;
    // The primitive default false cannot tell a missing key from an explicit false, so this flag
    // records whether "success" held a real boolean.
    boolean isSuccessfulSet = false;

    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An explicit null leaves isSuccessfulSet false, so {"success": null} fails the same way
          // as a missing key, and a non-boolean value makes nextBoolean throw.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isSuccessful = reader.nextBoolean();
            isSuccessfulSet = true;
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
    // The name passed for the error is the property "isSuccessful", not the JSON key "success".
    if (!isSuccessfulSet) errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isSuccessful");
    if (errorBuilder != null) throw new NullPointerException(errorBuilder.toString());

    return new SoltenorResponse(isSuccessful);
  }

  @Override
  public void toJson(JsonWriter writer, SoltenorResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    writer.name("success");
    writer.value(value.isSuccessful());

    writer.endObject();
  }
}
