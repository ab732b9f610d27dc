/*
 * Converts an ActivitySession to and from a JSON object with the fields active_time_seconds and
 * recent_activity, both read as longs. fromJson requires both fields to be present with non-null
 * values, skips unknown names, and returns null for a top-level JSON null. toJson writes both
 * fields in a fixed order.
 */
package com.soltenor.android.usage;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiActivitySessionJsonAdapter extends NamedJsonAdapter<ActivitySession> {

    /**
     * The positions in this list are the indices selectName returns, so the switch cases in
     * fromJson depend on this order, and reordering the names would swap the fields.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "active_time_seconds", // 0
            "recent_activity" // 1
    );

    public KotshiActivitySessionJsonAdapter() {
        super("KotshiJsonAdapter(ActivitySession)");
    }

    @Override
    public ActivitySession fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        long activeTimeSeconds = 0L;
        long recentActivity = 0L;

        boolean isSet0 = false;
        boolean isSet1 = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A JSON null is consumed and the field left unset, so it is reported as
                    // missing after the loop instead of being read as zero.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    activeTimeSeconds = reader.nextLong();
                    isSet0 = true;
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    recentActivity = reader.nextLong();
                    isSet1 = true;
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Missing fields are collected into one message before throwing, so an object with neither
        // field reports both names in a single NullPointerException.
        StringBuilder errors = null;
        if (!isSet0) {
            errors = KotshiUtils.appendNullableError(errors, "activeTimeSeconds");
        }
        if (!isSet1) {
            errors = KotshiUtils.appendNullableError(errors, "recentActivity");
        }
        if (errors != null) {
            throw new NullPointerException(errors.toString());
        }
        //noinspection UnnecessaryLocalVariable
        ActivitySession value = new ActivitySession(activeTimeSeconds, recentActivity);
        return value;
    }

    @Override
    public void toJson(JsonWriter writer, ActivitySession value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("active_time_seconds");
        writer.value(value.getActiveTimeSeconds());

        writer.name("recent_activity");
        writer.value(value.getRecentActivity());

        writer.endObject();
    }
}
