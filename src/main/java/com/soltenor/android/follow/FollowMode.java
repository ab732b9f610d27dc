/*
 * Models three follow modes as fixed instances around an int code, converted both ways through
 * toInt and fromInt, with equality and hash based on that code.
 */
package com.soltenor.android.follow;

/**
 * Follow modes.
 */
public class FollowMode {

  /**
   * Passive mode, follow the presentation, nothing else
   */
  public static final FollowMode FOLLOW = new FollowMode(0);
  /**
   * Share my presentation with everyone
   */
  public static final FollowMode PRESENT = new FollowMode(1);

  /**
   * Disable all follow features
   */
  public static final FollowMode IDLE = new FollowMode(2);

  private int type;

  private FollowMode(int type) {
      this.type = type;
  }

  public int toInt() {
      return type;
  }

  /**
   * Inverse of toInt: codes 0, 1 and 2 give FOLLOW, PRESENT and IDLE; any other code throws.
   */
  public static FollowMode fromInt(int type) throws IllegalArgumentException {
    switch(type) {
      case 0: return FOLLOW;
      case 1: return PRESENT;
      case 2: return IDLE;
      default: throw new IllegalArgumentException("No follow mode for type code: " + type);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class check, so only FollowMode objects with the same code compare equal.
    if (o == null || FollowMode.class != o.getClass()) return false;
    FollowMode strategy = (FollowMode) o;
    return this.type == strategy.type;
  }

  @Override
  public int hashCode() {
    return this.type;
  }
}
