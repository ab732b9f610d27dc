/*
 * Converts a comment author between a JSON object with snake_case keys and a CommentAuthor, in
 * both directions. fromJson reads the fields in any order into locals, then checks the required
 * ones and builds the author through its constructor. toJson writes all six keys back in a fixed
 * order. user_oid, first_name and last_name fall back to empty strings, while username, email and
 * is_own_comment must be present and non-null.
 */
package com.soltenor.android.network.comments;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class KotshiCommentAuthorJsonAdapter
    extends NamedJsonAdapter<CommentAuthor> {
  /**
   * The position of each name here is the index selectName returns in fromJson, so reordering
   * these names means renumbering the switch cases.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("user_oid","username","email","first_name","last_name","is_own_comment");

  public KotshiCommentAuthorJsonAdapter() {
    super("KotshiJsonAdapter(CommentAuthor)");
  }

  @Override public CommentAuthor fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // A primitive boolean cannot be null, so this flag records whether is_own_comment was actually
    // read; it stays false when the key is absent or holds JSON null.
    boolean isOwnCommentSet = false;
    StringBuilder stringBuilder = null;
    String username = null;
    String email = null;
    // Optional strings start empty and keep that value when their key is missing or null, so they
    // never reach the constructor as null.
    String userOid = "";
    String firstName = "";
    String lastName = "";
    boolean isOwnComment = false;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            userOid = reader.nextString();
          }
          break;
        case 1:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            username = reader.nextString();
          }
          break;
        case 2:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            email = reader.nextString();
          }
          break;
        case 3:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            firstName = reader.nextString();
          }
          break;
        case 4:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            lastName = reader.nextString();
          }
          break;
        case 5:
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            isOwnComment = reader.nextBoolean();
            isOwnCommentSet = true;
          }
          break;
        // For an unknown key, selectName returns -1 without consuming the name, so both the name
        // and its value must be skipped. A repeated known key simply overwrites the earlier value.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Every missing required property is collected before anything is thrown, so one
    // NullPointerException names all of them; for example, a payload lacking both username and
    // email reports both.
    if(username == null) {
      stringBuilder = KotshiUtils.appendNullableError(null, "username");
    }
    if(email == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "email");
    }
    if(!isOwnCommentSet) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "isOwnComment");
    }
    if(stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    return new CommentAuthor(userOid,username,email,firstName,lastName,isOwnComment);
  }

  @Override public void toJson(JsonWriter writer, CommentAuthor value) throws IOException {
    if(value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("user_oid");
    writer.value(value.getUserOid());
    writer.name("username");
    writer.value(value.getUsername());
    writer.name("email");
    writer.value(value.getEmail());
    writer.name("first_name");
    writer.value(value.getFirstName());
    writer.name("last_name");
    writer.value(value.getLastName());
    writer.name("is_own_comment");
    writer.value(value.isOwnComment());
    writer.endObject();
  }
}
