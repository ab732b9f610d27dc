/*
 * Immutable value holding a status code, an email and an access token. The constructor rejects
 * null strings, and equality, hashing and text form all cover the three fields together.
 */
package com.soltenor.android.viewer.welcome.event;

final class AutoValue_FacebookAccessFinished extends FacebookAccessFinished {

  private final int status;
  private final String email;
  private final String accessToken;

  AutoValue_FacebookAccessFinished(
      int status,
      String email,
      String accessToken) {
    this.status = status;
    // Refusing null here lets equals and hashCode call methods on both strings without checks; the
    // status int needs no check.
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
  }

  @Override
  @Status
  public int getStatus() {
    return status;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String toString() {
    return "FacebookAccessFinished{"
        + "status=" + status + ", "
        + "email=" + email + ", "
        + "accessToken=" + accessToken
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any FacebookAccessFinished instance through its getters, not only this class.
    if (o instanceof FacebookAccessFinished) {
      FacebookAccessFinished that = (FacebookAccessFinished) o;
        return (this.status == that.getStatus())
             && (this.email.equals(that.getEmail()))
             && (this.accessToken.equals(that.getAccessToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field in turn, so values equal under equals hash
    // equally; int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.status;
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= accessToken.hashCode();
    return h;
  }

}
