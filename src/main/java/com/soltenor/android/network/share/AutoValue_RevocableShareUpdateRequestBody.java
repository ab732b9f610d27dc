/*
 * Request body for updating a revocable share, holding a name and three boolean flags, plus a
 * nested adapter that writes it as a JSON object and reads it back. The adapter fills its
 * per-field adapters once at construction, then write emits the four keys in a fixed order and
 * read accepts them in any order. Absent or null values fall back to defaults.
 */
package com.soltenor.android.network.share;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RevocableShareUpdateRequestBody extends $AutoValue_RevocableShareUpdateRequestBody {

  AutoValue_RevocableShareUpdateRequestBody(
      String name,
      boolean revoked,
      boolean visibleOnAnalytics,
      boolean viewerIdentificationNeeded) {
    super(name, revoked, visibleOnAnalytics, viewerIdentificationNeeded);
  }

  /**
   * Same mapping as the create request body, but it carries a revoked flag in place of the soltenor
   * oid. viewerIdentificationNeeded is still keyed as "viewer_identification".
   */
  public static final class GsonTypeAdapter extends q<RevocableShareUpdateRequestBody> {
    private final q<String> nameAdapter;
    private final q<Boolean> revokedAdapter;
    private final q<Boolean> visibleOnAnalyticsAdapter;
    private final q<Boolean> viewerIdentificationNeededAdapter;

    /**
     * The field adapters are filled once so each write and read reuses them instead of fetching
     * them again.
     */
    public GsonTypeAdapter(e gson) {
      this.nameAdapter = gson.a(String.class);
      this.revokedAdapter = gson.a(Boolean.class);
      this.visibleOnAnalyticsAdapter = gson.a(Boolean.class);
      this.viewerIdentificationNeededAdapter = gson.a(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, RevocableShareUpdateRequestBody object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      this.nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("revoked");
      // isRevoked is boxed to Boolean here; each of the flags is always written, so a false value
      // appears explicitly in the JSON.
      this.revokedAdapter.write(jsonWriter, object.isRevoked());
      jsonWriter.name("visible_on_analytics");
      this.visibleOnAnalyticsAdapter.write(jsonWriter, object.isVisibleOnAnalytics());
      jsonWriter.name("viewer_identification");
      this.viewerIdentificationNeededAdapter.write(jsonWriter, object.isViewerIdentificationNeeded());
      jsonWriter.endObject();
    }

    @Override
    public RevocableShareUpdateRequestBody read(JsonReader jsonReader) throws IOException {
      String name = null;
      // Defaults for keys that are missing or null in the JSON: a null name and false for every
      // flag; for example {"name":"x"} reads as not revoked.
      boolean revoked = false;
      boolean visibleOnAnalytics = false;
      boolean viewerIdentificationNeeded = false;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored before dispatch, which keeps the default and avoids
        // unboxing a null Boolean into a primitive.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "name": {
            name = this.nameAdapter.read(jsonReader);
            break;
          }
          case "revoked": {
            revoked = this.revokedAdapter.read(jsonReader);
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
            // An unrecognised key has its value skipped whole, nested objects included, so the
            // loop's next nextName call stays aligned.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed through without validation, so a JSON body lacking "name" gives the
      // constructor a null name.
      return new AutoValue_RevocableShareUpdateRequestBody(
          name,
          revoked,
          visibleOnAnalytics,
          viewerIdentificationNeeded);
    }
  }
}
