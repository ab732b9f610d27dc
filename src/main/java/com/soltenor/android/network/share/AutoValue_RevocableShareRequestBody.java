/*
 * Request body for a revocable share, holding a name, a soltenor oid and two boolean options, plus
 * a nested GsonTypeAdapter that turns it into a JSON object and back. The adapter fills one
 * per-field adapter at construction, then write and read hand each value to it. JSON keys are
 * snake_case, and both directions must use the same key for a field to round-trip.
 */
package com.soltenor.android.network.share;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RevocableShareRequestBody extends $AutoValue_RevocableShareRequestBody {

  AutoValue_RevocableShareRequestBody(
      String name,
      String soltenorOid,
      boolean visibleOnAnalytics,
      boolean viewerIdentificationNeeded) {
    super(name, soltenorOid, visibleOnAnalytics, viewerIdentificationNeeded);
  }

  public static final class GsonTypeAdapter extends q<RevocableShareRequestBody> {
    private final q<String> nameAdapter;
    private final q<String> soltenorOidAdapter;
    private final q<Boolean> visibleOnAnalyticsAdapter;
    private final q<Boolean> viewerIdentificationNeededAdapter;

    /**
     * The four per-field adapters are filled once here, so each later write and read reuses them.
     */
    public GsonTypeAdapter(e gson) {
      this.nameAdapter = gson.a(String.class);
      this.soltenorOidAdapter = gson.a(String.class);
      this.visibleOnAnalyticsAdapter = gson.a(Boolean.class);
      this.viewerIdentificationNeededAdapter = gson.a(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, RevocableShareRequestBody object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("soltenor_oid");
      this.soltenorOidAdapter.write(jsonWriter, object.getSoltenorOid());
      jsonWriter.name("visible_on_analytics");
      // The primitive booleans are boxed to Boolean to match the Boolean-typed field adapters.
      this.visibleOnAnalyticsAdapter.write(jsonWriter, object.isVisibleOnAnalytics());
      // The key is "viewer_identification", not a snake_case form of the getter name; read matches
      // on the same key.
      jsonWriter.name("viewer_identification");
      this.viewerIdentificationNeededAdapter.write(jsonWriter, object.isViewerIdentificationNeeded());
      jsonWriter.endObject();
    }

    @Override
    public RevocableShareRequestBody read(JsonReader jsonReader) throws IOException {
      String name = null;
      String soltenorOid = null;
      // A field missing from the JSON keeps these defaults: null for the strings and false for the
      // flags.
      boolean visibleOnAnalytics = false;
      boolean viewerIdentificationNeeded = false;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is skipped here before the switch, so it also leaves the default; for
        // example {"visible_on_analytics": null} reads as false, and no null Boolean is ever
        // unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "name": {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "soltenor_oid": {
            soltenorOid = this.soltenorOidAdapter.read(jsonReader);
            break;
          }
          case "visible_on_analytics": {
            visibleOnAnalytics = this.visibleOnAnalyticsAdapter.read(jsonReader);
            break;
          }
          case "viewer_identification": {
            viewerIdentificationNeeded = this.viewerIdentificationNeededAdapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key has its value skipped so the reader is positioned at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // No field is required here: JSON without "name" passes a null name on to the constructor.
      return new AutoValue_RevocableShareRequestBody(
          name,
          soltenorOid,
          visibleOnAnalytics,
          viewerIdentificationNeeded);
    }
  }
}
