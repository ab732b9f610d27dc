/*
 * Converts Organization to and from JSON, reading the id as a long, five booleans directly, and
 * the "admins" array through a List<Admin> adapter taken from Moshi. Primitive fields cannot hold
 * null, so fromJson keeps a presence bit for each required primitive. After the object ends, it
 * throws a single NullPointerException naming every missing required field: the id, the upload
 * flag, the admin list and the admin flag. The three remaining flags are optional and default to
 * false. toJson writes all seven keys back under the names fromJson reads.
 */
package com.soltenor.android.network.license;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiOrganizationJsonAdapter extends NamedJsonAdapter<Organization> {
    /**
     * Index order maps to the switch cases, from 0 for "organization_id" up to 6 for
     * "public_prezis_disabled"; unknown names give -1.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("organization_id", "is_upload_blocked", "admins", "is_admin", "viewer_identification_setting_disabled", "analytics_disabled", "public_prezis_disabled");

    /**
     * Built once in the constructor and reused both to read and to write the "admins" array.
     */
    private final JsonAdapter<List<Admin>> adminsAdapter;

    public KotshiOrganizationJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(Organization)");
        this.adminsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Admin.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Organization fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return (Organization) reader.nextNull();
        }

        long _organizationId = 0;
        // Separate ints act as presence flags for the three required primitives, and each uses
        // only bit 0.
        int _isOrganizationIdSetBit = 0;
        boolean _isUploadBlocked = false;
        int _isIsUploadBlockedSetBit = 0;
        List<Admin> _admins = null;
        boolean _isAdmin = false;
        int _isIsAdminSetBit = 0;
        // These three flags have no presence bit, so absent or null values leave them false
        // without error.
        boolean _suppressAnalyticsIdentification = false;
        boolean _isAnalyticsDisabled = false;
        boolean _isPublicSoltenorDisabled = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _organizationId = reader.nextLong();
                        // Set only when a non-null number was read; for example,
                        // "organization_id": null leaves the id 0 and the bit clear, which fails
                        // the check below.
                        _isOrganizationIdSetBit |= 1 << 0;
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isUploadBlocked = reader.nextBoolean();
                        _isIsUploadBlockedSetBit |= 1 << 0;
                    }
                    break;
                case 2:
                    // The array, or a JSON null, is handed to the list adapter, and a null result
                    // is caught by the admins check after the loop.
                    _admins = adminsAdapter.fromJson(reader);
                    break;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isAdmin = reader.nextBoolean();
                        _isIsAdminSetBit |= 1 << 0;
                    }
                    break;
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // "viewer_identification_setting_disabled" is stored in
                        // _suppressAnalyticsIdentification and passed as the fifth constructor
                        // argument.
                        _suppressAnalyticsIdentification = reader.nextBoolean();
                    }
                    break;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isAnalyticsDisabled = reader.nextBoolean();
                    }
                    break;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        _isPublicSoltenorDisabled = reader.nextBoolean();
                    }
                    break;
                case -1:
                default:
                    // selectName leaves an unknown name unread, so the name and its value are both
                    // skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // Checks run in key order and share one builder, so the body {} reports organizationId,
        // isUploadBlocked, admins and isAdmin in one exception.
        StringBuilder errorBuilder = null;
        if ((_isOrganizationIdSetBit & (1 << 0)) == 0) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "organizationId");
        }
        if ((_isIsUploadBlockedSetBit & (1 << 0)) == 0) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isUploadBlocked");
        }
        if (_admins == null) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "admins");
        }
        if ((_isIsAdminSetBit & (1 << 0)) == 0) {
            errorBuilder = KotshiUtils.appendNullableError(errorBuilder, "isAdmin");
        }
        if (errorBuilder != null) {
            throw new NullPointerException(errorBuilder.toString());
        }

        // Arguments follow the OPTIONS order, with the three optional flags last.
        return new Organization(
                _organizationId,
                _isUploadBlocked,
                _admins,
                _isAdmin,
                _suppressAnalyticsIdentification,
                _isAnalyticsDisabled,
                _isPublicSoltenorDisabled);
    }

    @Override
    public void toJson(JsonWriter writer, Organization value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("organization_id");
        writer.value(value.getOrganizationId());
        writer.name("is_upload_blocked");
        writer.value(value.isUploadBlocked());
        writer.name("admins");
        adminsAdapter.toJson(writer, value.getAdmins());
        writer.name("is_admin");
        writer.value(value.isAdmin());
        writer.name("viewer_identification_setting_disabled");
        // The fifth field is written back under "viewer_identification_setting_disabled", the same
        // key fromJson read it from.
        writer.value(value.isViewerIdentificationSettingsDisabled());
        writer.name("analytics_disabled");
        writer.value(value.isAnalyticsDisabled());
        writer.name("public_prezis_disabled");
        writer.value(value.isPublicSoltenorDisabled());
        writer.endObject();
    }
}
