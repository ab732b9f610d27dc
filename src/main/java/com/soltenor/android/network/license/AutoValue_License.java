/*
 * Holds a user's license and converts it to and from JSON: identity strings, a license type, an
 * SSL flag and two optional LicenseDetails blocks keyed pitch and core. The nested GsonTypeAdapter
 * resolves one adapter per field in its constructor, including LicenseDetails adapters for the
 * nested objects. write always emits the six scalar keys but leaves out pitch and core when they
 * are null. read accepts keys in any order, skips nulls and unknown keys, and builds the License
 * once the object ends.
 */
package com.soltenor.android.network.license;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_License extends $AutoValue_License {

  AutoValue_License(String userId, String firstname, String lastname, String email, String type,
          boolean useSsl, LicenseDetails pitchLicenseDetails, LicenseDetails coreLicenseDetails) {
    super(userId, firstname, lastname, email, type, useSsl, pitchLicenseDetails, coreLicenseDetails);
  }

  public static final class GsonTypeAdapter extends q<License> {

    private final q<String> userIdAdapter;
    private final q<String> firstnameAdapter;
    private final q<String> lastnameAdapter;
    private final q<String> emailAdapter;
    private final q<String> typeAdapter;
    private final q<Boolean> useSslAdapter;
    private final q<LicenseDetails> pitchLicenseDetailsAdapter;
    private final q<LicenseDetails> coreLicenseDetailsAdapter;

    public GsonTypeAdapter(e gson) {
      this.userIdAdapter = gson.a(String.class);
      this.firstnameAdapter = gson.a(String.class);
      this.lastnameAdapter = gson.a(String.class);
      this.emailAdapter = gson.a(String.class);
      this.typeAdapter = gson.a(String.class);
      this.useSslAdapter = gson.a(Boolean.class);
      this.pitchLicenseDetailsAdapter = gson.a(LicenseDetails.class);
      this.coreLicenseDetailsAdapter = gson.a(LicenseDetails.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, License object) throws IOException {
      jsonWriter.beginObject();
      // The wire name is user_id while the getter is getUserId; read matches the same string, so
      // both must change together.
      jsonWriter.name("user_id");
      userIdAdapter.write(jsonWriter, object.getUserId());
      jsonWriter.name("firstname");
      firstnameAdapter.write(jsonWriter, object.getFirstname());
      jsonWriter.name("lastname");
      lastnameAdapter.write(jsonWriter, object.getLastname());
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.getEmail());
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("useSsl");
      useSslAdapter.write(jsonWriter, object.isUseSsl());
      // The nested details are written only when present, so a License without pitch details
      // produces no pitch key at all.
      LicenseDetails getPitchDetails = object.getPitchLicenseDetails();
      if (getPitchDetails != null) {
        jsonWriter.name("pitch");
        pitchLicenseDetailsAdapter.write(jsonWriter, getPitchDetails);
      }
      LicenseDetails getCoreDetails = object.getCoreLicenseDetails();
      if (getCoreDetails != null) {
        jsonWriter.name("core");
        coreLicenseDetailsAdapter.write(jsonWriter, getCoreDetails);
      }
      jsonWriter.endObject();
    }

    @Override
    public License read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String userId = null;
      String firstname = null;
      String lastname = null;
      String email = null;
      String type = null;
      // useSsl starts false, so a missing or null useSsl key reads as false.
      boolean useSsl = false;
      // The two detail blocks stay null unless their keys arrive with non-null values, which
      // matches write leaving those keys out.
      LicenseDetails pitchLicenseDetails = null;
      LicenseDetails coreLicenseDetails = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, leaving the local at its start value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "user_id": {
            userId = userIdAdapter.read(jsonReader);
            break;
          }
          case "firstname": {
            firstname = firstnameAdapter.read(jsonReader);
            break;
          }
          case "lastname": {
            lastname = lastnameAdapter.read(jsonReader);
            break;
          }
          case "email": {
            email = emailAdapter.read(jsonReader);
            break;
          }
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "useSsl": {
            useSsl = useSslAdapter.read(jsonReader);
            break;
          }
          case "pitch": {
            pitchLicenseDetails = pitchLicenseDetailsAdapter.read(jsonReader);
            break;
          }
          case "core": {
            coreLicenseDetails = coreLicenseDetailsAdapter.read(jsonReader);
            break;
          }
          // Any other key has its value skipped whole, including nested objects or arrays, so
          // parsing resumes at the next key.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Built only after endObject, so every key has been seen; a key given twice keeps its last
      // value.
      return new AutoValue_License(userId, firstname, lastname, email, type, useSsl,
              pitchLicenseDetails, coreLicenseDetails);
    }
  }

}
