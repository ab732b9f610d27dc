package com.soltenor.android.base.model;

import java.util.Arrays;

public class StorageTokenHelper {

  /**
   * The token is valid for an hour (3600 seconds) but we take a shorter by 2
   * minutes safety variable.
   */
  private static final int TOKEN_EXPIRATION_TIME = 3600000;  // in ms 3600 sec
  private static final int SAFETY_ZONE_MILLIS = 120000;      // 2 min

  /**
   *
   * @return Returns true if the token is expired or it is invalid.
   * See {@link ServiceToken#getTimeStamp()} for the definition of
   * token validity.
   */
  public static boolean isExpired(ServiceToken serviceToken) {
    // Valid only when the token age is 0 to 3,480,000 ms (58 minutes). A future or negative
    // timestamp counts as expired.
    final long storageReadTokenTimestamp = serviceToken.getTimeStamp();
    // A negative timestamp means the token was broken or not set from the description json
    if (0 <= storageReadTokenTimestamp) {
      final long now = System.currentTimeMillis();
      final long lifetime = now - storageReadTokenTimestamp;
      // If in the valid lifetime
      if ((0 <= lifetime) && (TOKEN_EXPIRATION_TIME - SAFETY_ZONE_MILLIS >= lifetime)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the segment after the first match. "a/b/c" with "b" gives "c". It returns "" when the
   * segment is absent or last, or on any exception such as a null url.
   */
  public static String getNextPathSegment(String url, String currentPathSegment) {
    String resultPathSegment = "";

    try {
      final String[] pathSegments = url.split("/");
      int currentPathSegmentIndex = Arrays.asList(pathSegments).indexOf(currentPathSegment);
      if (currentPathSegmentIndex != -1) {
        // Only if that wasn't the last path segment in the URL
        if (++currentPathSegmentIndex < pathSegments.length) {
          resultPathSegment = pathSegments[currentPathSegmentIndex];
        }
      }
    } catch (Exception e) {}

    return resultPathSegment;
  }

}
