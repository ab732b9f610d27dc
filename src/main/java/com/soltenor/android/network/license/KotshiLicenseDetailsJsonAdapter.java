/*
 * Converts LicenseDetails to and from JSON, reading four scalar fields directly and handing
 * "organization" and both feature maps to adapters taken from the Moshi instance at construction.
 * Unlike the sibling adapters, fromJson checks no field for presence, so any key that is absent or
 * null simply reaches the constructor as null. toJson writes all eight keys in the same order and
 * under the same names that fromJson reads.
 */
package com.soltenor.android.network.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiLicenseDetailsJsonAdapter extends NamedJsonAdapter<LicenseDetails> {
    /**
     * Index order here drives the switch cases in fromJson, from 0 for "license_type_oid" to 7 for
     * "license_valid_until"; unknown names give -1.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("license_type_oid", "license_name", "is_single_user", "license_is_expired", "organization", "feature_set", "features", "license_valid_until");

    private final JsonAdapter<Organization> organizationAdapter;

    /**
     * One adapter for Map<String, Object> serves both "feature_set" and "features", which land in
     * separate fields.
     */
    private final JsonAdapter<Map<String, Object>> featuresAdapter;

    public KotshiLicenseDetailsJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(LicenseDetails)");
        // Both nested adapters are looked up once here and reused for every read and write.
        this.organizationAdapter = moshi.adapter(Organization.class);
        this.featuresAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public LicenseDetails fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (LicenseDetails) reader.nextNull();
        }

        String _licenseTypeOid = null;
        String _licenseName = null;
        // Boxed Booleans let an absent or null flag stay null instead of defaulting to false.
        Boolean _isSingleUser = null;
        Boolean _isLicenseExpired = null;
        Organization _organization = null;
        Map<String, Object> _featuresOld = null;
        Map<String, Object> _featuresNew = null;
        String _licenseValidUntil = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _licenseTypeOid = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _licenseName = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isSingleUser = reader.nextBoolean();
                    }
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isLicenseExpired = reader.nextBoolean();
                    }
                    break;
                case 4:
                    // The nested value, including a JSON null, is handed straight to the
                    // organization adapter, and whatever it returns is kept without a check.
                    _organization = organizationAdapter.fromJson(reader);
                    break;
                case 5:
                    // "feature_set" fills the old map and "features" the new one, so a body
                    // carrying both keys keeps both maps.
                    _featuresOld = featuresAdapter.fromJson(reader);
                    break;
                case 6:
                    _featuresNew = featuresAdapter.fromJson(reader);
                    break;
                case 7:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _licenseValidUntil = reader.nextString();
                    }
                    break;
                case -1:
                default:
                    // An unmatched name is not consumed by selectName, so it and its value are
                    // skipped to keep the reader aligned.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // No missing-field check runs here; for example, the body {} yields a LicenseDetails whose
        // eight arguments are all null.
        return new LicenseDetails(
                _licenseTypeOid,
                _licenseName,
                _isSingleUser,
                _isLicenseExpired,
                _organization,
                _featuresOld,
                _featuresNew,
                _licenseValidUntil);
    }

    @Override
    public void toJson(JsonWriter writer, LicenseDetails value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("license_type_oid");
        writer.value(value.getLicenseTypeOid());
        writer.name("license_name");
        writer.value(value.getLicenseName());
        writer.name("is_single_user");
        writer.value(value.isSingleUser());
        writer.name("license_is_expired");
        writer.value(value.isLicenseExpired());
        writer.name("organization");
        // Nested objects are delegated back to the same adapters fromJson uses, so the written
        // shape matches what is read.
        organizationAdapter.toJson(writer, value.getOrganization());
        writer.name("feature_set");
        featuresAdapter.toJson(writer, value.getFeaturesOld());
        writer.name("features");
        featuresAdapter.toJson(writer, value.getFeaturesNew());
        writer.name("license_valid_until");
        writer.value(value.getValidUntil());
        writer.endObject();
    }
}
