/*
 * Holds one license block and converts it to and from JSON: a type oid, a name, single-user and
 * expired flags, and a map of features. Every field is a boxed or reference type, so each can be
 * null, and an absent flag stays distinct from false. write leaves out null fields except
 * license_is_expired, which it always emits. read takes the features map from either a features
 * key or a feature_set key, while write only ever uses feature_set.
 */
package com.soltenor.android.network.license;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

final class AutoValue_LicenseDetails extends $AutoValue_LicenseDetails {

  AutoValue_LicenseDetails(String licenseTypeOid, String licenseName, Boolean singleUser, Boolean licenseExpired, Map<String, Object> features) {
    super(licenseTypeOid, licenseName,  singleUser, licenseExpired, features);
  }

  public static final class GsonTypeAdapter extends q<LicenseDetails> {

    private final q<String> getLicenseTypeOidAdapter;
    private final q<String> getLicenseNameAdapter;
    private final q<Boolean> isSingleUserAdapter;
    private final q<Boolean> isLicenseExpiredAdapter;
    private final q<Map<String, Object>> getFeaturesAdapter;

    public GsonTypeAdapter(e gson) {
      this.getLicenseTypeOidAdapter = gson.a(String.class);
      this.getLicenseNameAdapter = gson.a(String.class);
      this.isSingleUserAdapter = gson.a(Boolean.class);
      this.isLicenseExpiredAdapter = gson.a(Boolean.class);
      // Map<String, Object> goes through an anonymous subclass because a class literal cannot
      // carry type arguments.
      this.getFeaturesAdapter = gson.a(new a_2<Map<String, Object>>() {});
    }

    @Override
    public void write(JsonWriter jsonWriter, LicenseDetails object) throws IOException {
      jsonWriter.beginObject();
      // Optional fields are written only when non-null, so a LicenseDetails with every field null
      // writes only the license_is_expired key.
      if (object.getLicenseTypeOid() != null) {
        jsonWriter.name("license_type_oid");
        getLicenseTypeOidAdapter.write(jsonWriter, object.getLicenseTypeOid());
      }
      if (object.getLicenseName() != null) {
        jsonWriter.name("license_name");
        getLicenseNameAdapter.write(jsonWriter, object.getLicenseName());
      }
      if (object.isSingleUser() != null) {
        jsonWriter.name("is_single_user");
        isSingleUserAdapter.write(jsonWriter, object.isSingleUser());
      }
      // Unlike the other fields, the expired flag has no null check, so its key appears in every
      // written object.
      jsonWriter.name("license_is_expired");
      isLicenseExpiredAdapter.write(jsonWriter, object.isLicenseExpired());
      if (object.getFeatures() != null) {
        jsonWriter.name("feature_set");
        getFeaturesAdapter.write(jsonWriter, object.getFeatures());
      }
      jsonWriter.endObject();
    }

    @Override
    public LicenseDetails read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String licenseTypeOid = null;
      String licenseName = null;
      // The boxed locals start null, so a missing is_single_user or license_is_expired key leaves
      // the value null rather than false.
      Boolean singleUser = null;
      Boolean licenseExpired = null;
      Map<String, Object> features = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are skipped before the switch, so an explicit null and a missing key give the same
        // result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "license_type_oid": {
            licenseTypeOid = getLicenseTypeOidAdapter.read(jsonReader);
            break;
          }
          case "license_name": {
            licenseName = getLicenseNameAdapter.read(jsonReader);
            break;
          }
          case "is_single_user": {
            singleUser = isSingleUserAdapter.read(jsonReader);
            break;
          }
          case "license_is_expired": {
            licenseExpired = isLicenseExpiredAdapter.read(jsonReader);
            break;
          }
          // Both spellings fill the same field; if an object carries both, whichever comes later
          // wins, and after a round trip the key is always feature_set.
          case "features":
          case "feature_set": {
            features= getFeaturesAdapter.read(jsonReader);
            break;
          }
          // Unrecognized keys have their values skipped, so extra fields in the JSON are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LicenseDetails(licenseTypeOid, licenseName, singleUser,
              licenseExpired, features);
    }
  }

}
