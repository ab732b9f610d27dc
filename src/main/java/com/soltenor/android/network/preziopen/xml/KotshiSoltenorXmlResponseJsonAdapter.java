/*
 * Reads a JSON object holding an integer "revision" and a string "content" into a
 * SoltenorXmlResponse, and writes one back out. fromJson takes keys in any order and stores each
 * recognised value in a local. Once the object closes, it checks that both values arrived before
 * calling the constructor. toJson writes the two keys in the same order as OPTIONS.
 */
package com.soltenor.android.network.preziopen.xml;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

/**
 * Maps SoltenorXmlResponse to a JSON object with "revision" and "content"; reading requires both.
 */
public final class KotshiSoltenorXmlResponseJsonAdapter extends NamedJsonAdapter<SoltenorXmlResponse> {
    /**
     * selectName returns 0 for "revision" and 1 for "content", and those numbers are the case
     * labels below, so reordering this list without the cases would swap the fields.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("revision", "content");

    public KotshiSoltenorXmlResponseJsonAdapter() {
        super("KotshiJsonAdapter(SoltenorXmlResponse)");
    }

    @Override
    public SoltenorXmlResponse fromJson(JsonReader reader) throws IOException {
        // A top-level JSON null gives a null result instead of an error, and nextNull consumes the
        // token so the reader stays in step.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        int revision = 0;
        String content = null;
        // revision is an int, so its default 0 cannot mark absence, and this flag records that a
        // number was actually read. For example, {"content":"x"} leaves it false and fails below,
        // even though revision holds 0.
        boolean revision$set = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        // nextInt throws for a value that is not a whole number in int range, such
                        // as 1.5.
                        revision = reader.nextInt();
                        revision$set = true;
                    } else {
                        // An explicit null is consumed but leaves the flag unset, so
                        // {"revision":null,"content":"x"} fails the check below.
                        reader.nextNull();
                    }
                    break;
                case 1:
                    if (reader.peek() != JsonReader.Token.NULL) {
                        content = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case -1:
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Every missing property is appended before anything is thrown, so a single exception
        // names all of them. The builder is created on the first append.
        StringBuilder sb$ = null;
        if (!revision$set) {
            sb$ = KotshiUtils.appendNullableError(sb$, "revision");
        }
        if (content == null) {
            sb$ = KotshiUtils.appendNullableError(sb$, "content");
        }
        if (sb$ != null) {
            throw new NullPointerException(sb$.toString());
        }
        return new SoltenorXmlResponse(
                revision, content
        );
    }

    @Override
    public void toJson(JsonWriter writer, SoltenorXmlResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("revision");
        writer.value(value.getRevision());
        writer.name("content");
        writer.value(value.getContent());
        writer.endObject();
    }
}
