/*
 * Converts License to and from JSON: five string keys and the "use_ssl" flag are read directly,
 * while "pitch" and "core" are both parsed by one LicenseDetails adapter obtained from Moshi.
 * fromJson gathers values while walking the object. It then throws a single NullPointerException
 * listing every required field that was absent or null; the two details objects are optional.
 * toJson writes the same eight keys in the order fromJson expects.
 */
package com.soltenor.android.network.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiLicenseJsonAdapter extends NamedJsonAdapter<License> {
    /**
     * Position here is the index selectName returns, matching cases 0 to 7 in fromJson; unmatched
     * names give -1.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("user_id", "firstname", "lastname", "email", "type", "use_ssl", "pitch", "core");

    /**
     * Shared by "pitch" and "core", since both hold the same nested shape.
     */
    private final JsonAdapter<LicenseDetails> licenseDetailsAdapter;

    public KotshiLicenseJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(License)");
        this.licenseDetailsAdapter = moshi.adapter(LicenseDetails.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public License fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (License) reader.nextNull();
        }

        String _userId = null;
        String _firstname = null;
        String _lastname = null;
        String _email = null;
        String _licenseUserType = null;
        // A primitive cannot record absence, so _isSetBit tracks whether "use_ssl" was actually
        // read.
        boolean _useSsl = false;
        int _isSetBit = 0;
        LicenseDetails _pitch = null;
        LicenseDetails _core = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _userId = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _firstname = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _lastname = reader.nextString();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _email = reader.nextString();
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _licenseUserType = reader.nextString();
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _useSsl = reader.nextBoolean();
                        // Bit 0 is set only on a non-null boolean; for example, {"use_ssl": null}
                        // leaves it 0 and later triggers the "isUseSsl" error even though _useSsl
                        // is false.
                        _isSetBit |= 1 << 0;
                    }
                    break;
                case 6:
                    // A repeated "pitch" key replaces the earlier result, and a null value goes to
                    // the nested adapter rather than being consumed here.
                    _pitch = licenseDetailsAdapter.fromJson(reader);
                    break;
                case 7:
                    _core = licenseDetailsAdapter.fromJson(reader);
                    break;
                case -1:
                default:
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Each failed check appends its name to one builder created on first use; for example, a
        // body with only "user_id" and "email" reports "firstname", "lastname", "type" and
        // "isUseSsl" together.
        StringBuilder errorBuilder = null;
        if (_userId == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "userId");
        }
        if (_firstname == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "firstname");
        }
        if (_lastname == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "lastname");
        }
        if (_email == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "email");
        }
        if (_licenseUserType == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "type");
        }
        // Checks the presence bit, not the value, so an explicit false passes while a missing flag
        // fails.
        if ((_isSetBit & (1 << 0)) == 0) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isUseSsl");
        }
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }

        // _pitch and _core pass through even when null, as no check above covers them.
        return new License(
                _userId,
                _firstname,
                _lastname,
                _email,
                _licenseUserType,
                _useSsl,
                _pitch,
                _core);
    }

    @Override
    public void toJson(JsonWriter writer, License value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("user_id");
        writer.value(value.getUserId());
        writer.name("firstname");
        writer.value(value.getFirstname());
        writer.name("lastname");
        writer.value(value.getLastname());
        writer.name("email");
        writer.value(value.getEmail());
        writer.name("type");
        writer.value(value.getType());
        writer.name("use_ssl");
        writer.value(value.isUseSsl());
        writer.name("pitch");
        // Uses the same nested adapter as fromJson, so pitch and core round-trip in the same
        // shape.
        licenseDetailsAdapter.toJson(writer, value.getPitchLicenseDetails());
        writer.name("core");
        licenseDetailsAdapter.toJson(writer, value.getCoreLicenseDetails());
        writer.endObject();
    }
}
