/*
 * Converts a contacts response, made of a message, a cache flag and a list of Contact values, to
 * and from a JSON object. The nested GsonTypeAdapter writes the keys message, cache-hit and data
 * in that order. It reads them back in any order and builds the response only after the closing
 * brace.
 */
package com.soltenor.android.network.contacts;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ContactsResponse extends $AutoValue_ContactsResponse {

  AutoValue_ContactsResponse(String message, boolean cacheHit, List<Contact> contacts) {
    super(message, cacheHit, contacts);
  }

  public static final class GsonTypeAdapter extends q<ContactsResponse> {

    private final q<String> messageAdapter;
    private final q<Boolean> cacheHitAdapter;
    private final q<List<Contact>> contactsAdapter;

    public GsonTypeAdapter(e gson) {
      this.messageAdapter = gson.a(String.class);
      this.cacheHitAdapter = gson.a(Boolean.class);
      // List<Contact> goes through an anonymous subclass rather than a class literal, because a
      // class literal cannot carry the element type.
      this.contactsAdapter = gson.a(new a_2<List<Contact>>() {});
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactsResponse object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.getMessage());
      // The wire names cache-hit and data differ from the getter names; read matches the same
      // strings, so a rename must touch both methods.
      jsonWriter.name("cache-hit");
      cacheHitAdapter.write(jsonWriter, object.isCacheHit());
      jsonWriter.name("data");
      contactsAdapter.write(jsonWriter, object.getContacts());
      jsonWriter.endObject();
    }

    @Override
    public ContactsResponse read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String message = null;
      // cacheHit is a primitive that starts false, so a missing cache-hit key or a null value
      // reads as false, not as unknown.
      boolean cacheHit = false;
      List<Contact> contacts = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, so message and contacts stay null when the
        // server sends null for them.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          case "cache-hit": {
            cacheHit = cacheHitAdapter.read(jsonReader);
            break;
          }
          case "data": {
            contacts = contactsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ContactsResponse(message, cacheHit, contacts);
    }
  }
}
