/*
 * Immutable value wrapping one login type int, with equality, hashing and text form based only on
 * it.
 */
package com.soltenor.android.viewer.welcome.event;

final class AutoValue_LoginStartedEvent extends LoginStartedEvent {

  private final int type;

  AutoValue_LoginStartedEvent(
      int type) {
    this.type = type;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LoginStartedEvent{"
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoginStartedEvent) {
      LoginStartedEvent that = (LoginStartedEvent) o;
        return (this.type == that.getType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 XOR type; for example, type 2 gives 1000001, and equal types always hash
    // equally.
    h ^= this.type;
    return h;
  }

}
