/*
 * Concrete MeetingParameters subclass with a nested adapter that writes and reads it as a JSON
 * object keyed password and can_edit. The adapter takes a String adapter and an Integer adapter
 * from gson.a once, in its constructor, and reuses them for every call.
 */
package com.soltenor.android.network.meeting;

import com.google.gson.e;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MeetingParameters extends $AutoValue_MeetingParameters {
  AutoValue_MeetingParameters(
      final String password,
      final int canEdit) {
    super(password, canEdit);
  }

  public static final class GsonTypeAdapter extends q<MeetingParameters> {
  
    private final q<String> passwordAdapter;
    private final q<Integer> canEditAdapter;

    public GsonTypeAdapter(final e gson) {
      passwordAdapter = gson.a(String.class);
      canEditAdapter = gson.a(Integer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(
        final JsonWriter writer,
        final MeetingParameters object
        ) throws IOException {
      writer.beginObject();
      // The key "password" is fixed here even though getPassword carries no name annotation, so
      // renaming that method does not change the JSON.
      writer.name("password");
      this.passwordAdapter.write(writer, object.getPassword());
      writer.name("can_edit");
      this.canEditAdapter.write(writer, object.getCanEdit());
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MeetingParameters read(
        final JsonReader reader) throws IOException {
      reader.beginObject();
      String password = null;
      // Missing or null fields fall back to null and 0; for example {"can_edit":1} yields password
      // null and canEdit 1.
      int canEdit = 0;
      while (reader.hasNext()) {
        final String name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "password":
            password = this.passwordAdapter.read(reader);
            break;
          case "can_edit":
            // The Integer from the adapter is unboxed into the int local here.
            canEdit = this.canEditAdapter.read(reader);
            break;
          default:
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_MeetingParameters(
          password,
          canEdit);
    }
  }
}
