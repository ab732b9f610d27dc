/*
 * Converts a comment author record to and from a JSON object whose keys are the snake_case forms
 * of its six fields. The nested adapter gets one delegate per field from the Gson instance when it
 * is built: five string delegates and one Boolean. write emits the keys in a fixed order, while
 * read takes them in any order and then calls the package-private constructor once the closing
 * brace has been consumed.
 */
package com.soltenor.android.network.comments;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommentAuthor extends $AutoValue_CommentAuthor {

  AutoValue_CommentAuthor(
      String userOid,
      String username,
      String email,
      String firstName,
      String lastName,
      boolean isOwnComment) {
    // Passes the six values to the superclass constructor unchanged and in parameter order.
    super(userOid, username, email, firstName, lastName, isOwnComment);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommentAuthor> {
    private final TypeAdapter<String> userOidAdapter;
    private final TypeAdapter<String> usernameAdapter;
    private final TypeAdapter<String> emailAdapter;
    private final TypeAdapter<String> firstNameAdapter;
    private final TypeAdapter<String> lastNameAdapter;
    private final TypeAdapter<Boolean> isOwnCommentAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.userOidAdapter = gson.getAdapter(String.class);
      this.usernameAdapter = gson.getAdapter(String.class);
      this.emailAdapter = gson.getAdapter(String.class);
      this.firstNameAdapter = gson.getAdapter(String.class);
      this.lastNameAdapter = gson.getAdapter(String.class);
      this.isOwnCommentAdapter = gson.getAdapter(Boolean.class);
    }
    @Override public void write(JsonWriter jsonWriter, CommentAuthor object) throws IOException {
      jsonWriter.beginObject();
      // As with text in the comment adapter, user_oid is left out when null, and the other keys
      // are written regardless of their values.
      if (object.getUserOid() != null) {
        jsonWriter.name("user_oid");
        userOidAdapter.write(jsonWriter, object.getUserOid());
      }
      jsonWriter.name("username");
      usernameAdapter.write(jsonWriter, object.getUsername());
      jsonWriter.name("email");
      emailAdapter.write(jsonWriter, object.getEmail());
      jsonWriter.name("first_name");
      firstNameAdapter.write(jsonWriter, object.getFirstName());
      jsonWriter.name("last_name");
      lastNameAdapter.write(jsonWriter, object.getLastName());
      jsonWriter.name("is_own_comment");
      // The accessor returns a primitive boolean, so this key always carries true or false, boxed
      // for the Boolean delegate.
      isOwnCommentAdapter.write(jsonWriter, object.isOwnComment());
      jsonWriter.endObject();
    }
    @Override public CommentAuthor read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String userOid = null;
      String username = null;
      String email = null;
      String firstName = null;
      String lastName = null;
      // A missing or null "is_own_comment" leaves this false, so {"username":"a"} reads as not the
      // reader's own comment.
      boolean isOwnComment = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming a null here keeps the default in place and keeps a null Boolean from being
        // unboxed at the is_own_comment case.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "user_oid": {
            userOid = userOidAdapter.read(jsonReader);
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
          case "first_name": {
            firstName = firstNameAdapter.read(jsonReader);
            break;
          }
          case "last_name": {
            lastName = lastNameAdapter.read(jsonReader);
            break;
          }
          case "is_own_comment": {
            // Unboxes the Boolean; the null filter above guarantees a value is present.
            isOwnComment = isOwnCommentAdapter.read(jsonReader);
            break;
          }
          default: {
            // Values under unknown keys are discarded whole, so new keys in the payload do not
            // break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields never seen in the object reach the constructor as null, or as false for the flag.
      return new AutoValue_CommentAuthor(
          userOid,
          username,
          email,
          firstName,
          lastName,
          isOwnComment);
    }
  }
}
