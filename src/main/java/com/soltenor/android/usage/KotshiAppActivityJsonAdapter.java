/*
 * Converts an AppActivity to and from a JSON object, handing its nested current_session object to
 * the ActivitySession adapter obtained from Moshi and reading the three counters as long, int and
 * long. fromJson throws a NullPointerException listing every field that was absent or null, skips
 * unknown names, and returns null for a top-level JSON null. toJson writes the four fields in the
 * same order as OPTIONS.
 */
package com.soltenor.android.usage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAppActivityJsonAdapter extends NamedJsonAdapter<AppActivity> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "current_session", // 0
            "max_session_active_time_seconds", // 1
            "number_of_sessions", // 2
            "accumulated_active_time_seconds" // 3
    );

    /**
     * Looked up once in the constructor from the Moshi instance passed in, and used both to parse
     * and to write the nested session.
     */
    private final JsonAdapter<ActivitySession> currentSessionAdapter;

    public KotshiAppActivityJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(AppActivity)");
        this.currentSessionAdapter = moshi.adapter(ActivitySession.class);
    }

    @Override
    public AppActivity fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        ActivitySession currentSession = null;
        long maximumActiveTimeSeconds = 0L;
        int numberOfSessions = 0;
        long accumulatedActiveTimeSeconds = 0L;

        boolean isSet1 = false;
        boolean isSet2 = false;
        boolean isSet3 = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // Presence is tracked by nullness rather than a flag: if this field is absent,
                    // or the adapter yields null, currentSession stays null and is reported as
                    // missing after the loop, which is why no isSet0 exists.
                    currentSession = currentSessionAdapter.fromJson(reader);
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    maximumActiveTimeSeconds = reader.nextLong();
                    isSet1 = true;
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // nextInt throws if the number does not fit in an int or has a fractional
                    // part, for example 3000000000.
                    numberOfSessions = reader.nextInt();
                    isSet2 = true;
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    accumulatedActiveTimeSeconds = reader.nextLong();
                    isSet3 = true;
                    break;
                // selectName leaves an unmatched name unconsumed, so skipName must run before
                // skipValue, which then discards the whole value, nested objects included, keeping
                // the loop aligned on the next name.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        StringBuilder errors = null;
        if (currentSession == null) {
            errors = KotshiUtils.appendNullableError(errors, "currentSession");
        }
        if (!isSet1) {
            errors = KotshiUtils.appendNullableError(errors, "maximumActiveTimeSeconds");
        }
        if (!isSet2) {
            errors = KotshiUtils.appendNullableError(errors, "numberOfSessions");
        }
        if (!isSet3) {
            errors = KotshiUtils.appendNullableError(errors, "accumulatedActiveTimeSeconds");
        }
        if (errors != null) {
            throw new NullPointerException(errors.toString());
        }
        //noinspection UnnecessaryLocalVariable
        AppActivity value = new AppActivity(currentSession, maximumActiveTimeSeconds, numberOfSessions, accumulatedActiveTimeSeconds);
        return value;
    }

    @Override
    public void toJson(JsonWriter writer, AppActivity value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("current_session");
        currentSessionAdapter.toJson(writer, value.getCurrentSession());

        writer.name("max_session_active_time_seconds");
        writer.value(value.getMaximumActiveTimeSeconds());

        writer.name("number_of_sessions");
        writer.value(value.getNumberOfSessions());

        writer.name("accumulated_active_time_seconds");
        writer.value(value.getAccumulatedActiveTimeSeconds());

        writer.endObject();
    }
}
