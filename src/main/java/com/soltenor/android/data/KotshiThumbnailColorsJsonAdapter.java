/*
 * A Moshi adapter that reads and writes ThumbnailColors as a JSON object with four named fields.
 * fromJson matches names against the prebuilt OPTIONS table and records which fields carried a
 * non-null value. It refuses to build the object if any of the four is missing or null. toJson
 * always writes all four, and unknown names are skipped when reading.
 */
package com.soltenor.android.data;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiThumbnailColorsJsonAdapter extends NamedJsonAdapter<ThumbnailColors> {

    /**
     * selectName returns the position of the matched name in this list, or -1, so the case numbers
     * in fromJson must follow this order.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "mostPopularColor", // 0
            "bodyTextColor", // 1
            "isDark", // 2
            "soltenorVersion" // 3
    );

    public KotshiThumbnailColorsJsonAdapter() {
        super("KotshiJsonAdapter(ThumbnailColors)");
    }

    @Override
    public ThumbnailColors fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null gives a null ThumbnailColors rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        // These values are placeholders. The isSet flags decide whether a field was present,
        // because 0 and false are valid values.
        int mostPopularColor = 0;
        int bodyTextColor = 0;
        boolean isDark = false;
        int soltenorVersion = 0;

        boolean isSet0 = false;
        boolean isSet1 = false;
        boolean isSet2 = false;
        boolean isSet3 = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // An explicit null is consumed and skipped with its isSet flag still false, so
                    // it counts the same as a missing field.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // nextInt throws JsonDataException when the number is not an exact int, for
                    // example 1.5.
                    mostPopularColor = reader.nextInt();
                    isSet0 = true;
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    bodyTextColor = reader.nextInt();
                    isSet1 = true;
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    isDark = reader.nextBoolean();
                    isSet2 = true;
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    soltenorVersion = reader.nextInt();
                    isSet3 = true;
                    break;
                // A name not in OPTIONS is skipped along with its value. A known name that appears
                // twice simply overwrites the earlier value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // errors stays null until the first missing field and then gathers each missing one, so a
        // single NullPointerException covers all of them.
        StringBuilder errors = null;
        if (!isSet0) {
            errors = KotshiUtils.appendNullableError(errors, "mostPopularColor");
        }
        if (!isSet1) {
            errors = KotshiUtils.appendNullableError(errors, "bodyTextColor");
        }
        if (!isSet2) {
            errors = KotshiUtils.appendNullableError(errors, "isDark");
        }
        if (!isSet3) {
            errors = KotshiUtils.appendNullableError(errors, "soltenorVersion");
        }
        if (errors != null) {
            throw new NullPointerException(errors.toString());
        }
        //noinspection UnnecessaryLocalVariable
        ThumbnailColors value = new ThumbnailColors(mostPopularColor, bodyTextColor, isDark, soltenorVersion);
        return value;
    }

    @Override
    public void toJson(JsonWriter writer, ThumbnailColors value) throws IOException {
        // A null value is written as JSON null, matching how fromJson reads null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("mostPopularColor");
        writer.value(value.getMostPopularColor());

        writer.name("bodyTextColor");
        writer.value(value.getBodyTextColor());

        writer.name("isDark");
        writer.value(value.isDark());

        writer.name("soltenorVersion");
        writer.value(value.getSoltenorVersion());

        writer.endObject();
    }
}
