/*
 * Converts AppUsageTracker.VersionInfo to and from a JSON object holding two version strings and a
 * first-install flag. The strings count as present once they are non-null, while the boolean needs
 * the isSet2 flag because its default of false is also a valid value. fromJson throws a
 * NullPointerException naming every missing or null field and skips unknown names, and toJson
 * writes all three fields in OPTIONS order.
 */
package com.soltenor.android.usage;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiAppUsageTracker_VersionInfoJsonAdapter extends NamedJsonAdapter<AppUsageTracker.VersionInfo> {

    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
            "previous_version", // 0
            "current_version", // 1
            "is_first_install" // 2
    );

    public KotshiAppUsageTracker_VersionInfoJsonAdapter() {
        super("KotshiJsonAdapter(AppUsageTracker.VersionInfo)");
    }

    @Override
    public AppUsageTracker.VersionInfo fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        String previousVersion = null;
        String currentVersion = null;
        boolean isFirstInstall = false;

        boolean isSet2 = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    // A JSON null is consumed and the field left null, so an object with
                    // "previous_version": null fails the check below exactly as if the key were
                    // missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    previousVersion = reader.nextString();
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    currentVersion = reader.nextString();
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // nextBoolean accepts only a JSON true or false; a string such as "true" makes
                    // it throw.
                    isFirstInstall = reader.nextBoolean();
                    isSet2 = true;
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The builder stays null while every field is present, so it doubles as the signal for
        // whether to throw.
        StringBuilder errors = null;
        if (previousVersion == null) {
            errors = KotshiUtils.appendNullableError(errors, "previousVersion");
        }
        if (currentVersion == null) {
            errors = KotshiUtils.appendNullableError(errors, "currentVersion");
        }
        if (!isSet2) {
            errors = KotshiUtils.appendNullableError(errors, "isFirstInstall");
        }
        if (errors != null) {
            throw new NullPointerException(errors.toString());
        }
        //noinspection UnnecessaryLocalVariable
        AppUsageTracker.VersionInfo value = new AppUsageTracker.VersionInfo(previousVersion, currentVersion, isFirstInstall);
        return value;
    }

    @Override
    public void toJson(JsonWriter writer, AppUsageTracker.VersionInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("previous_version");
        // A null string here is written as a JSON null, which fromJson rejects, so a round trip
        // needs both version strings non-null.
        writer.value(value.getPreviousVersion());

        writer.name("current_version");
        writer.value(value.getCurrentVersion());

        writer.name("is_first_install");
        writer.value(value.isFirstInstall());

        writer.endObject();
    }
}
