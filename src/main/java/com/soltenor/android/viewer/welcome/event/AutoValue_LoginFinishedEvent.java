/*
 * Immutable value wrapping one success flag, with equality, hashing and text form based only on
 * that flag.
 */
package com.soltenor.android.viewer.welcome.event;

final class AutoValue_LoginFinishedEvent extends LoginFinishedEvent {

  private final boolean successful;

  AutoValue_LoginFinishedEvent(
      boolean successful) {
    this.successful = successful;
  }

  @Override
  public boolean isSuccessful() {
    return successful;
  }

  @Override
  public String toString() {
    return "LoginFinishedEvent{"
        + "successful=" + successful
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LoginFinishedEvent with the same flag counts as equal, read through isSuccessful.
    if (o instanceof LoginFinishedEvent) {
      LoginFinishedEvent that = (LoginFinishedEvent) o;
        return (this.successful == that.isSuccessful());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the result is
    // 1000003 ^ 1231 or 1000003 ^ 1237.
    h ^= successful ? 1231 : 1237;
    return h;
  }

}
