/*
 * Builds Contact values from five strings and converts them to and from a flat JSON object. The
 * nested GsonTypeAdapter gets one adapter per field from the passed-in e when it is constructed.
 * write emits all five keys in a fixed order. read walks the object key by key into local
 * variables and calls the constructor only after the closing brace, so keys may arrive in any
 * order.
 */
package com.soltenor.android.network.contacts;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Contact extends $AutoValue_Contact {

  AutoValue_Contact(String name, String username, String email, String id, String avatarUrl) {
    super(name, username, email, id, avatarUrl);
  }

  public static final class GsonTypeAdapter extends q<Contact> {

    private final q<String> nameAdapter;
    private final q<String> usernameAdapter;
    private final q<String> emailAdapter;
    private final q<String> idAdapter;
    private final q<String> avatarUrlAdapter;

    /**
     * Each field's adapter is fetched once here, so write and read only use the stored fields and
     * do no lookup per call.
     */
    public GsonTypeAdapter(e gson) {
      this.nameAdapter = gson.a(String.class);
      this.usernameAdapter = gson.a(String.class);
      this.emailAdapter = gson.a(String.class);
      this.idAdapter = gson.a(String.class);
      this.avatarUrlAdapter = gson.a(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Contact object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("username");
      usernameAdapter.write(jsonWriter, object.getUsername());
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.getEmail());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      // The JSON key is avatar while the value comes from getAvatarUrl; read maps the same key
      // back to avatarUrl, so both sides must change together.
      jsonWriter.name("avatar");
      avatarUrlAdapter.write(jsonWriter, object.getAvatarUrl());
      jsonWriter.endObject();
    }

    @Override
    public Contact read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String name = null;
      String username = null;
      String email = null;
      String id = null;
      String avatarUrl = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and ignored, so the field keeps its null start value, the same
        // as when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        // Key matching is exact and case-sensitive; if a key appears twice, the later value
        // overwrites the earlier one.
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "username": {
            username = usernameAdapter.read(jsonReader);
            break;
          }
          case "email": {
            email = emailAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "avatar": {
            avatarUrl = avatarUrlAdapter.read(jsonReader);
            break;
          }
          // Unknown keys have their whole value skipped, so extra fields in the JSON do not break
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Contact(name, username, email, id, avatarUrl);
    }
  }
}
